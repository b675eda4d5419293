/*
 * Extends the floating action button with a progress ring drawn around its edge. The ring is
 * either a determinate arc for progress over max or a spinning arc that grows and shrinks while
 * loading. setMax and setProgress recompute the sweep. setLoading waits 200 ms before switching to
 * the spinner, which onDraw advances by the time since the previous frame and keeps alive by
 * posting another redraw.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import progress.ProgressableView;
import app.resources2.ColorIds;
import app.format.ViewUtils;

public class ProgressableFloatingActionButton extends FloatingActionButton implements ProgressableView {

	public Rect clipRect = new Rect();
	public Paint backgroundPaint;
	public Paint progressPaint;
	public RectF arcBounds = new RectF();
	public boolean showBackground = false;
	public float startAngle = -90.0f;
	public float backgroundSweep = 360.0f;
	public float sweepAngle;
	public int backgroundStrokeWidth = 10;
	public int progressStrokeWidth = 6;
	/**
	 * Both start at -1, so no determinate ring is drawn until setMax supplies a positive max.
	 */
	public float progress = -1;
	public float max = -1;
	public boolean indeterminate = false;
	/**
	 * Indeterminate animation state, cleared together by resetIndeterminate. A lastFrameTime of 0
	 * marks the first frame, which advances the animation by nothing.
	 */
	public long lastFrameTime;
	public int rotationAngle = 0;
	public long delayElapsed = 0;
	public boolean forward = true;
	public double animationElapsed;
	public float headLength;

	public long drawStartTime;
	public float elevationPx;

	public ProgressableFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context context) {
		// Elevation is set only above API 21; otherwise elevationPx stays 0 and the arc bounds are
		// not widened by it.
		if (Build.VERSION.SDK_INT > 21) {
			setElevation(ViewUtils.dpToPx(8));
			elevationPx = ViewUtils.dpToPx(8);
		}
		createBackgroundPaint(context);
		createProgressPaint(context);
	}

	public final void createBackgroundPaint(Context context) {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(ContextCompat.getColor(context, ColorIds.colorProgressBackgroundFloatingActionButton));
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(ViewUtils.dpToPx(backgroundStrokeWidth));
		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStrokeCap(Paint.Cap.BUTT);
	}

	public final void createProgressPaint(Context context) {
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(ContextCompat.getColor(context, ColorIds.colorProgressFloatingActionButton));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(ViewUtils.dpToPx(progressStrokeWidth));
		progressPaint.setDither(true);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeCap(Paint.Cap.BUTT);

	}

	private void startIndeterminate() {
		// Runs 200 ms after setLoading(true). If loading was cleared in between, the spinner never
		// starts.
		if (loading)
			setIndeterminateState(true);
	}

	public final void resetIndeterminate() {
		rotationAngle = 0;
		lastFrameTime = 0;
		delayElapsed = 0;
		animationElapsed = 0;
		forward = true;
		headLength = 0.0f;
		drawStartTime = 0;
	}

	/**
	 * Example: animationElapsed of 0, 250 and 500 gives factor 0, 0.5 and 1 on the cosine ease, so
	 * in a forward phase the head grows from 0 to 254 degrees. In a backward phase the head
	 * shrinks back and rotationAngle advances by the amount lost, so the tail catches up while the
	 * head keeps its place.
	 */
	public final void updateIndeterminateAnimation(long dt) {
		// After an initial delay, the arc length grows and shrinks in alternating 500 ms phases
		if (delayElapsed >= 200) {
			animationElapsed += dt;
			if (animationElapsed > 500) {
				animationElapsed -= 500;
				delayElapsed = 0;
				forward = !forward;
			}
			// Defines arc length change during animation
			float factor = (float) Math.cos((animationElapsed / 500 + 1) * Math.PI) / 2 + 0.5f;

			// Defines arc length
			if (forward) {
				headLength = factor * 254;
			} else {
				float newHeadLength = (1 - factor) * 254;
				rotationAngle += headLength - newHeadLength;
				headLength = newHeadLength;
			}
		} else {
			delayElapsed += dt;
		}
	}

	public void updateSweepAngle() {
		// Example: progress 30 of max 120 gives 90 degrees of sweep.
		sweepAngle = (float) ((double) progress / max * 360.0);
	}

	// loading functions
	public boolean loading = false;

	@Override
	public void setLoading(boolean loading) {
		this.loading = loading;
		if (loading) {
			// The Handler binds to the calling thread's Looper, so setLoading must be called from
			// a thread that has one, such as the UI thread.
			new Handler().postDelayed(this::startIndeterminate, 200);
		} else {
			setIndeterminateState(false);
		}
	}

	public float getMax() {
		return this.max;
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawStartTime = SystemClock.uptimeMillis();
		super.onDraw(canvas);
		canvas.save();
		canvas.getClipBounds(clipRect);
		clipRect.inset((int) (-elevationPx) * 2, (int) (-elevationPx) * 2);
		canvas.clipRect(clipRect, Region.Op.INTERSECT);
		canvas.restore();
		// A positive max takes precedence, so the spinner is drawn only while no determinate
		// maximum is set. The spinner requests its next frame about 10 ms after this draw started,
		// minus the time the drawing took.
		if (max > 0.0f) {
			drawProgress(canvas);
		} else if (indeterminate) {
			drawIndeterminate(canvas);
			postInvalidateDelayed(10 - (SystemClock.uptimeMillis() - drawStartTime));
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateSweepAngle();
		// The arc box is the view inset by backgroundStrokeWidth on each side and widened by
		// elevationPx. With no elevation, a 100-pixel square gives 10 to 90 on both axes.
		arcBounds.set(backgroundStrokeWidth - elevationPx, backgroundStrokeWidth - elevationPx,
				w - backgroundStrokeWidth + elevationPx, h - backgroundStrokeWidth + elevationPx);
	}

	@Override
	public void setBackgroundTint(int colorResId) {
		this.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResId)));
	}

	public void setIcon(int drawableResId) {
		this.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
	}

	@Override
	public void setIcon(Drawable drawable) {
		this.setImageDrawable(drawable);
	}

	@Override
	public void setIconTint(int color) {
		DrawableCompat.setTint(DrawableCompat.wrap(getDrawable()),
				ContextCompat.getColor(getContext(), color));
	}

	@Override
	public void setMax(float max) {
		this.max = max;
		updateSweepAngle();
		invalidate();
	}

	@Override
	public void setProgress(float progress) {
		this.progress = progress;
		updateSweepAngle();
		invalidate();
	}

	/**
	 * Also clears loading, so a pending delayed start from setLoading does nothing. Resetting the
	 * state makes the next spinner start from angle 0 with a zero-length head.
	 */
	public final void setIndeterminateState(boolean indeterminate) {
		this.loading = false;
		this.indeterminate = indeterminate;
		resetIndeterminate();
		invalidate();
	}

	public final void drawProgress(Canvas canvas) {
		if (showBackground) {
			canvas.drawArc(arcBounds, startAngle, backgroundSweep, false, backgroundPaint);
		}
		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
	}

	public final void drawIndeterminate(Canvas canvas) {

		// dt is 0 on the first frame, so the first draw does not jump by the whole uptime.
		long dt = lastFrameTime == 0 ? 0 : SystemClock.uptimeMillis() - lastFrameTime;

		// updating animation state, starting angle, sweep angle
		updateIndeterminateAnimation(dt);

		// Draw the current (update) indeterminate progress arc
		rotationAngle += (dt * 195.0f / 1000.0f);
		// The spin adds 195 degrees per second of frame time and wraps back by one turn after
		// passing 360.
		if (rotationAngle > 360.0f)
			rotationAngle = (int) (rotationAngle - 360.0f);
		lastFrameTime = SystemClock.uptimeMillis();

		float fromAngle = rotationAngle - 90;
		// The visible arc is never shorter than 16 degrees and reaches 270 with a full head. In
		// the layout editor a fixed 135-degree arc from 0 is drawn instead.
		float sweepAngle = 16 + headLength;
		if (isInEditMode()) {
			fromAngle = 0;
			sweepAngle = 135;
		}

		canvas.drawArc(arcBounds, fromAngle, sweepAngle, false, progressPaint);
	}
}
