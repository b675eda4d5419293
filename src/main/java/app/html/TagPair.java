/*
 * Holds an element's open tag, attributes included, and its close tag; without an equals override,
 * list lookups match only the same instance.
 */
package app.html;

public class TagPair {
    public String openTag;

    public String closeTag;


    public TagPair(String openTag, String closeTag) {
        this.openTag = openTag;
        this.closeTag = closeTag;
    }

    public String getCloseTag() {
        return closeTag;
    }

    public String getOpenTag() {
        return openTag;
    }

    public boolean isCenterClose() {
        // Whitespace and case are ignored, so "</ CENTER>" counts.
        return this.closeTag.replaceAll("\\s", "").equalsIgnoreCase("</center>");
    }
}
