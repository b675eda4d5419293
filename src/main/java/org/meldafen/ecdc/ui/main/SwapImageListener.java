/*
 * Final step of the splash image chain: when grow-out ends, it replaces the image with the swap
 * drawable and plays grow-in, reading all three from the ShakeThenSwapListener that created it.
 */
package org.meldafen.ecdc.ui.main;

import android.view.animation.Animation;

public class SwapImageListener implements Animation.AnimationListener {

    public SwapImageListener(ShakeThenSwapListener _listener) {
        listener = _listener;
    }

    public final ShakeThenSwapListener listener;

    @Override
    public void onAnimationStart(Animation animation) {
        
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The swap comes first so that the new image is what grows back in.
        listener.imageView.setImageDrawable(listener.swapDrawable);
        listener.imageView.startAnimation(listener.growInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
