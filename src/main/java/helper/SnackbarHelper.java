package helper;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message in a snackbar at the bottom of the view's window.
 */
public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    public static void show(View view, int messageRes) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG).show();
    }
}
