/*
 * Loads bookmarks from Realm into the list adapter, opens a tapped bookmark's content page, and
 * removes and restores selected bookmarks. setRefreshing reads the saved sort order and fills the
 * adapter only when it is empty, so reload clears it first. notifyItemsRemoved copies the chosen
 * bookmarks out of Realm into selectedBookmarks before deleting them. deleteItems then writes that
 * copy back, reinserts the rows at their sorted positions and sends the changes to the server.
 * Both paths end with updateEmptyState, so the empty dialog follows the item count.
 */
package app.bookmarks;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import activity.ActivityItem;
import activity.ActivityItemMapper;

import app.analytics.SettingLog;
import app.content2.BookmarkSyncHelper;
import app.content2.ContentStartDateSync;
import app.data.realm.BookmarkQueries;
import app.logging.ErrorLogger;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.prefs.AppPrefs;
import app.resources2.StringResourceIds;
import app.view.widget.Selectable;
import app.selection.SelectionPresenter;
import app.selection.SelectionView;

import base.AppContext;

import app.dialog.AlertDialogBuilder;

import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.content.ContentPage;

public class BookmarkPresenter extends SelectionPresenter {
    public BookmarkScreen screen;
    public ActivityItemMapper mapper;
    public int sortOrder;
    public BookmarkListView adapter;
    /**
     * Detached copies of the last removed bookmarks. notifyItemsRemoved fills it and deleteItems
     * empties it at the end.
     */
    public List<Bookmark> selectedBookmarks = new ArrayList<>();

    public BookmarkPresenter(AppContext appContext, BookmarkScreen screen, SelectionView selectionView, BookmarkListView adapter) {
        super(appContext, screen, selectionView, adapter);
        this.screen = screen;
        this.adapter = adapter;
        mapper = new ActivityItemMapper();
    }

    private void removeItemAt(int index) {
        // The argument is looked up as an item id, not as a list position. removeItem comes from
        // the superclass.
        removeItem(findItemById(adapter.getItems(), index));
    }

    @Override
    public void notifyItemsRemoved(Integer[] ids) {
        if (ids.length == 0) {
            return;
        }
        // copyFromRealm runs before the delete, so the bookmark data survives after the managed
        // objects are gone.
        selectedBookmarks = getRealm().copyFromRealm(BookmarkQueries.findByIds(getRealm(), ids));
        BookmarkSyncHelper.deleteBookmarks(getRealm(), ids);
        for (Bookmark bookmark : selectedBookmarks) {
            SettingLog.logToggleSetting(bookmark.getGroupId(), getUserProfile().getCurrentLanguage(), false, getContext());
        }
        updateEmptyState();
    }

    @Override
    public boolean toggleIfActive(Selectable item) {
        boolean active = super.toggleIfActive(item);
        if (!active) {
            openBookmark(item.getId());
        }
        // Returns true when the superclass call returned false and the bookmark was opened
        // instead.
        return !active;
    }

    @Override
    public void deleteItems(Integer[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        for (Bookmark bookmark : selectedBookmarks) {
            bookmark.setSyncState(2);
        }
        BookmarkQueries.saveBookmarks(getRealm(), selectedBookmarks);
        List<ActivityItem> items = toListItems(selectedBookmarks);
        List<Bookmark> allBookmarks = loadBookmarks();
        for (int id : ids) {
            ActivityItem item = findItemById(items, id);
            if (item != null) {
                Bookmark bookmark = BookmarkSyncHelper.findBookmark(allBookmarks, id);
                // Takes the bookmark's position in the full sorted list, clamped to the current
                // row count. For example, index 7 with 3 rows shown inserts at 3, the end.
                int index = allBookmarks.indexOf(bookmark);
                if (index > adapter.getItemCount()) {
                    index = adapter.getItemCount();
                }
                adapter.insertItem(index, item);
                adapter.notifyItemInserted(index);
            }
        }
        for (Bookmark bookmark : selectedBookmarks) {
            SettingLog.logToggleSetting(bookmark.getGroupId(), getUserProfile().getCurrentLanguage(), true, getContext());
        }
        new BookmarkSender(getContext()).sendUpdatesToServer(getRealm(), getContext());
        updateEmptyState();
        // Cleared last, after logging and sending, so the same bookmarks are not restored twice.
        selectedBookmarks.clear();
    }

    public final List<ActivityItem> toListItems(List<Bookmark> bookmarks) {
        SparseArray<ContentPage> bookmarkContent = BookmarkSyncHelper.getBookmarkContent(getRealm(), getUserProfile().getCurrentLanguage(), bookmarks);
        return mapper.createItems(getContext(), bookmarks, bookmarkContent, getUserProfile());
    }

    public final List<Bookmark> loadBookmarks() {
        return BookmarkSyncHelper.getBookmarks(getRealm(), sortOrder);
    }

    public final ActivityItem findItemById(List<ActivityItem> items, int id) {
        for (ActivityItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public void changeSortOrder(int index) {
        AppPrefs.BookmarkPrefs.setBookmarkSortOrder(getContext(), index);
        reload();
    }

    public final void openBookmark(int groupId) {
        Bookmark bookmark = BookmarkQueries.findById(getRealm(), groupId);
        if (bookmark != null) {
            ContentPage content = BookmarkSyncHelper.getContentPage(getRealm(), getUserProfile().getCurrentLanguage(), bookmark);
            // The content counts as not found when it is missing or its day number lies past the
            // days visible to this user, for example day 12 with 10 visible days.
            if (content == null || content.getDayNumber() > ContentStartDateSync.getVisibleDayCount(getContext(), getUserProfile())) {
                showNotFoundDialog(groupId);
            } else {
                NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
                request.setSectionId(content.getType());
                request.setDisplayType(content.getDisplayType());
                // The content's group id travels in the request's count field.
                request.setCount(content.getGroupId());
                MainNavigator.postNavRequest(request);
            }
        } else {
            ErrorLogger.logMessage("Cannot find clicked bookmark: " + groupId);
        }
    }

    @Override
    public void setRefreshing(boolean running) {
        if (isDisposed()) {
            return;
        }
        sortOrder = AppPrefs.BookmarkPrefs.getBookmarkSortOrder(getContext());
        // Only an empty adapter is refilled, so ordinary refreshes keep the current rows. reload
        // empties the adapter first to force a fresh query.
        if (adapter.getItemCount() == 0) {
            showBookmarks(loadBookmarks());
        }
        screen.setSortOrder(sortOrder);
        updateEmptyState();
        super.setRefreshing(running);
    }

    public final void showBookmarks(List<Bookmark> allBookmarks) {
        if (allBookmarks == null) {
            return;
        }
        adapter.setItems(toListItems(allBookmarks));
        adapter.notifyDataSetChanged();
    }

    public final void updateEmptyState() {
        // Shows the empty-state dialog exactly when no rows remain.
        screen.setDialogVisible(adapter.getItemCount() == 0);
    }

    public void reload() {
        // Emptying the list makes setRefreshing load again with the sort order that
        // changeSortOrder just stored.
        adapter.setItems(new ArrayList<>());
        setRefreshing(false);
    }

    public final void showNotFoundDialog(int groupId) {
        // The OK button, labeled with the delete string, removes the item whose id equals groupId.
        // The dialog can also be dismissed without action.
        new AlertDialogBuilder(getContext(), StringResourceIds.bookmark_not_found_message)
                .setOkText(StringResourceIds.delete)
                .setCancelable(true)
                .setOkListener(() -> removeItemAt(groupId))
                .show();
    }
}
