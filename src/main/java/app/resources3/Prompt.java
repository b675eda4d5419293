/*
 * Shows a guided-tour step as a full-window overlay added to the activity's decor view.
 * PromptBuilder collects the target, options, text and dismissal settings, and build() turns them
 * into a Prompt. show() then creates a PromptView at the point the PositionProvider computes for
 * the activity. On each touch the view records whether the touch fell inside the focal circle, and
 * its click listener passes that to onTapped, which removes the overlay and decides whether to run
 * onDismiss. Because show() first dismisses the previous view, one Prompt has at most one overlay
 * attached at a time.
 */
package app.resources3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prompt.PromptOptions;

import ui.anchor.PositionProvider;

/**
 * One step of a guided tour: a dimmed overlay over the whole window, a light circle around the
 * target point and the step's text. A tap on the overlay closes it and calls onDismiss (when not
 * cancelable; a cancelable prompt closes silently on a tap outside the circle). hide() and
 * dismiss() close it without calling onDismiss.
 */
public class Prompt {

    public final Context context;
    public final PositionProvider target;
    public final PromptOptions options;
    public final boolean cancelable;
    public final Runnable onDismiss;
    public final String text;
    public PromptView view;

    public Prompt(PromptBuilder builder) {
        this.context = builder.context;
        this.target = builder.target;
        // Without options the focal radius is 0, so only a touch exactly on the target point
        // counts as inside.
        this.options = builder.options != null ? builder.options : new PromptOptions(0);
        this.cancelable = builder.cancelable;
        this.onDismiss = builder.onDismiss;
        this.text = builder.text;
    }

    public void show(Fragment fragment) {
        // The fragment must be attached, because requireActivity throws otherwise.
        show(fragment.requireActivity());
    }

    public void show(Activity activity) {
        // Removes any overlay this Prompt already shows, so calling show twice does not stack two
        // overlays.
        dismiss();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The returned point is used unchanged as overlay coordinates by onDraw, onTouchEvent and
        // the text placement.
        PointF point = target.computeActivityPosition(activity);
        view = new PromptView(activity, point, options.getFocalRadius(), text);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (view != null) {
            // Only sets GONE: the view stays attached and isShowing turns false, and a later
            // show() or dismiss() still removes it.
            view.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Cleared even when the view had no parent, so isShowing is false afterwards.
        view = null;
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** A tap on the overlay: inside says whether it hit the target circle. */
    public void onTapped(boolean inside) {
        // The overlay is removed on every tap, whatever happens with onDismiss.
        dismiss();
        // Not cancelable: any tap runs onDismiss. Cancelable: only a tap inside the circle runs
        // it, and a tap outside just closes the overlay.
        if ((!cancelable || inside) && onDismiss != null) {
            onDismiss.run();
        }
    }

    @SuppressLint("ViewConstructor")
    public class PromptView extends FrameLayout {
        public final PointF point;
        public final float radius;
        public final TextView textView;
        public final Paint focalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** Whether the last touch was on the target circle. */
        public boolean tapInside;

        public PromptView(Context context, PointF point, float radius, String text) {
            super(context);
            this.point = point;
            this.radius = radius;
            // FrameLayout skips onDraw by default; without this call the focal circle would never
            // be drawn.
            setWillNotDraw(false);
            setBackgroundColor(0xCC1A237E);
            // tapInside is read at click time; onTouchEvent sets it before the super class turns
            // the touch into this click.
            setOnClickListener(v -> onTapped(tapInside));
            focalPaint.setColor(0x66FFFFFF);
            textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(18);
            // 16 dp of padding converted with the screen density, for example 32 px at density
            // 2.0.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The text goes below a target in the upper half of the window, above one in the lower.
            boolean upper = point.y < context.getResources().getDisplayMetrics().heightPixels / 2f;
            params.gravity = upper ? Gravity.TOP : Gravity.BOTTOM;
            if (upper) {
                // The text starts just under the circle: with point.y 300 and radius 50 the top
                // margin is 350 px.
                params.topMargin = (int) (point.y + radius);
            } else {
                // The bottom margin reaches up to the circle's top edge: height 2000, point.y 1500
                // and radius 50 give 550 px, so the text ends at y 1450.
                params.bottomMargin = (int) (context.getResources().getDisplayMetrics().heightPixels - point.y + radius);
            }
            addView(textView, params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The background is painted before onDraw, so the circle lies over it; child views,
            // including the text, are drawn after it.
            canvas.drawCircle(point.x, point.y, radius, focalPaint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = event.getX() - point.x;
            float dy = event.getY() - point.y;
            // Compares squared distances, so no square root is needed: with point (100, 100) and
            // radius 50, a touch at (130, 140) gives 900 + 1600 = 2500, which is not above 2500,
            // so it counts as inside.
            tapInside = dx * dx + dy * dy <= radius * radius;
            // Returning the super result keeps the normal click handling that calls the listener
            // set in the constructor.
            return super.onTouchEvent(event);
        }
    }

    public static class PromptBuilder {
        public final Context context;
        public PositionProvider target;
        public PromptOptions options;
        /**
         * Prompts are cancelable unless the builder is told otherwise.
         */
        public boolean cancelable = true;
        public Runnable onDismiss;
        public String text;

        public PromptBuilder(Context context) {
            this.context = context;
        }

        public PromptBuilder target(PositionProvider target) {
            this.target = target;
            return this;
        }

        public PromptBuilder options(PromptOptions options) {
            this.options = options;
            return this;
        }

        public PromptBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PromptBuilder onDismiss(Runnable onDismiss) {
            this.onDismiss = onDismiss;
            return this;
        }

        public PromptBuilder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * target has to be set before show() is called, since show() asks it for the point.
         */
        public Prompt build() {
            return new Prompt(this);
        }
    }
}
