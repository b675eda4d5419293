/*
 * Callbacks the presenter uses to update the pager screen and read its position.
 */
package contentpage;

import app.ui.base.ContentView;

public interface ContentPageView extends ContentView {
    void onPagesUpdated();
    int getCurrentIndex();
    void showEmptyState();
    int getTitleMode();
    void addTitle(String text);
}
