/*
 * Sets a view's LinearLayout weight; the cast throws unless its layout params are
 * LinearLayout.LayoutParams.
 */
package app.binding.adapters;

import android.view.View;
import android.widget.LinearLayout;

public class LinearWeights {
    public static void setWeight(View view, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }
}
