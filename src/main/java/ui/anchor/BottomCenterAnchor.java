/*
 * Gives a bottom-centre point of the activity's decor view, adjusted by SystemBarInsets. In
 * portrait x is half the width by integer division, so 1081 gives 540, and y is the height minus
 * the bottom inset; in landscape x halves the width minus both side insets and y is the full
 * height.
 */
package ui.anchor;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.ScrollView;

import layout.OrientationUtils;
import layout.SystemBarInsets;

public class BottomCenterAnchor implements PositionProvider {
    @Override
    public PointF computeActivityPosition(Activity activity) {
        if (OrientationUtils.getOrientation(activity) != Configuration.ORIENTATION_LANDSCAPE) {
            return new PointF(activity.getWindow().getDecorView().getWidth() / 2,
                    activity.getWindow().getDecorView().getHeight() - SystemBarInsets.getBottomInset(activity));
        } else {
            return new PointF((activity.getWindow().getDecorView().getWidth() - SystemBarInsets.getLeftInset(activity) - SystemBarInsets.getRightInset(activity)) / 2f,
                    activity.getWindow().getDecorView().getHeight());
        }
    }

    @Override
    public Point computeScrollPosition(ScrollView view) {
        return AnchorUtils.computeScrollPosition(this, view);
    }
}
