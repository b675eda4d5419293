/*
 * Draws a drawable through an image matrix that starts fitted and centred, and changes that matrix
 * with gestures. Each touch event goes to a scale detector and then a gesture detector. Pinches
 * and double taps go through zoomBy, drags translate the matrix directly, and both end in
 * keepInside. The matrix and zoom are shared state that must change together, with zoom 1 meaning
 * the fitted matrix; a new drawable or a new view size resets to it.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image to the view and lets the user look closer: pinch to zoom
 * (1x to 4x) about the fingers, drag to move a zoomed image, double tap to zoom in or back out.
 * A single tap is a click.
 */
public class TouchImageView extends AppCompatImageView {

    public static final float MAX_ZOOM = 4f;

    public final Matrix matrix = new Matrix();
    public float zoom = 1f;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through setImageMatrix, which every other
        // method relies on.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above zoom 1 the factor 1/zoom targets 1 and so refits; at zoom 1 the image
                // doubles about the tap point.
                zoomBy(zoom > 1f ? 1f / zoom : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At zoom 1 dragging is ignored. dx and dy are the old minus the new finger
                // position, so negating them moves the image with the finger.
                if (zoom > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Shows the whole image, centred, at zoom 1.
     */
    public final void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // The reset comes before the checks, so with no drawable or no size yet the image is drawn
        // unscaled at the origin.
        zoom = 1f;
        matrix.reset();
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Example: a 1000x500 view and a 2000x2000 image give scale min(0.5, 0.25) = 0.25, a
            // 500x500 image moved by (250, 0).
            float scale = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f,
                    (height - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        setImageMatrix(matrix);
    }

    public final void zoomBy(float factor, float focusX, float focusY) {
        // The applied factor is recomputed from the clamped target: at zoom 3 a factor of 2
        // targets 4 and scales by 4/3.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = target / zoom;
        zoom = target;
        // Reaching 1 refits rather than scaling, so no offset left by earlier moves survives.
        if (zoom == 1f) {
            fitImage();
            return;
        }
        matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    /**
     * Moves the zoomed image so that no gap shows at an edge it covers.
     */
    public final void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float[] values = new float[9];
            matrix.getValues(values);
            float imageWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
            float imageHeight = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
            matrix.postTranslate(correction(values[Matrix.MTRANS_X], imageWidth, getWidth()),
                    correction(values[Matrix.MTRANS_Y], imageHeight, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float correction(float offset, float imageSize, float viewSize) {
        // A dimension no larger than the view is centred. A larger one has its near edge pulled to
        // 0 or its far edge to viewSize. With a view of 1000 and an image of 2000, offset 100
        // gives -100, and offset -1200 gives +200.
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f - offset;
        }
        if (offset > 0) {
            return -offset;
        }
        if (offset + imageSize < viewSize) {
            return viewSize - offset - imageSize;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event and true is always returned, so this view receives the
        // rest of each gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
