/*
 * Bookmark content view that can also display the current sort order.
 */
package app.bookmarks;

import app.ui.base.ContentView;

public interface BookmarkScreen extends ContentView {
    void setSortOrder(int sortOrder);
}
