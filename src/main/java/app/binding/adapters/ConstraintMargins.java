package app.binding.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintMargins {

    /**
     * The view's parent must give it margins (a ConstraintLayout, or the ScrollView that holds a
     * content page), or the cast throws. The margin is truncated, so 12.7 becomes 12.
     */
    public static void setTopMargin(View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int)margin;
        // Reassigning the params requests a new layout, which editing them in place does not.
        view.setLayoutParams(params);
    }
}
