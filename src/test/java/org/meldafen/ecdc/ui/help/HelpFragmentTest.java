/*
 * Drives the help screen from the app's start under Robolectric: a registered user launches the
 * main screen, the drawer's help item is triggered, and the visible HelpFragment is picked out of
 * the activity's fragments. The test then checks the help text, the hidden image and the subtitle,
 * and takes the mailto link from the text's URL spans. It taps that link with a down and up pair
 * placed through the text's real layout, and reads the VIEW intent the tap started back from the
 * shadow application.
 */
package org.meldafen.ecdc.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * HE1: the help text, opened from the main screen's drawer after the app's start (native graphics:
 * a tap finds its link through the real text layout).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpFragmentTest {
    /**
     * registeredUser and launch below are called on this rule instance, so each test starts from
     * the state it prepares.
     */
    @Rule
    public AppTestRule app = new AppTestRule();

    /** Taps the text where the link starts. */
    private static void tap(TextView text, URLSpan link) {
        Spanned spanned = (Spanned) text.getText();
        Layout layout = text.getLayout();
        // One character past the span start puts the tap inside the link rather than on its
        // boundary; e.g. a span starting at offset 120 is tapped at offset 121.
        int offset = spanned.getSpanStart(link) + 1;
        int line = layout.getLineForOffset(offset);
        // Layout positions are relative to the text area, so the total left padding is added to
        // give a view coordinate that dispatchTouchEvent accepts.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        // The vertical middle of the link's line, shifted by the top padding, keeps the touch
        // inside that line's bounds.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now, as one gesture requires, and the up follows 50 ms
        // later so the pair reads as a single tap.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the main looper time to run what the tap posted before the caller checks for a
        // started activity.
        AppTestRule.idle(100);
    }

    /** HE1: the drawer's help item shows the help text in the user's language; a link in it opens outside the app. */
    @Test
    public void helpShowsItsTextAndOpensItsLinks() {
        app.registeredUser();
        MainActivity main = AppTestRule.next(app.launch());
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Runs the help item's action directly, without opening the drawer first.
        drawer.getMenu().performIdentifierAction(R.id.nav_help, 0);
        AppTestRule.idle(1000);
        HelpFragment help = null;
        // Several fragments can be attached at once; only a visible HelpFragment counts, and the
        // last match wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HelpFragment && fragment.isVisible()) help = (HelpFragment) fragment;
        }
        assertNotNull("help is not shown", help);

        TextView text = help.getView().findViewById(R.id.content_text);
        assertTrue(text.getText().toString().startsWith("How to use the app"));
        assertEquals(View.GONE, help.getView().findViewById(R.id.content_image).getVisibility());
        assertEquals(main.getString(R.string.help_title), help.getSubtitle());
        // Searches the whole text for URL spans; the loop below keeps the last one whose URL is a
        // mailto link.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        URLSpan mail = null;
        for (URLSpan link : links) {
            if (link.getURL().startsWith("mailto:")) mail = link;
        }
        assertNotNull("the e-mail address is no link", mail);

        tap(text, mail);

        // The shadow application records activities started from anywhere in the app, so the
        // link's intent is read there.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link opened nothing", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("mailto:help@ecdc.example", opened.getDataString());
    }
}
