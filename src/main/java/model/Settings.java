/*
 * Immutable record of nine values fixed in the constructor: seven strings, an Icon and an int
 * priority. It has no behavior. The constructor stores its arguments without checks, so any
 * reference field may be null.
 */
package model;

import icons.Icon;

public class Settings {
    public final String title;
    public final String subtitle;
    public final String summary;
    public final String description;
    public final Icon icon;
    public final String label;
    public final String footer;
    public final String tag;
    public final int priority;

    public Settings(String title, String subtitle, String summary, String description, Icon icon, String label, String footer, String tag, int priority) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.description = description;
        this.icon = icon;
        this.label = label;
        this.footer = footer;
        this.tag = tag;
        this.priority = priority;
    }
}
