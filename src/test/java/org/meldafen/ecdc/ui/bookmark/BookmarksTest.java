/*
 * Tests the bookmarks screen against the backend. Each test first creates bookmarks with direct
 * authorised PUT requests, using the signed-in user's token read from Realm. It then downloads the
 * content so the bookmarks reach the local store, and opens the bookmarks screen from the drawer.
 * The checks read the list through its adapter and row titles, and read each stored bookmark's
 * sync state through stateOf. Because the token comes from Realm, bookmarkAtBackend works only
 * after start has signed the user in.
 */
package org.meldafen.ecdc.ui.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.until;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.dialog;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.find;
import static org.meldafen.ecdc.ui.main.MainScreen.row;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.data.realm.BookmarkQueries;
import app.data.realm.UserQueries;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.SyncState;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs B1-B4: the bookmarks the user keeps at the backend, listed, sorted, opened and deleted. */
// Tall enough that the list lays out every row, whatever the size of its images.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Provides the backend URL, the idle and wait helpers, and the Realm that the helpers open.
     */
    @Rule
    public AppTestRule app = new AppTestRule();

    /** Bookmarks groups 1 (Counting stones) and 7 (Shapes poster) at the backend. */
    private void bookmarkAtBackend(int group) {
        // The token is copied out inside the try block because the Realm and its objects are
        // closed when the block ends.
        String token;
        try (Realm realm = Realm.getDefaultInstance()) {
            token = UserQueries.findCurrentUser(realm).getAuthToken();
        }
        // The group id is appended to app.url with no separator, so the URL must already end with
        // a slash; the PUT carries an empty JSON body.
        Request request = new Request.Builder().url(app.url + "v2/bookmark/" + group).header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.parse("application/json"), "")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        } catch (IOException e) {
            // Wrapping the IOException keeps the helper free of checked exceptions while still
            // failing the test.
            throw new AssertionError(e);
        }
    }

    /** The app started, two bookmarks downloaded with the content, the bookmarks screen open. */
    private BookmarkFragment openBookmarks(MainActivity main) {
        // Both bookmarks must exist at the backend before download, because the download is what
        // brings them into the app.
        bookmarkAtBackend(1);
        bookmarkAtBackend(7);
        download(main);
        main.drawerLayout.openDrawer(GravityCompat.START);
        main.navView.getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        return (BookmarkFragment) shown(main);
    }

    /**
     * Reads the title of the row at a given position, after every adapter row has been laid out.
     */
    private static String title(BookmarkFragment bookmarks, int position) {
        // getChildAt indexes laid-out views, not adapter positions; waiting until every row has a
        // view makes the two agree in an unscrolled list.
        until(() -> bookmarks.recyclerView.getChildCount() == bookmarks.recyclerView.getAdapter().getItemCount());
        return ((TextView) bookmarks.recyclerView.getChildAt(position).findViewById(R.id.text_title)).getText().toString();
    }

    /** B1, B2: the list shows the bookmarked pages; the sort order changes it and is kept. */
    @Test
    public void listsBookmarksInTheChosenOrder() {
        MainActivity main = start(app, true);
        BookmarkFragment bookmarks = openBookmarks(main);
        assertEquals(2, bookmarks.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, bookmarks.emptyListTv.getVisibility());

        // Z-A sorting reverses the order, so "Shapes poster" comes before "Counting stones"; the
        // idle lets the list re-sort.
        main.toolbar.getMenu().performIdentifierAction(R.id.sort_z_a, 0);
        AppTestRule.idle(1000);
        assertEquals("Shapes poster", title(bookmarks, 0));
        assertEquals("Counting stones", title(bookmarks, 1));
        main.toolbar.getMenu().performIdentifierAction(R.id.sort_a_z, 0);
        AppTestRule.idle(1000);
        assertEquals("Counting stones", title(bookmarks, 0));
        // The checked A-Z menu item shows the chosen order was kept, not only applied once.
        assertTrue(main.toolbar.getMenu().findItem(R.id.sort_a_z).isChecked());
    }

    /** B3: a tap on a bookmark opens its page. */
    @Test
    public void opensTheBookmarkedPage() {
        MainActivity main = start(app, true);
        BookmarkFragment bookmarks = openBookmarks(main);
        click(row(bookmarks.recyclerView, "Counting stones"));
        Fragment page = shown(main);
        // Group 1 is the one bookmarked as "Counting stones", so the opened page must carry that
        // group id.
        assertEquals(1, page.getArguments().getInt("PARAM_ITEM_GROUP_ID"));
    }

    /** B4: a long press selects, delete removes, undo puts the bookmark back and sends it again. */
    @Test
    public void deletesSelectedBookmarksWithUndo() {
        MainActivity main = start(app, true);
        BookmarkFragment bookmarks = openBookmarks(main);
        View counting = row(bookmarks.recyclerView, "Counting stones");
        // performLongClick returns true only when a listener handled it, which here starts
        // selection mode.
        assertTrue(counting.performLongClick());
        AppTestRule.idle(500);
        assertTrue(bookmarks.isActionModeActive());
        assertEquals("1 selected", bookmarks.searchView.getTitle().toString());
        bookmarks.searchView.getMenu().performIdentifierAction(R.id.action_delete_items, 0);
        AppTestRule.idle(500);

        assertEquals(1, bookmarks.recyclerView.getAdapter().getItemCount());
        // Deleting hides the row but keeps the stored bookmark, marked DELETED, until it is
        // synced.
        assertTrue(stateOf(1) == SyncState.DELETED);
        // The snackbar's Undo view is found before clicking so the "1 deleted" message can be
        // checked while it is shown.
        View undo = find(main.getWindow().getDecorView(), "Undo");
        assertNotNull(find(main.getWindow().getDecorView(), "1 deleted"));
        click(undo);
        assertEquals(2, bookmarks.recyclerView.getAdapter().getItemCount());
        // Undo restores the row at once, but the state becomes UP_TO_DATE only after the bookmark
        // is sent again, so the test waits for it.
        AppTestRule.waitUntil(() -> stateOf(1) == SyncState.UP_TO_DATE);
    }

    /**
     * Returns 0 when no bookmark row exists for the group, so a missing bookmark never matches a
     * real sync state.
     */
    private static int stateOf(int group) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Bookmark bookmark = BookmarkQueries.findByGroupId(realm, group);
            return bookmark == null ? 0 : bookmark.realmGet$syncState();
        }
    }

    /** B3: a bookmarked page of a day still to come is not opened; the bookmark may be deleted. */
    @Test
    public void bookmarkOfALaterDayIsNotOpened() {
        MainActivity main = start(app, true);
        // Adding group 5 before openBookmarks makes three bookmarks come down with the download,
        // hence three rows.
        bookmarkAtBackend(5);
        BookmarkFragment bookmarks = openBookmarks(main);
        assertEquals(3, bookmarks.recyclerView.getAdapter().getItemCount());
        click(row(bookmarks.recyclerView, "The lost kitten"));
        // A bookmark for a day still to come opens no page; the bookmarks screen stays and a
        // dialog asks instead.
        assertTrue(shown(main) instanceof BookmarkFragment);
        AlertDialog notYet = (AlertDialog) dialog();
        assertEquals("This page is not available yet. Delete the bookmark?", ((TextView) notYet.findViewById(android.R.id.message)).getText().toString());
        // The positive button deletes the bookmark, which is why the list drops to two rows and
        // group 5 is marked DELETED.
        notYet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRule.idle(500);
        assertEquals(2, bookmarks.recyclerView.getAdapter().getItemCount());
        assertEquals(SyncState.DELETED, stateOf(5));
    }
}
