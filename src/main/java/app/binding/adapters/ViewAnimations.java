/*
 * Adds a spring-driven press-and-shrink effect to views and tints radio buttons. attachTouchScale
 * ties one Rebound spring to the view and sends every touch event to onScaleTouch. That method
 * moves the spring's end value and fires the click, and the spring listener turns the spring's
 * value into a scale.
 */
package app.binding.adapters;

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.core.content.ContextCompat;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import androidx.core.view.ViewCompat;

public class ViewAnimations {
    public static void attachTouchScale(View view, boolean enable) {

        if (!enable) {
            return;
        }

        Spring s = SpringSystem
                .create()
                .createSpring();

        s.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // A value of 1 gives scale 0.88, 0.5 gives 0.94, and 0 gives full size.
                float scale = 1f - (value * 0.12f);

                if (ViewCompat.isAttachedToWindow(view)) {
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            }
        });

        // The listener returns true for every event, so the view's own click handling doesn't run
        // and clicks come only from performClick below.
        view.setOnTouchListener((View v, MotionEvent event) -> {
            return onScaleTouch(s, view, v, event);
        });
    }

    public static boolean onScaleTouch(Spring s, View view, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                s.setEndValue(1.0);
                break;

            case MotionEvent.ACTION_UP:
                // Click only while the spring is still active
                if (s.getEndValue() != 0.0) {
                    view.performClick();
                }
                // fall through!
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                s.setEndValue(0.0);
                break;
        }
        return true;
    }

    public static void setButtonTint(AppCompatRadioButton button, int colorRes) {
        ColorStateList colorStates =  ContextCompat.getColorStateList(button.getContext(), colorRes);
        button.setSupportButtonTintList(colorStates);
    }
}
