package ui.anchor;

import android.graphics.Point;
import android.widget.ScrollView;

/**
 * Static helper shared by the anchors that have no scroll target.
 */
public final class AnchorUtils {

    // Default: no scroll position is requested.
    public static Point computeScrollPosition(PositionProvider positionProvider, ScrollView view) {
        // Both parameters are ignored. Every anchor that delegates here asks for no scrolling.
        return null;
    }
}
