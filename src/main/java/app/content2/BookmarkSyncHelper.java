/*
 * Reads and changes the bookmarks stored in Realm for the bookmark screens and for sending.
 * Adding, removing and re-adding a bookmark only change its sync state, so each list built here
 * leaves out deleted ones. The network side records the server's answer through updateSyncState by
 * id. Pages are looked up by group id in a given language, so one bookmark serves a page in every
 * language.
 */
package app.content2;

import android.util.SparseArray;

import app.data.realm.BookmarkQueries;
import app.data.realm.ContentPageDao;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.SyncState;
import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * Bookmarks of page groups, kept with their sync state (model.SyncState): NEW until the server has
 * them, DELETED until the server has dropped them, UP_TO_DATE otherwise. Removed bookmarks stay
 * stored as DELETED for BookmarkSender and are hidden from the lists.
 */
public class BookmarkSyncHelper {

    /** True when a bookmark change waits to be sent. */
    public static boolean hasDirtySavedStates(Realm realm) {
        return !BookmarkQueries.findBySyncState(realm, SyncState.NEW).isEmpty()
                || !BookmarkQueries.findBySyncState(realm, SyncState.DELETED).isEmpty();
    }

    /**
     * Sets the state without a transaction of its own, so managed bookmarks must be passed inside
     * the caller's write transaction.
     */
    public static void markSynced(Realm realm, List<Bookmark> bookmarks, int syncState) {
        for (Bookmark bookmark : bookmarks) {
            bookmark.setSyncState(syncState);
        }
    }

    /** Opens its own Realm, as it runs from a network callback. An unknown id is ignored. */
    public static void updateSyncState(int bookmarkId, int syncState) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(txRealm -> {
                Bookmark bookmark = BookmarkQueries.findById(txRealm, bookmarkId);
                if (bookmark != null) {
                    bookmark.setSyncState(syncState);
                }
            });
        }
    }

    /**
     * A linear scan: the first bookmark with the id wins, and null comes back when none has it.
     */
    public static Bookmark findBookmark(List<Bookmark> bookmarks, int id) {
        for (Bookmark bookmark : bookmarks) {
            if (bookmark.getId() == id) {
                return bookmark;
            }
        }
        return null;
    }

    public static boolean isBookmarked(Realm realm, ContentPage page) {
        Bookmark bookmark = BookmarkQueries.findByGroupId(realm, page.getGroupId());
        // A stored bookmark marked deleted counts as absent, matching how the lists hide it.
        return bookmark != null && !bookmark.isDeleted();
    }

    public static void toggleBookmark(Realm realm, ContentPage page) {
        Bookmark bookmark = BookmarkQueries.findByGroupId(realm, page.getGroupId());
        if (bookmark == null) {
            // A new bookmark takes the group's English title when an English page exists, and this
            // page's title otherwise. Its date is in seconds.
            ContentPage english = ContentPageDao.findPageByGroupAndLanguage(realm, page.getGroupId(), Language.ENGLISH);
            String title = english != null ? english.getTitle() : page.getTitle();
            BookmarkQueries.saveBookmark(realm, new Bookmark(title, page.getGroupId(),
                    System.currentTimeMillis() / 1000, SyncState.NEW));
        } else {
            // An existing bookmark flips: a deleted one becomes NEW again so it is sent once more,
            // and any other becomes DELETED.
            realm.executeTransaction(txRealm -> bookmark.setSyncState(bookmark.isDeleted() ? SyncState.NEW : SyncState.DELETED));
        }
    }

    public static void deleteBookmarks(Realm realm, Integer[] ids) {
        realm.executeTransaction(txRealm -> {
            for (Bookmark bookmark : BookmarkQueries.findByIds(txRealm, ids)) {
                bookmark.setSyncState(SyncState.DELETED);
            }
        });
    }

    /** Sort orders: 1 newest first, 2 oldest first, 3 title A-Z, 4 title Z-A. */
    public static List<Bookmark> getBookmarks(Realm realm, int sortOrder) {
        // For example, 3 gives title ascending and 1 gives creation date descending. A value above
        // 4 sorts by title descending, and one below 1 sorts by date descending.
        String field = sortOrder >= 3 ? Bookmark.FIELD_TITLE : Bookmark.FIELD_CREATION_DATE;
        boolean ascending = sortOrder == 2 || sortOrder == 3;
        List<Bookmark> bookmarks = new ArrayList<>();
        for (Bookmark bookmark : BookmarkQueries.findAllSorted(realm, field, ascending)) {
            if (!bookmark.isDeleted()) {
                bookmarks.add(bookmark);
            }
        }
        return bookmarks;
    }

    public static ContentPage getContentPage(Realm realm, String language, Bookmark bookmark) {
        return ContentPageDao.findPageByGroupAndLanguage(realm, bookmark.getGroupId(), language);
    }

    /** The pages of the bookmarks in the language, keyed by bookmark id. */
    public static SparseArray<ContentPage> getBookmarkContent(Realm realm, String language, List<Bookmark> bookmarks) {
        // Collects every group id so the pages come back from one query.
        Integer[] groupIds = new Integer[bookmarks.size()];
        for (int i = 0; i < groupIds.length; i++) {
            groupIds[i] = bookmarks.get(i).getGroupId();
        }
        SparseArray<ContentPage> byGroup = ContentPageDao.mapPagesByGroupId(realm, groupIds, language);
        SparseArray<ContentPage> content = new SparseArray<>(bookmarks.size());
        for (Bookmark bookmark : bookmarks) {
            ContentPage page = byGroup.get(bookmark.getGroupId());
            // A bookmark with no page in this language gets no entry, so get returns null for its
            // id.
            if (page != null) {
                content.put(bookmark.getId(), page);
            }
        }
        return content;
    }
}
