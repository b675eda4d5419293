package app.today;

/**
 * A button of a content page: its button type id and the id of the page it opens (-1 for a button
 * that runs an action instead).
 */
public class PageButton {
    private final int buttonId;
    private final int pageId;

    public PageButton(int buttonId, int pageId) {
        this.buttonId = buttonId;
        this.pageId = pageId;
    }

    public int getButtonId() {
        return buttonId;
    }

    /**
     * The button type id (ContentPageButtonType), as the today screen reads it.
     */
    public int getTypeCode() {
        return buttonId;
    }

    public int getPageId() {
        return pageId;
    }
}
