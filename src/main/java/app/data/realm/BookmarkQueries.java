package app.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.meldafen.ecdc.data.model.Bookmark;

public class BookmarkQueries {

    /**
     * Each public writer passes a lambda that runs its inner method on the realm it receives
     * (txR). The inner methods act on whatever realm they are given.
     */
    public static void deleteAll(Realm r) {
        r.P0(txR -> deleteAllBookmarks(txR));
    }

    public static void saveBookmarks(Realm r, List<Bookmark> bookmarks) {
        r.P0(txR -> insertBookmarks(bookmarks, txR));
    }

    public static void saveBookmark(Realm r, Bookmark bookmark) {
        r.P0(txR -> insertBookmark(bookmark, txR));
    }

    public static Bookmark findById(Realm r, int id) {
        return r.X0(Bookmark.class)
                .j("id", id)
                .t();
    }

    public static Bookmark findByGroupId(Realm r, int groupId) {
        return r.X0(Bookmark.class)
                .j("groupId", groupId)
                .t();
    }

    public static RealmResults<Bookmark> findByIds(Realm r, Integer[] ids) {
        return r.X0(Bookmark.class)
                .y("id", ids)
                .p();
    }

    public static List<Bookmark> findAll(Realm r) {
        return r.X0(Bookmark.class)
                .p();
    }

    /**
     * The field name is passed through unchecked; isAsc only chooses ascending or descending.
     */
    public static List<Bookmark> findAllSorted(Realm r, String field, boolean isAsc) {
        return r.X0(Bookmark.class)
                .r(field, isAsc ? Sort.ASCENDING : Sort.DESCENDING);
    }

    public static List<Bookmark> findBySyncState(Realm r, int syncState) {
        return r.X0(Bookmark.class)
                .j("syncState", syncState)
                .p();
    }

    public static void deleteAllBookmarks(Realm r) {
        r.O0(Bookmark.class);
    }

    public static void insertBookmark(Bookmark bookmark, Realm r) {
        r.H0(bookmark);
    }

    public static void insertBookmarks(List<Bookmark> bookmarks, Realm r) {
        // Each bookmark goes through H0 on its own, whereas the other list writers here hand the
        // whole list to I0.
        for (Bookmark bookmark : bookmarks) {
            r.H0(bookmark);
        }
    }

    /**
     * The argument order (id, r) fits the lambda; it is swapped when forwarding to
     * deleteBookmarkById.
     */
    public static void deleteByIdInner(int id, Realm r) {
        deleteBookmarkById(r, id);
    }

    public static void deleteById(Realm r, int id) {
        r.P0(txR -> deleteByIdInner(id, txR));
    }

    public static void deleteBookmarkById(Realm r, int id) {
        Bookmark bookmark = r.X0(Bookmark.class)
                .j("id", id)
                .t();
        // An unknown id is a no-op.
        if (bookmark != null) {
            bookmark.deleteFromRealm();
        }
    }
}
