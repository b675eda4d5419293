/*
 * Static Android view helpers for screen bounds, dp-to-pixel conversion, building and tinting
 * background drawables, fading a background colour, and showing a custom snackbar under an anchor
 * view. showToast combines several of them: it measures both the anchor and the container with
 * getViewRectOnScreen and uses dpToPx for margins and offsets. getThemedDrawable picks
 * tintDrawable or createPressedStateDrawable depending on the API level.
 */
package app.format;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.snackbar.Snackbar;

import app.prefs.AppPrefs;
import app.resources2.ConfigResources;
import app.resources2.ColorIds;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.view.widget.MessageViewFactory;

public class ViewUtils {

    public static RectF getViewRectOnScreen(View view) {
        int[] viewPosition = {0, 0};
        view.getLocationOnScreen(viewPosition);
        // Uses the measured width and height, so a view that has not been measured yet gives a
        // zero-size rectangle at its screen position.
        Rect viewRect = new Rect(
                viewPosition[0], viewPosition[1],
                viewPosition[0] + view.getMeasuredWidth(), viewPosition[1] + view.getMeasuredHeight()
        );
        return new RectF(viewRect);
    }

    public static Drawable getThemedDrawable(Context ctx, String colorHexString) {
        int color;
        // A null or empty hex string falls back to the grey colour resource. A non-empty string
        // must be valid for Color.parseColor, which otherwise throws IllegalArgumentException.
        if (!TextUtils.isEmpty(colorHexString)) {
            color = Color.parseColor(colorHexString);
        } else {
            color = androidx.core.content.ContextCompat.getColor(ctx, ColorIds.md_grey_600);
        }
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(ctx, Drawable2.bg_home_item_selector_theme);
        if (drawable == null) {
            return null;
        }
        // From Lollipop on, the selector drawable is tinted; older versions get a plain state list
        // built from the colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return tintDrawable(drawable, color);
        } else {
            return createPressedStateDrawable(color);
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates the result, so 5 dp at density 2.75 gives
        // 13 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Decodes the bounds of an image without reading its data, which can potentially be time-consuming for large
     * images. The given path is expected to be a full file path, and may or may not contain the "file:" scheme.
     */
    public static Point decodeImageSize(String imagePath) {
        // A leading "file:" is stripped once, so "file:/data/img.png" becomes "/data/img.png".
        if (imagePath.startsWith("file:")) {
            imagePath = imagePath.replaceFirst("file:", "");
        }
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is built; only outWidth and outHeight are filled,
        // and both are -1 when the file cannot be decoded.
        BitmapFactory.decodeFile(imagePath, bitmapOptions);
        return new Point(bitmapOptions.outWidth, bitmapOptions.outHeight);
    }

    public static int getScaledDimension(Context context, int dimensionId) {
        float size = context.getResources().getDimension(dimensionId);
        // When font size changing is enabled, the dimension is scaled by the saved font size
        // divided by the default font size in sp. For example, a default of 48 px at scaledDensity
        // 3 is 16 sp, and a saved size of 20 gives a factor of 1.25, so 42 px becomes 52.5 and
        // rounds to 53.
        if (context.getResources().getBoolean(ConfigResources.config_enable_font_size_changing)) {
            float defaultSize = context.getResources().getDimension(DimenResources.font_size_default);
            float density = context.getResources().getDisplayMetrics().scaledDensity;
            float defaultSizeScaled = defaultSize / density;
            double scaleFactor = (float) AppPrefs.FontPrefs.getFontSize(context) / (double) defaultSizeScaled;
            size = (float) (size * scaleFactor);
        }
        return Math.round(size);
    }

    public static StateListDrawable createPressedStateDrawable(int normalColor) {
        StateListDrawable drawableStates = new StateListDrawable();

        // The pressed and focused colour keeps the RGB values and takes 70% of the alpha, so an
        // alpha of 255 becomes 179.
        int alpha = Math.round(Color.alpha(normalColor) * 0.7f);
        int red = Color.red(normalColor);
        int green = Color.green(normalColor);
        int blue = Color.blue(normalColor);
        int pressedColor = Color.argb(alpha, red, green, blue);

        // A StateListDrawable uses the first state set that matches, so pressed and focused must
        // be added before enabled or they would never show.
        drawableStates.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawableStates.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(pressedColor));

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(normalColor);
        shape.setCornerRadius(dpToPx(2));
        drawableStates.addState(new int[]{android.R.attr.state_enabled}, shape);

        return drawableStates;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable);
        // mutate() gives the drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(wrapped.mutate(), color);
        return DrawableCompat.unwrap(wrapped);
    }

    public static void setAnimatedBackgroundColor(View view, int r, int g, int b, ValueAnimator animator) {
        // The animated value becomes the alpha channel directly.
        int alpha = (Integer) animator.getAnimatedValue();
        view.setBackgroundColor(Color.argb(alpha, r, g, b));
    }

    public static int lightenColor(int color, float factor) {
        float r = Color.red(color);
        float g = Color.green(color);
        float b = Color.blue(color);
        // Each channel moves toward 255 by the given fraction, and alpha is kept. With a factor of
        // 0.5, red 100 becomes 177; a factor of 0 leaves the colour unchanged, and 1 gives white.
        int newR = (int) (((r * (1 - factor)) / 255f + factor) * 255);
        int newG = (int) (((g * (1 - factor)) / 255f + factor) * 255);
        int newB = (int) (((b * (1 - factor)) / 255f + factor) * 255);
        return Color.argb(Color.alpha(color), newR, newG, newB);
    }

    public static void animateBackgroundFade(View view, int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        ValueAnimator anim = new ValueAnimator();
        // Animates the alpha from opaque to transparent over 250 ms. Both ends fit in the lowest
        // byte, so ArgbEvaluator yields values within 0 to 255.
        anim.setIntValues(255, 0);
        anim.setEvaluator(new ArgbEvaluator());
        //noinspection Convert2Lambda
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setAnimatedBackgroundColor(view, r, g, b, animator);
            }
        });
        anim.setDuration(250);
        anim.start();
    }

    /**
     * Sets a background drawable, cleanly handling it for various API versions.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Shows a snackbar below a given view in the activity's content frame. The offset shifts it by some number of DP
     * vertically, and the horizontal gravity is combined with Gravity.TOP; zero means Gravity.START.
     */
    public static void showToast(Activity context, View anchorView, String snackbarMessage, int offsetY, int horizontalGravity) {
        View container = context.findViewById(android.R.id.content);
        TextView textView = (TextView) MessageViewFactory.createMessageView(anchorView.getContext(), snackbarMessage);

        // A duration of 0 is Snackbar.LENGTH_LONG. The empty text and transparent background leave
        // only the custom view visible once the default children are removed.
        Snackbar snackbar = Snackbar.make(container, "", 0);
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        snackbarLayout.removeAllViews();

        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // A zero horizontalGravity becomes START, so the message is pinned to the top and then
        // moved down by translation.
        layoutParams.gravity = horizontalGravity == 0 ? Gravity.TOP | Gravity.START : Gravity.TOP | horizontalGravity;

        RectF viewRect = getViewRectOnScreen(anchorView);
        RectF containerRect = getViewRectOnScreen(container);
        Rect textRect = new Rect();
        textView.getPaint().getTextBounds(snackbarMessage, 0, snackbarMessage.length(), textRect);
        int textWidth = textRect.width() + textView.getPaddingLeft() + textView.getPaddingRight();
        // If the text plus its padding is wider than the container minus 16 dp on each side, the
        // view is capped to that width and shifted right by 16 dp to keep the margin.
        if (textWidth > containerRect.width() - dpToPx(16) * 2) {
            textView.setMaxWidth((int) containerRect.width() - dpToPx(16) * 2);
            snackbarLayout.setTranslationX(dpToPx(16));
        }

        // The snackbar layout's own LayoutParams object is given to the text view, so the
        // wrap-content sizing and gravity set above apply to it too.
        textView.setLayoutParams(layoutParams);
        // The vertical offset is the anchor's bottom edge relative to the container's top plus
        // offsetY converted from dp.
        snackbarLayout.setTranslationY(viewRect.bottom - containerRect.top + dpToPx(offsetY));
        snackbarLayout.addView(textView, 0);
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        snackbar.show();
    }

}
