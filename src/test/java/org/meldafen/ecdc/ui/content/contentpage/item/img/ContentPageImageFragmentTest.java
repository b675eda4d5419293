/*
 * Robolectric tests for the story image page. Each test first calls openStory, which opens the
 * story through ContentScreens and stores the activity and the fragment in the fields; the
 * assertions then read the fragment's views. The tests turn the story's images with the pager
 * arrows, switch the language from the menu and wait for the translated title, and open an image
 * in the zoom dialog. In the zoom test the private tap helper sends timed touch events: two taps
 * close together zoom the image, and a later single tap closes the dialog.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.navigation.NavigationRequest;
import app.navigation.Screen;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.common.dialog.ImageZoomScrollDialogFragment;
import org.meldafen.ecdc.ui.common.view.TouchImageView;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageImageFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Both fields are null until openStory runs, so every test must call it before touching the
     * fragment or the activity.
     */
    private MainActivity main;
    private ContentPageImageFragment story;

    /** Opens day 2's story (group 5) as a home list row does. */
    private void openStory() {
        openStory(ContentScreens.start(app));
    }

    private void openStory(MainActivity started) {
        main = started;
        // The request asks for the single content page; setCount(5) and setSectionId(3) choose
        // which page opens, and the tests expect the story "The lost kitten" with two images. If
        // another page type opened, the cast below would throw a ClassCastException.
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
        request.setCount(5);
        request.setSectionId(3);
        story = (ContentPageImageFragment) ContentScreens.open(main, request);
    }

    /** C5: a story's images turn with the pager's arrows. */
    @Test
    public void turnsTheStorysImages() {
        openStory();
        assertEquals("The lost kitten", story.titleTv.getText().toString());
        assertEquals(2, story.getImageCount());

        // With two images, the next arrow moves the index from 0 to 1, and the last arrow then
        // moves it back from 1 to 0.
        MainScreen.click(story.getView().findViewById(R.id.image_next));
        assertEquals(1, story.getCurrentImageIndex());
        MainScreen.click(story.getView().findViewById(R.id.image_last));
        assertEquals(0, story.getCurrentImageIndex());
    }

    /** C5 and H11: the open story follows a switch of language to that language's page. */
    @Test
    public void followsASwitchOfLanguage() {
        app.registeredUser();
        // The profile lists two languages, so the translate action has a second language to switch
        // to.
        MainScreen.profile(app, "{\"languages\":\"eng,afr\"}", p -> p.setLanguagesFromList(Arrays.asList("eng", "afr")));
        MainActivity started = MainScreen.open(app, true);
        MainScreen.download(started);
        // The story opens on the activity started for this profile, after the download step, not
        // through ContentScreens.start.
        openStory(started);
        MainScreen.menu(main, R.id.action_translate);
        // The title changes asynchronously, so the test polls for the Afrikaans title instead of
        // asserting at once.
        AppTestRule.waitUntil(() -> "Die verlore katjie".equals(story.titleTv.getText().toString()));
    }

    /** C8: a tap on the story's image shows it full screen; a double tap zooms in, a tap closes it. */
    @Test
    public void zoomsAnImage() {
        openStory();
        MainScreen.click(story.imagesViewPager.findViewWithTag(0).findViewById(R.id.imageView));
        ImageZoomScrollDialogFragment zoom = (ImageZoomScrollDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag(ImageZoomScrollDialogFragment.TAG);
        assertNotNull(zoom);
        TouchImageView image = zoom.imageView;
        // The image loads asynchronously. The progress bar is only checked after the drawable has
        // arrived.
        AppTestRule.waitUntil(() -> image.getDrawable() != null);
        assertEquals(View.GONE, zoom.progressBar.getVisibility());

        // Two taps close together count as a double tap, and the image zooms to exactly 2x.
        tap(image, 0);
        tap(image, 100);
        assertEquals(2f, image.zoom, 0f);

        // A tap well after the double tap counts as a single tap and closes the dialog. The
        // idle(1000) lets the dismissal finish before isAdded is checked.
        tap(image, 1000);
        AppTestRule.idle(1000);
        assertFalse(zoom.isAdded());
    }

    /** A finger down and up at the image's centre, at the given time from now. */
    private static void tap(View view, long at) {
        // Events are stamped `at` ms ahead of the clock at the time of the call, so the gesture
        // detector sees the taps spaced apart. Coordinates are the view's centre.
        long time = SystemClock.uptimeMillis() + at;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Later taps let the looper run 50 ms first. The first tap (at == 0) sends its events
        // without waiting.
        AppTestRule.idle(at == 0 ? 0 : 50);
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 20 ms after it goes down, short enough to count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
