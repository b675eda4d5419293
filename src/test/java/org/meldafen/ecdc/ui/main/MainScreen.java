package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen for the job tests of issue 9: the app started from the launcher for a
 * registered user, the content downloaded as the user accepts the first-start prompt, and a few
 * ways to look at and click what it shows.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Starts the app for the registered user; with seenTutorial, the tutorial has run before. */
    public static MainActivity start(AppTestRule app, boolean seenTutorial) {
        app.registeredUser();
        if (seenTutorial) {
            RuntimeEnvironment.getApplication().getSharedPreferences("ecdc_timer_preferences", Context.MODE_PRIVATE)
                    .edit().putLong("TUTORIAL_WALKTHROUGH", System.currentTimeMillis()).commit();
        }
        return AppTestRule.next(app.launch());
    }

    /**
     * Accepts the first-start "download content?" prompt and runs the sync job it asks for
     * against the backend stand-in (Robolectric runs no job scheduler: the test runs the job).
     */
    public static void download(MainActivity main) {
        AlertDialog prompt = (AlertDialog) dialog();
        assertNotNull("no download prompt", prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent request = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("org.meldafen.ecdc.data.sync.worker.RECEIVE_START_SYNC_REQUEST".equals(sent.getAction())) {
                request = sent;
            }
        }
        assertNotNull("no sync requested", request);
        // The work SyncReceiver hands to SyncJobIntentService for this request.
        Intent work = new Intent("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST");
        work.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", request.getBundleExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE"));
        Robolectric.buildService(SyncJobIntentService.class).create().get().onHandleWork(work);
        AppTestRule.idle(3000);
    }

    /** The fragment the main screen shows. */
    public static Fragment shown(MainActivity main) {
        AppTestRule.idle(500);
        return main.getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks a view and lets the main looper run what the click started. */
    public static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        AppTestRule.idle(1000);
    }

    /** The first view under root that shows the text (a TextView's own text). */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list (the direct child of parent) that holds the text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
