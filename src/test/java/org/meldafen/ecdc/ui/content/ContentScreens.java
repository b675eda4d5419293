package org.meldafen.ecdc.ui.content;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.sync.SyncState;

import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way into the content screens for their job tests: the app started with a registered user,
 * its content synced from the backend stand-in (the work the sync job runs when the user accepts
 * the download), and the screens reached through the main screen's navigator.
 */
public final class ContentScreens {

    private ContentScreens() {
    }

    /** Starts the app with a registered user, syncs the content and returns the main screen. */
    public static FragmentActivity start(AppTestRule app) {
        app.registeredUser();
        FragmentActivity main = AppTestRule.next(app.launch());
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null) {
            prompt.dismiss();
        }
        Intent work = new Intent("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST");
        work.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", new SyncState(true, true, true, 1).toBundle());
        Robolectric.buildService(SyncJobIntentService.class).create().get().onHandleWork(work);
        AppTestRule.idle(1000);
        return main;
    }

    /** Opens a screen as the app's own screens do (MainNavigator.postNavRequest). */
    public static Fragment open(FragmentActivity main, NavigationRequest request) {
        MainNavigator.postNavRequest(request);
        AppTestRule.idle(1000);
        return shown(main);
    }

    /** Opens the overview of a theme's pages of one type, as the home theme list does. */
    public static Fragment openOverview(FragmentActivity main, int theme, int type) {
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_OVERVIEW, true);
        request.setIndex(theme);
        request.setSectionId(type);
        return open(main, request);
    }

    /** The fragment the main screen shows. */
    public static Fragment shown(FragmentActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
        assertNotNull("no screen shown", fragment);
        return fragment;
    }

    /** Clicks a view and lets the main looper run what the click started. */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        AppTestRule.idle(1000);
    }

    /** The dialog shown last, if it is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
