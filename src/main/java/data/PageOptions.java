/*
 * Holds a page's visibility, lock state, label and URL, set in the constructor and read through
 * getters. The fields are also public and can be changed directly.
 */
package data;

public class PageOptions {

    public boolean visible;
    public boolean locked;
    public String label;
    public String url;

    public PageOptions(boolean visible, boolean locked, String label, String url) {
        this.visible = visible;
        this.locked = locked;
        this.label = label;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }
}
