/*
 * Wraps ViewPager so leftward drags can be suppressed while blockingEnabled is false, and tells a
 * listener when such a drag went far enough. Both touch entry points run each event through
 * handleTouch first and pass it on to ViewPager only when that returns true. touchStartX and
 * swipeBlocked carry state from the down event to the release.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.resources2.DimenResources;

public class BlockingViewPager extends ViewPager {

	public BlockingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMinSwipeDistance(context);
	}

	public boolean blockingEnabled = true;
	public void setBlockingEnabled(boolean blockingEnabled) {
		this.blockingEnabled = blockingEnabled;
	}

	public float touchStartX;
	public boolean swipeBlocked = false;

	public final void initMinSwipeDistance(Context context) {
		// The threshold is in pixels, read once from a dimension resource at construction.
		minSwipeDistance = context.getResources().getDimensionPixelOffset(DimenResources.blocking_viewpager_min_swipe_report);
	}

	public int minSwipeDistance;

	/**
	 * Returns false only for a leftward move while blocking is off, which keeps ViewPager from
	 * seeing that move. With a 40 px threshold, a move at dx = -50 marks the swipe as blocked. Any
	 * other move falls through to the release branch, which reports a blocked swipe and clears the
	 * flag.
	 */
	public final boolean handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - touchStartX;
				if (dx < 0 && !blockingEnabled) {
					if (dx < 0 - minSwipeDistance) {
						swipeBlocked = true;
					}
					return false;
				}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swipeBlocked && onBlockedListener != null) {
					onBlockedListener.onBlocked();
				}
				swipeBlocked = false;
		}

		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return handleTouch(ev) && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return handleTouch(ev) && super.onTouchEvent(ev);
	}

	public OnBlockedListener onBlockedListener;

	public interface OnBlockedListener {
		void onBlocked();
	}

	public void setOnBlockedListener(OnBlockedListener onBlockedListener) {
		this.onBlockedListener = onBlockedListener;
	}
}
