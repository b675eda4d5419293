/*
 * Static helpers that read, write and delete Bookmark rows in a Realm. The public save and delete
 * entry points each open one executeTransaction and pass the transaction Realm to a matching inner
 * method. Code that is already inside a transaction can call those inner methods directly. Lookups
 * run on the Realm passed in and return its results, or null when nothing matches.
 */
package app.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.meldafen.ecdc.data.model.Bookmark;

public class BookmarkQueries {

    public static void deleteAll(Realm r) {
        r.executeTransaction(txR -> deleteAllBookmarks(txR));
    }

    public static void saveBookmarks(Realm r, List<Bookmark> bookmarks) {
        r.executeTransaction(txR -> insertBookmarks(bookmarks, txR));
    }

    public static void saveBookmark(Realm r, Bookmark bookmark) {
        r.executeTransaction(txR -> insertBookmark(bookmark, txR));
    }

    /**
     * findFirst yields null when no bookmark has this id.
     */
    public static Bookmark findById(Realm r, int id) {
        return r.where(Bookmark.class)
                .equalTo("id", id)
                .findFirst();
    }

    /**
     * Returns only the first bookmark found for the group, or null if the group has none.
     */
    public static Bookmark findByGroupId(Realm r, int groupId) {
        return r.where(Bookmark.class)
                .equalTo("groupId", groupId)
                .findFirst();
    }

    public static RealmResults<Bookmark> findByIds(Realm r, Integer[] ids) {
        return r.where(Bookmark.class)
                .in("id", ids)
                .findAll();
    }

    public static List<Bookmark> findAll(Realm r) {
        return r.where(Bookmark.class)
                .findAll();
    }

    /**
     * field must name a sortable Bookmark field; isAsc true sorts ascending and false sorts
     * descending.
     */
    public static List<Bookmark> findAllSorted(Realm r, String field, boolean isAsc) {
        return r.where(Bookmark.class)
                .findAllSorted(field, isAsc ? Sort.ASCENDING : Sort.DESCENDING);
    }

    public static List<Bookmark> findBySyncState(Realm r, int syncState) {
        return r.where(Bookmark.class)
                .equalTo("syncState", syncState)
                .findAll();
    }

    /**
     * Removes every Bookmark row; it needs an open write transaction, which deleteAll supplies.
     */
    public static void deleteAllBookmarks(Realm r) {
        r.delete(Bookmark.class);
    }

    /**
     * copyToRealmOrUpdate inserts a new row or overwrites the row with the same primary key, so
     * saving the same bookmark twice leaves one row.
     */
    public static void insertBookmark(Bookmark bookmark, Realm r) {
        r.copyToRealmOrUpdate(bookmark);
    }

    public static void insertBookmarks(List<Bookmark> bookmarks, Realm r) {
        // Each bookmark goes through copyToRealmOrUpdate on its own, whereas the other list writers here hand the
        // whole list at once.
        for (Bookmark bookmark : bookmarks) {
            r.copyToRealmOrUpdate(bookmark);
        }
    }

    public static void deleteByIdInner(int id, Realm r) {
        deleteBookmarkById(r, id);
    }

    public static void deleteById(Realm r, int id) {
        r.executeTransaction(txR -> deleteByIdInner(id, txR));
    }

    /**
     * When no bookmark has this id, nothing happens, so deleting a missing id is a no-op.
     */
    public static void deleteBookmarkById(Realm r, int id) {
        Bookmark bookmark = r.where(Bookmark.class)
                .equalTo("id", id)
                .findFirst();
        if (bookmark != null) {
            bookmark.deleteFromRealm();
        }
    }
}
