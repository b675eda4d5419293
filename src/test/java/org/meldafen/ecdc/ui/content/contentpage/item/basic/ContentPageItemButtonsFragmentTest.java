package org.meldafen.ecdc.ui.content.contentpage.item.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.realm.BookmarkQueries;
import app.data.realm.SavedStateQueries;
import app.html.DisplayableGenerator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.resources.ContentPageMappings;
import app.ui.dialog.FancyDialog;

import contentviews.ContentItem2;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.meldafen.ecdc.ui.common.dialog.rating.RatingCommentsDialogFragment;
import org.meldafen.ecdc.ui.common.dialog.rating.RatingDialogFragment;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageItemButtonsFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private MainActivity main;
    private ContentPageItemButtonsFragment page;

    /** Starts the app, which opens today's activity (day 1, group 1) by itself once the content is in. */
    private void openActivity() {
        main = ContentScreens.start(app);
        page = ContentScreens.today(main);
        AppTestRule.waitUntil(() -> page.contentPageMain.getVisibility() == View.VISIBLE);
    }

    private View button(int index) {
        return page.buttons.get(index).getContainer();
    }

    private String label(int index) {
        return page.buttons.get(index).getTextView().getText().toString();
    }

    private static void accept(Dialog dialog) {
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestRule.idle(0);
    }

    /** C2, C3: the page shows its title, its text from HTML and its buttons in the configured order, and no empty slot. */
    @Test
    public void readsThePage() {
        openActivity();
        assertEquals("Counting stones", page.titleTv.getText().toString());
        TextView text = (TextView) page.contentContainer.getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Collect ten small stones."));
        assertEquals("New words", label(0));
        assertEquals("Questions to ask", label(1));
        assertEquals("Ideas for parents", label(2));
        assertEquals("Video", label(3));
        assertEquals("More info", main.getString(ContentPageMappings.buttonLabel(ContentPageButtonType.MORE_INFO)));

        // A page with fewer buttons than slots (no child pages, no video) shows only its own.
        NavigationRequest single = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
        single.setCount(13);
        single.setSectionId(1);
        page = (ContentPageItemButtonsFragment) ContentScreens.open(main, single);
        AppTestRule.waitUntil(() -> page.contentPageMain.getVisibility() == View.VISIBLE);
        assertEquals("Building towers", page.titleTv.getText().toString());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (button(i).isShown()) shown.add(label(i));
        }
        assertEquals(List.of("Rate this activity", "Share"), shown);
    }

    /** C2: a list placed straight in a list and an image with a percentage width are read, not thrown on. */
    @Test
    public void readsNestedListsAndPercentImageSizes() {
        List<ContentItem2> items = new DisplayableGenerator()
                .generateDisplayablesSync("<ul><ul><li>a</li></ul></ul><img src=\"a.png\" width=\"100%\">");
        assertEquals(2, items.size());
    }

    /** C3 and C14: a button opens its child page in the content dialog and is marked used. */
    @Test
    public void aButtonOpensItsPageInTheContentDialog() {
        openActivity();
        MainScreen.click(button(0));
        AppTestRule.waitUntil(() -> MainScreen.dialog() instanceof FancyDialog);
        FancyDialog dialog = (FancyDialog) MainScreen.dialog();
        assertEquals("New words", ((TextView) dialog.getContentView().findViewById(R.id.title)).getText().toString());
        ViewGroup items = dialog.getContentView().findViewById(R.id.content_container);
        assertTrue(((TextView) items.getChildAt(0)).getText().toString().contains("stone"));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertTrue(SavedStateQueries.findByPageId(realm, 101).isButtonConsumed(ContentPageButtonType.VOCAB));
        }
        dialog.getContentView().findViewById(R.id.button_okay).performClick();
        assertFalse(dialog.isShowing());
    }

    /** C7: the video button asks first, then starts YouTube with the page's video. */
    @Test
    public void theVideoButtonOpensYouTube() {
        openActivity();
        MainScreen.click(button(3));
        accept(MainScreen.dialog());
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals("vnd.youtube:ecdcSample01", video.getDataString());
    }

    /**
     * C9: the rate button asks the rating steps one after another; the last step asks for a
     * comment. The ratings and the comment are saved on the page's state.
     */
    @Test
    public void ratesThePageStepByStep() {
        openActivity();
        MainScreen.click(button(4));
        RatingDialogFragment rating = (RatingDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment");
        assertEquals("Did you do this activity?", rating.messageTV.getText().toString());
        MainScreen.click(rating.ratingGoodIV);
        rating = (RatingDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment");
        assertEquals("Did your child enjoy it?", rating.messageTV.getText().toString());
        MainScreen.click(rating.ratingBadIV);

        RatingCommentsDialogFragment comments = (RatingCommentsDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment");
        assertEquals("Tell us what you think of this activity", comments.titleTV.getText().toString());
        comments.messageET.setText("We counted shells too.");
        MainScreen.click(comments.getView().findViewById(R.id.button_send));
        try (Realm realm = Realm.getDefaultInstance()) {
            SavedState state = SavedStateQueries.findByPageId(realm, 101);
            assertEquals(UserRating.GOOD, state.getUserRating(0));
            assertEquals(UserRating.BAD, state.getUserRating(1));
            assertEquals("We counted shells too.", state.getUserComment());
        }
    }

    /** C10: the toolbar's bookmark action bookmarks the page, and the bookmark reaches the backend. */
    @Test
    public void bookmarksThePage() throws IOException {
        openActivity();
        MainScreen.menu(main, R.id.action_bookmark);
        assertEquals("Remove from favourites", main.toolbar.getMenu().findItem(R.id.action_bookmark).getTitle().toString());
        AppTestRule.waitUntil(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Bookmark bookmark = BookmarkQueries.findByGroupId(realm, 1);
                return bookmark != null && !bookmark.isDirty();
            }
        });
        Request request = new Request.Builder().url(app.url + "v2/bookmarks").header("Authorization", "Bearer " + app.token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"group\":1"));
        }

        // Picked again, it takes the bookmark off; the removal waits, stored, for the next upload.
        MainScreen.menu(main, R.id.action_bookmark);
        assertEquals("Add to favourites", main.toolbar.getMenu().findItem(R.id.action_bookmark).getTitle().toString());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertTrue(BookmarkQueries.findByGroupId(realm, 1).isDeleted());
        }
    }

    /** C11: the share button hands the page text to the system's share chooser. */
    @Test
    public void sharesThePage() {
        openActivity();
        MainScreen.click(button(5));
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Collect ten small stones."));
    }

    /**
     * C6: without its file on the phone, the audio button offers the download, fetches the file,
     * plays it to its end and marks it heard.
     */
    @Test
    public void downloadsAndPlaysTheAudio() {
        openActivity();
        File dir = new File(main.getFilesDir(), "contentPages/101/audio");
        for (File synced : dir.listFiles()) {
            synced.delete();
        }
        MainScreen.click(page.buttonPlayAudio1);
        accept(MainScreen.dialog());
        AppTestRule.waitUntil(() -> dir.list().length == 1);
        AppTestRule.waitUntil(() -> page.audioPlayer.audioPlayer.playingIndex == 0);
        AppTestRule.idle(60000);
        assertEquals(-1, page.audioPlayer.audioPlayer.playingIndex);
        assertTrue(page.audioPlayer.isAudioConsumed(0));
    }
}
