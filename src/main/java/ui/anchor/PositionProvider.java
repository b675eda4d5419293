/*
 * Contract for anchors: a point in the activity's window, plus a scroll position in a ScrollView
 * that may be null.
 */
package ui.anchor;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.ScrollView;

public interface PositionProvider {
    PointF computeActivityPosition(Activity activity);

    Point computeScrollPosition(ScrollView view);
}
