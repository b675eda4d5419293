package bindingadapters;

import android.widget.TextView;

/**
 * Text binding adapters the data-binding library does not have (its TextViewBindingAdapter does
 * the rest). A value of 0 means none given and leaves the view as it is.
 */
public class TextBindingAdapter {

    public static void setTextColor(TextView view, int color) {
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public static void setTextResource(TextView view, int resId) {
        if (resId != 0) {
            view.setText(resId);
        }
    }
}
