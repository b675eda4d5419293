/*
 * Anchors to a given view: the activity position is whatever DisplayUtils.getCenterOnScreen
 * returns for it, and the scroll position brings the view's top to the middle of a ScrollView
 * containing it. Null comes back when the ScrollView is null or the view's id is not found inside
 * it.
 */
package ui.anchor;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import layout.DisplayUtils;

public class ViewAnchor implements PositionProvider {
    public View view;

    public ViewAnchor(View view) {
        this.view = view;
    }

    @Override
    public Point computeScrollPosition(ScrollView scrollView) {
        if (scrollView == null || scrollView.findViewById(view.getId()) == null) {
            return null;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        scrollView.offsetDescendantRectToMyCoords(view, rect);

        // Example: a top of 900 in scroll-view coordinates and a 600-pixel-high scroll view give y
        // 600; a top of 200 gives -100, clamped to 0 below, while x keeps the current horizontal
        // scroll.
        int y = rect.top - (scrollView.getHeight() / 2);
        if (y < 0) {
            y = 0;
        }
        return new Point(scrollView.getScrollX(), y);
    }

    @Override
    public PointF computeActivityPosition(Activity activity) {
        return DisplayUtils.getCenterOnScreen(view);
    }

    public View getView() {
        return view;
    }
}
