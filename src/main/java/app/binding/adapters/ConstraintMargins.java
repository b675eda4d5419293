package app.binding.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintMargins {

    /**
     * The view's parent must be a ConstraintLayout, or the cast throws. The margin is truncated,
     * so 12.7 becomes 12.
     */
    public static void setTopMargin(View view, float margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = (int)margin;
        // Reassigning the params requests a new layout, which editing them in place does not.
        view.setLayoutParams(params);
    }
}
