package org.meldafen.ecdc.ui.content.contentpage.item.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.data.realm.SavedStateQueries;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.ui.dialog.FancyDialog;

import io.realm.Realm;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.meldafen.ecdc.ui.common.dialog.rating.RatingDialogFragment;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageItemButtonsFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private FragmentActivity main;
    private ContentPageItemButtonsFragment page;

    /** Opens day 1's activity (group 1) as a home list row does. */
    private void openActivity() {
        main = ContentScreens.start(app);
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
        request.setCount(1);
        request.setSectionId(1);
        page = (ContentPageItemButtonsFragment) ContentScreens.open(main, request);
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

    /** C2: the page shows its title, its text from HTML and its buttons in the configured order. */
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
    }

    /** C3 and C14: a button opens its child page in the content dialog and is marked used. */
    @Test
    public void aButtonOpensItsPageInTheContentDialog() {
        openActivity();
        ContentScreens.click(button(0));
        AppTestRule.waitUntil(() -> ContentScreens.dialog() instanceof FancyDialog);
        FancyDialog dialog = (FancyDialog) ContentScreens.dialog();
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
        ContentScreens.click(button(3));
        accept(ContentScreens.dialog());
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals("vnd.youtube:ecdcSample01", video.getDataString());
    }

    /** C9: the rate button asks the first rating step; a good rating is saved on the page's state. */
    @Test
    public void ratesThePage() {
        openActivity();
        ContentScreens.click(button(4));
        RatingDialogFragment rating = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RatingDialogFragment) rating = (RatingDialogFragment) fragment;
        }
        assertNotNull(rating);
        assertEquals("Did you do this activity?", rating.messageTV.getText().toString());
        ContentScreens.click(rating.ratingGoodIV);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(UserRating.GOOD, SavedStateQueries.findByPageId(realm, 101).getUserRating(0));
        }
    }

    /** C11: the share button hands the page text to the system's share chooser. */
    @Test
    public void sharesThePage() {
        openActivity();
        ContentScreens.click(button(5));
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
        ContentScreens.click(page.buttonPlayAudio1);
        accept(ContentScreens.dialog());
        AppTestRule.waitUntil(() -> dir.list().length == 1);
        AppTestRule.waitUntil(() -> page.audioPlayer.audioPlayer.playingIndex == 0);
        AppTestRule.idle(60000);
        assertEquals(-1, page.audioPlayer.audioPlayer.playingIndex);
        assertTrue(page.audioPlayer.isAudioConsumed(0));
    }
}
