/*
 * Draws a filled pie whose slice starts at twelve o'clock and runs clockwise, showing a percentage
 * in one colour over the remaining sector in another. The colours and the starting percent come
 * from the PieGraph styleable attributes, and setProgressPercent converts a percent to degrees and
 * redraws.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.meldafen.ecdc.R;

public class PieGraph extends View {

	public int progressSweep;
	public RectF bounds;
	public Paint backgroundPaint = new Paint();
	public Paint progressPaint = new Paint();

	public PieGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
		readAttributes(context, attrs);
	}

	public final void initPaints() {
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setDither(true);
		backgroundPaint.setStyle(Paint.Style.FILL);

		progressPaint.setAntiAlias(true);
		progressPaint.setDither(true);
		progressPaint.setStyle(Paint.Style.FILL);
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PieGraph);
		try {
			backgroundPaint.setColor(a.getColor(R.styleable.PieGraph_pieBackgroundColor, 0));
			progressPaint.setColor(a.getColor(R.styleable.PieGraph_pieProgressColor, 0));

			int p = a.getInt(R.styleable.PieGraph_pieProgressPercent, 0);
			setProgressPercent(p);
		} finally {
			a.recycle();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Angles are in degrees with 0 at three o'clock, so -90 starts at the top. The background
		// sector begins where the progress ends and covers the rest of the circle.
		canvas.drawArc(bounds, -90, progressSweep, true, progressPaint);
		canvas.drawArc(bounds, progressSweep - 90, 360 - progressSweep, true, backgroundPaint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The arc box is a square of side h anchored at the top-left; onDraw uses the box set
		// here.
		bounds = new RectF(0, 0, h, h);
	}

	public void setProgressPercent(int percent) {
		// Example: 25 percent gives 90 degrees. The float product is truncated to int, so 33
		// percent gives 118 rather than 118.8.
		progressSweep = (int) (percent * 3.6f);
		invalidate();
	}
}
