/*
 * Returns the activity's current orientation value from its resource Configuration.
 */
package layout;

import android.app.Activity;

public class OrientationUtils {

    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

}
