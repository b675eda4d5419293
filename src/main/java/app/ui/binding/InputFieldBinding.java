/*
 * Abstract binding base for a titled input field: it holds the title and hint views plus the
 * title, hint and empty values, which subclasses store and apply through setLabel, setValue and
 * setEmpty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView hintView;

    public boolean isEmpty;
    public String title;
    public String hint;

    public InputFieldBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.hintView = hintView;
    }

    public abstract void setLabel(String title);

    public abstract void setValue(String hint);

    public abstract void setEmpty(boolean empty);

}
