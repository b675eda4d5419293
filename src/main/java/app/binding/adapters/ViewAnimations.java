package app.binding.adapters;

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import b0.a_2;

import f3.d_2;
import f3.e_2;
import f3.i_2;

import m0.t_2;

public class ViewAnimations {
    public static void attachTouchScale(View view, boolean enable) {

        if (!enable) {
            return;
        }

        e_2 s = i_2
                .g()
                .c();

        s.a(new d_2() {
            @Override
            public void d(e_2 spring) {
                float value = (float) spring.c();
                // A value of 1 scales the view to 0.88, and 0 restores full size.
                float scale = 1f - (value * 0.12f);

                if (t_2.R(view)) {
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            }
        });

        // Returning true consumes every event, so the view's click comes only from performClick on
        // ACTION_UP.
        view.setOnTouchListener((View v, MotionEvent event) -> {
            return onScaleTouch(s, view, v, event);
        });
    }

    public static boolean onScaleTouch(e_2 s, View view, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                s.j(1.0);
                break;

            case MotionEvent.ACTION_UP:
                // Click only while the spring is still active
                if (s.e() != 0.0) {
                    view.performClick();
                }
                // fall through!
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                s.j(0.0);
                break;
        }
        return true;
    }

    public static void setButtonTint(AppCompatRadioButton button, int colorRes) {
        ColorStateList colorStates =  a_2.e(button.getContext(), colorRes);
        button.setSupportButtonTintList(colorStates);
    }
}
