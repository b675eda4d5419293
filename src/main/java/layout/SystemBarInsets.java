/*
 * Reads the system-window insets from the activity's decor view on every call, through the
 * getInsets helper that the three edge getters share. The insets are null until the decor view is
 * attached and has received insets. In that case each getter returns 0 rather than throwing.
 */
package layout;

import android.app.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The parts of the window that the system bars cover, in pixels; 0 before the window has insets.
 */
public final class SystemBarInsets {

    private SystemBarInsets() {
    }

    public static int getBottomInset(Activity activity) {
        WindowInsetsCompat insets = getInsets(activity);
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    public static int getLeftInset(Activity activity) {
        WindowInsetsCompat insets = getInsets(activity);
        return insets == null ? 0 : insets.getSystemWindowInsetLeft();
    }

    public static int getRightInset(Activity activity) {
        WindowInsetsCompat insets = getInsets(activity);
        return insets == null ? 0 : insets.getSystemWindowInsetRight();
    }

    private static WindowInsetsCompat getInsets(Activity activity) {
        return ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
    }
}
