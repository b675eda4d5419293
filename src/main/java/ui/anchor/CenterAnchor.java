/*
 * Gives the centre of the activity's decor view. In portrait y halves the height minus the bottom
 * inset, e.g. 2000 and 100 give 950, and x halves the width by integer division; in landscape y
 * halves the full height and x halves the width minus both side insets.
 */
package ui.anchor;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.ScrollView;

import layout.OrientationUtils;
import layout.SystemBarInsets;

public class CenterAnchor implements PositionProvider {
    @Override
    public PointF computeActivityPosition(Activity activity) {
        if (OrientationUtils.getOrientation(activity) != Configuration.ORIENTATION_LANDSCAPE) {
            float y = (activity.getWindow().getDecorView().getHeight() - SystemBarInsets.getBottomInset(activity)) / 2f;
            return new PointF(activity.getWindow().getDecorView().getWidth() / 2, y);
        } else {
            float y = activity.getWindow().getDecorView().getHeight() / 2f;
            return new PointF((activity.getWindow().getDecorView().getWidth() - SystemBarInsets.getLeftInset(activity) - SystemBarInsets.getRightInset(activity)) / 2f, y);
        }
    }

    @Override
    public Point computeScrollPosition(ScrollView view) {
        return AnchorUtils.computeScrollPosition(this, view);
    }
}
