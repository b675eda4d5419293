/*
 * Returns the PointF given to the constructor whatever the activity, the same object each time, so
 * changes to the public point field show through.
 */
package ui.anchor;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.ScrollView;

public class FixedAnchor implements PositionProvider {
    public PointF point;

    public FixedAnchor(PointF point) {
        this.point = point;
    }

    @Override
    public PointF computeActivityPosition(Activity activity) {
        return point;
    }

    @Override
    public Point computeScrollPosition(ScrollView view) {
        return AnchorUtils.computeScrollPosition(this, view);
    }
}
