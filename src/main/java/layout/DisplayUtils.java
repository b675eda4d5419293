/*
 * Static view helpers: converting dp to pixels by screen density, finding a child by its exact
 * class, and finding a view's centre on screen.
 */
package layout;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public class DisplayUtils {

    public static int dpToPx(View view, int valueInDp) {
        Resources r = view.getContext().getResources();
        // 160 dpi is the baseline density. Example: densityDpi 480 gives a factor of 3.0, so 16 dp
        // becomes 48 px.
        float px = valueInDp * (r.getDisplayMetrics().densityDpi / 160.0f);
        return Math.round(px);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildOfClass(ViewGroup viewGroup, Class<T> targetClass) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Only direct children are checked, by exact class, so subclasses do not match.
            // Returns null when none matches.
            if (child.getClass() == targetClass) {
                return (T) child;
            }
        }
        return null;
    }

    public static PointF getCenterOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Integer division truncates the half size, so a width of 101 adds 50.
        return new PointF(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }
}
