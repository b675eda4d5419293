/*
 * Anchors at the top edge of the decor view, at its full width: x drops by the right system-bar
 * inset only in landscape, and y is always 0. Example: width 2400 and right inset 120 in landscape
 * give x 2280.
 */
package ui.anchor;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.ScrollView;

import layout.OrientationUtils;
import layout.SystemBarInsets;

public class RightAnchor implements PositionProvider {
    @Override
    public PointF computeActivityPosition(Activity activity) {
        float x = activity.getWindow().getDecorView().getWidth();
        if (OrientationUtils.getOrientation(activity) != Configuration.ORIENTATION_LANDSCAPE) {
            return new PointF(x, 0);
        } else {
            return new PointF(x - SystemBarInsets.getRightInset(activity), 0);
        }
    }

    @Override
    public Point computeScrollPosition(ScrollView view) {
        return AnchorUtils.computeScrollPosition(this, view);
    }
}
