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
 * The main screen for the job tests: the app started from the launcher for a
 * registered user, the content downloaded as the user accepts the first-start prompt, and a few
 * ways to look at and click what it shows.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Starts the app for the registered user; with seenTutorial, the tutorial has run before. */
    public static MainActivity start(AppTestRule app, boolean seenTutorial) {
        app.registeredUser();
        return open(app, seenTutorial);
    }

    /** Starts the app for the user stored already; with seenTutorial, the tutorial has run before. */
    public static MainActivity open(AppTestRule app, boolean seenTutorial) {
        if (seenTutorial) {
            RuntimeEnvironment.getApplication().getSharedPreferences("ecdc_timer_preferences", Context.MODE_PRIVATE)
                    .edit().putLong("TUTORIAL_WALKTHROUGH", System.currentTimeMillis()).commit();
        }
        MainActivity main = AppTestRule.next(app.launch());
        AppTestRule.settle();
        return main;
    }

    /**
     * Accepts the first-start "download content?" prompt and runs the sync job it asks for
     * against the backend stand-in (Robolectric runs no job scheduler: the test runs the job).
     */
    public static void download(MainActivity main) {
        // A sync before the content start date is in stores nothing.
        awaitContentStartDate();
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

    /** Waits for the content start date, which the profile the main screen fetches at its start brings (on another thread). */
    public static void awaitContentStartDate() {
        AppTestRule.waitUntil(() -> AppTestRule.profile().getContentStartDate() != null);
    }

    /**
     * Changes the user's profile as the profile screens do once it is saved: at the backend (PUT
     * profile with the given fields) and in the app (a Realm transaction, the profile not dirty).
     */
    public static void profile(AppTestRule rule, String serverFields,
                               java.util.function.Consumer<org.meldafen.ecdc.data.model.user.UserProfile> change) {
        try (io.realm.Realm realm = io.realm.Realm.getDefaultInstance()) {
            String token = app.data.realm.UserQueries.findCurrentUser(realm).getAuthToken();
            okhttp3.Request request = new okhttp3.Request.Builder().url(rule.url + "profile")
                    .header("Authorization", "Bearer " + token)
                    .put(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), serverFields)).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                assertTrue(response.isSuccessful());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            realm.executeTransaction(r -> {
                org.meldafen.ecdc.data.model.user.UserProfile profile = app.data.realm.UserProfileQueries.findDefaultProfile(r);
                change.accept(profile);
                profile.setDirty(false);
            });
        }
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

    /** Picks a toolbar action: its button when the toolbar shows it, else the overflow menu entry. */
    public static void menu(MainActivity main, int id) {
        AppTestRule.idle(500);
        View button = main.toolbar.findViewById(id);
        if (button != null && button.isShown()) {
            click(button);
        } else {
            assertTrue(main.toolbar.getMenu().findItem(id).isVisible());
            main.toolbar.getMenu().performIdentifierAction(id, 0);
            AppTestRule.idle(1000);
        }
    }

    /** The text of the guided tour's prompt on screen, or null when none shows. */
    public static String prompt(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        app.resources3.Prompt.PromptView view = findPrompt(decor);
        return view == null ? null : view.textView.getText().toString();
    }

    /** Taps the guided tour's prompt. */
    public static void tapPrompt(MainActivity main) {
        click(findPrompt(main.getWindow().getDecorView()));
    }

    private static app.resources3.Prompt.PromptView findPrompt(View root) {
        if (root instanceof app.resources3.Prompt.PromptView) {
            return (app.resources3.Prompt.PromptView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                app.resources3.Prompt.PromptView found = findPrompt(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
