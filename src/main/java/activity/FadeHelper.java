package activity;

import android.view.View;

public class FadeHelper {

    // Resets the Y rotation; the alpha is picked from both flags, inverted when not visible.
    public static void applyVisibility(View view, boolean visible, boolean noFadeOut) {
        // With noFadeOut set, a visible view gets alpha 0; a hidden view without it also gets 0.
        if (visible) {
            view.setRotationY(0);
            view.setAlpha(noFadeOut ? 0 : 1);
        } else {
            view.setRotationY(0);
            view.setAlpha(noFadeOut ? 1 : 0);
        }
    }
}
