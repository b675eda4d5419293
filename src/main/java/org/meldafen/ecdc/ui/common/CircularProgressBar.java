/*
 * Draws a round progress indicator: a full-circle track, an arc from the top sweeping clockwise in
 * proportion to progress, and a filled dot at the arc's end. The constructor builds the paints.
 * applyStyle sets their colors from color resource ids and their widths from a value passed
 * through ViewUtils.dpToPx. setProgress stores a fraction and requests a redraw.
 */
package org.meldafen.ecdc.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.format.ViewUtils;

public class CircularProgressBar extends View {

    /**
     * Fraction of a full turn, e.g. 0.5 sweeps 180 degrees; it is not clamped.
     */
    public float progress;
    public RectF arcBounds;
    public int strokeWidth;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint trackPaint;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paints must exist before applyStyle or onDraw touches them.
        initPaints();
    }

    public void applyStyle(int progressBarColor, int thumbColor, int trackColor, Drawable background, int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(ViewUtils.dpToPx(strokeWidth));
        strokePaint.setColor(ContextCompat.getColor(getContext(), progressBarColor));

        fillPaint.setColor(ContextCompat.getColor(getContext(), thumbColor));

        if(background != null) {
            if(Build.VERSION.SDK_INT>15)
                setBackground(background);
            else
                setBackgroundDrawable(background);
        }

        trackPaint.setStrokeWidth(ViewUtils.dpToPx(strokeWidth));
        trackPaint.setColor(ContextCompat.getColor(getContext(), trackColor));

        invalidate();
    }

    public final void initPaints() {
        progress = 0;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);

        arcBounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth()/2;
        float centerY = getHeight()/2;
        // Half the stroke is subtracted so the ring stays inside the view; both divisions are
        // integer, e.g. a width of 101 gives centerX 50, and strokeWidth 5 gives 2 for the half
        // stroke.
        float radius = Math.min(centerX, centerY) - ViewUtils.dpToPx(strokeWidth/2);
        canvas.drawCircle(centerX, centerY, radius, trackPaint);

        arcBounds.set(centerX - radius, centerY - radius,
                centerX + radius,
                centerY + radius);
        // Angle 270 is the top of the circle; drawing after the track puts the arc above it.
        canvas.drawArc(arcBounds, 270, progress * 360, false, strokePaint);

        // thumb sits at the end of the progress arc, starting from the top
        float thumbX = centerX + radius * (float) Math.cos(progress * 2 * Math.PI - Math.PI / 2);
        // Example: progress 0.25 gives angle 0, placing the thumb at (centerX + radius, centerY),
        // on the right side.
        float thumbY = centerY + radius * (float) Math.sin(progress * 2 * Math.PI - Math.PI / 2);
        canvas.drawCircle(thumbX, thumbY, ViewUtils.dpToPx(strokeWidth/2), fillPaint);
    }

    public void setProgress(float mProgress){
        progress = mProgress;
        invalidate();
    }
}
