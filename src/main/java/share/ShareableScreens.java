package share;

import app.navigation.Screen;

/**
 * The screens whose fragment has something to share (BaseFragment.shareContent and its
 * overrides): the app itself from home, and the content pages.
 */
public final class ShareableScreens {

    private ShareableScreens() {
    }

    public static boolean isShareable(Screen screen) {
        return screen == Screen.HOME || screen == Screen.CONTENT_PAGE_SINGLE || screen == Screen.CONTENT_PAGE_MULTI;
    }
}
