/*
 * Tests BookmarkQueries against a Realm opened on a default configuration: sorting by title or by
 * creation date in either direction, looking up bookmarks by sync state, and the store after the
 * server has taken the pending changes. The Realm is opened before each test and closed after it.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.SyncState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkQueriesTest {
    private Realm realm;

    @Before
    public void openEmptyStore() {
        realm = Realm.getInstance(new RealmConfiguration.Builder().build());
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Reduces the bookmarks to their English titles, so that order can be checked as a plain list.
     */
    private static List<String> titles(List<Bookmark> bookmarks) {
        List<String> titles = new ArrayList<>();
        for (Bookmark b : bookmarks) titles.add(b.getTitleInEnglish());
        return titles;
    }

    @Test
    public void bookmarkListSortsByTheChosenFieldEitherWay() {
        // They are saved as Rhymes, Animals, Colours, an order that matches neither expected
        // result, so each assertion shows that a sort really took place.
        BookmarkQueries.saveBookmarks(realm, Arrays.asList(
                new Bookmark("Rhymes", 1, 300L, SyncState.UP_TO_DATE),
                new Bookmark("Animals", 2, 100L, SyncState.UP_TO_DATE),
                new Bookmark("Colours", 3, 200L, SyncState.UP_TO_DATE)));

        assertEquals(Arrays.asList("Animals", "Colours", "Rhymes"),
                titles(BookmarkQueries.findAllSorted(realm, Bookmark.FIELD_TITLE, true)));
        // Descending by the third constructor value: 300, 200, 100 gives Rhymes, Colours, Animals.
        assertEquals(Arrays.asList("Rhymes", "Colours", "Animals"),
                titles(BookmarkQueries.findAllSorted(realm, Bookmark.FIELD_CREATION_DATE, false)));
    }

    @Test
    public void senderFindsBookmarksBySyncStateAndSavingAgainUpdatesInPlace() {
        // There is one bookmark per sync state, so each state lookup should return exactly one
        // title.
        Bookmark added = new Bookmark("Added", 1, 1L, SyncState.NEW);
        Bookmark removed = new Bookmark("Removed", 2, 2L, SyncState.DELETED);
        BookmarkQueries.saveBookmarks(realm, Arrays.asList(added, removed,
                new Bookmark("Synced", 3, 3L, SyncState.UP_TO_DATE)));

        assertEquals(Arrays.asList("Added"), titles(BookmarkQueries.findBySyncState(realm, SyncState.NEW)));
        assertEquals(Arrays.asList("Removed"), titles(BookmarkQueries.findBySyncState(realm, SyncState.DELETED)));

        // the server took both: the deletion is dropped, the new one is stored again as synced
        BookmarkQueries.deleteById(realm, removed.getId());
        // The same object is saved again with a new state; the asserts below show its row was
        // updated in place and not added a second time.
        added.setSyncState(SyncState.UP_TO_DATE);
        BookmarkQueries.saveBookmark(realm, added);

        assertNull(BookmarkQueries.findById(realm, removed.getId()));
        assertEquals(Arrays.asList("Added", "Synced"),
                titles(BookmarkQueries.findAllSorted(realm, Bookmark.FIELD_TITLE, true)));
        // Two rows: Synced, and the re-saved Added. A duplicate of Added would make this three.
        assertEquals(2, BookmarkQueries.findBySyncState(realm, SyncState.UP_TO_DATE).size());
    }
}
