/*
 * Anchors at the left edge: x is the left system-bar inset and y is 0 in every orientation; scroll
 * positions come from AnchorUtils, which returns null.
 */
package ui.anchor;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.ScrollView;

import layout.SystemBarInsets;

public class LeftAnchor implements PositionProvider {
    @Override
    public PointF computeActivityPosition(Activity activity) {
        return new PointF(SystemBarInsets.getLeftInset(activity), 0);
    }

    @Override
    public Point computeScrollPosition(ScrollView view) {
        return AnchorUtils.computeScrollPosition(this, view);
    }
}
