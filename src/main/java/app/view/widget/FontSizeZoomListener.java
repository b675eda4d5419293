/*
 * Turns a pinch gesture on a view into stepwise font size changes. When a scale gesture ends, the
 * direction of the detector's scale factor decides the step. The size is saved to the font
 * preferences, and an IndexHolder event with the new size is posted, which MessagePresenter
 * receives. A single toast reports each change and is replaced on the next one.
 */
package app.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import app.holder.IndexHolder;
import app.prefs.AppPrefs;
import app.resources2.StringResourceIds;

public class FontSizeZoomListener implements View.OnTouchListener {

	public Toast toast;
	public ScaleGestureDetector gestureDetector;
	public Context context;

	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// A factor of exactly 1 means no net zoom, so nothing changes and no toast appears.
			if (detector.getScaleFactor() != 1f) {
				scaleFontSize(detector.getScaleFactor());
			}
		}

	}

	public FontSizeZoomListener(Context context, View view) {
		this.context = context;
		gestureDetector = new ScaleGestureDetector(context, new ScaleListener());
		if (view != null) {
			view.setOnTouchListener(this);
		}
	}

	public void scaleFontSize(float scale) {
		int fontSize = AppPrefs.FontPrefs.getFontSize(context);
		int toastStringId = -1;
		if (scale > 1f) {
			fontSize += 4;
			toastStringId = StringResourceIds.message_font_size_increased;
		} else if (scale < 1f) {
			fontSize -= 4;
			toastStringId = StringResourceIds.message_font_size_decreased;
		}
		// The size is clamped to 14 through 46. For example, 44 plus 4 gives 48, which becomes 46
		// with the max-reached toast.
		if (fontSize > 46) {
			fontSize = 46;
			toastStringId = StringResourceIds.message_max_font_reached;
		}
		if (fontSize < 14) {
			fontSize = 14;
			toastStringId = StringResourceIds.message_min_font_reached;
		}
		// Saving and posting happen only on a real change. Pinching out at 46 still shows the max
		// toast but posts nothing.
		if (fontSize != AppPrefs.FontPrefs.getFontSize(context)) {
			AppPrefs.FontPrefs.setFontSize(context, fontSize);
			org.greenrobot.eventbus.EventBus.getDefault().post(new IndexHolder(fontSize));
		}
		if (toastStringId != -1) {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(context, toastStringId, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning true consumes every touch, so the view's own touch handling never runs while
		// this listener is set.
		return true;
	}

}
