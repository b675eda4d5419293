/*
 * Plays the drawer toggle icon's slide animation without moving the drawer itself. startAnimation
 * runs a ValueAnimator from 0 to 1 over the platform's long animation time, and each frame passes
 * the current value to onDrawerSlide as if the drawer had slid that far. drawerLayout is set in
 * the constructor and only read from the update callback.
 */
package app.navigation;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

public class DrawerToggleAnimator extends ActionBarDrawerToggle {

    // Fields ---------------------------------------------------------------------------------------------------------

    public final int animationDuration;
    public final DrawerLayout drawerLayout;

    // Animators ------------------------------------------------------------------------------------------------------

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        // ActionBarDrawerToggle uses this offset to draw the icon's progress, so 0.5 shows it
        // halfway between its closed and open shapes.
        onDrawerSlide(drawerLayout, alpha);
    }

    // Methods --------------------------------------------------------------------------------------------------------

    public void startAnimation() {
        // Each call builds a new animator, so the icon always runs from its closed shape (0) to
        // its open shape (1).
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(this::onAnimationUpdate);
        // The decelerating curve moves the icon quickly at first and slowly as the value nears 1.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(animationDuration);
        valueAnimator.start();
    }

    // Constructors ---------------------------------------------------------------------------------------------------

    public DrawerToggleAnimator(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openResource, int closeResource) {
        super(activity, drawerLayout, toolbar, openResource, closeResource);

        // config_longAnimTime is a platform integer resource in milliseconds, read once per
        // toggle.
        animationDuration = activity.getResources().getInteger(android.R.integer.config_longAnimTime);

        this.drawerLayout = drawerLayout;
    }

}
