package org.meldafen.ecdc.ui.content;

import androidx.fragment.app.Fragment;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;

/**
 * The way into the content screens for their job tests, on the main screen's (MainScreen): the
 * app started for the registered user and its content downloaded as the user accepts the
 * first-start prompt, after which today's activity opens by itself; other screens are opened with
 * the navigation request the app's own screens post for them.
 */
public final class ContentScreens {

    private ContentScreens() {
    }

    /** Starts the app, downloads the content and returns the main screen, today's activity open. */
    public static MainActivity start(AppTestRule app) {
        MainActivity main = MainScreen.start(app, true);
        MainScreen.download(main);
        return main;
    }

    /** Today's activity, once the app has opened it by itself. */
    public static ContentPageItemButtonsFragment today(MainActivity main) {
        AppTestRule.waitUntil(() -> MainScreen.shown(main) instanceof ContentPageItemButtonsFragment);
        return (ContentPageItemButtonsFragment) MainScreen.shown(main);
    }

    /** Opens a screen as the app's own screens do (MainNavigator.postNavRequest). */
    public static Fragment open(MainActivity main, NavigationRequest request) {
        MainNavigator.postNavRequest(request);
        return MainScreen.shown(main);
    }

    /** Opens the overview of a theme's pages of one type, as the home theme list does. */
    public static Fragment openOverview(MainActivity main, int theme, int type) {
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_OVERVIEW, true);
        request.setIndex(theme);
        request.setSectionId(type);
        return open(main, request);
    }
}
