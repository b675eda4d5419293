/*
 * Chains the middle step of the splash image animation. When the shake ends, it starts the
 * grow-out animation on the same view and passes itself to a SwapImageListener, which later swaps
 * in the new drawable and plays grow-in. The public fields are the shared state that listener
 * reads.
 */
package org.meldafen.ecdc.ui.main;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ShakeThenSwapListener implements Animation.AnimationListener {
      public final ImageView imageView;
       public final Animation growOutAnimation;
      public final Drawable swapDrawable;
       public final Animation growInAnimation;

    public ShakeThenSwapListener(SplashActivity _context, ImageView imageView, Animation growOutAnimation, Drawable swapDrawable, Animation growInAnimation) {
        this.imageView = imageView;
        this.growOutAnimation = growOutAnimation;
        this.swapDrawable = swapDrawable;
        this.growInAnimation = growInAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once the shake has finished all its repeats. The grow-out listener is attached
        // here, so the end of grow-out triggers the drawable swap.
        imageView.startAnimation(growOutAnimation);
        growOutAnimation.setAnimationListener(new SwapImageListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
