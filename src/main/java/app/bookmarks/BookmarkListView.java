/*
 * Adapter operations the bookmark presenter needs beyond SelectionHost. List edits and their
 * notify calls are separate steps.
 */
package app.bookmarks;

import java.util.List;

import activity.ActivityItem;
import app.selection.SelectionHost;

public interface BookmarkListView extends SelectionHost {
    void setItems(List<ActivityItem> items);
    List<ActivityItem> getItems();
    void insertItem(int index, ActivityItem item);
    int getItemCount();
    void notifyItemInserted(int position);
    void notifyDataSetChanged();
}
