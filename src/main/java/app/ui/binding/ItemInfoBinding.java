/*
 * Abstract base for a labelled row binding with an icon, helper text and label. It keeps those
 * views and the last label, helper text, enabled and checked values, which subclasses set through
 * the four abstract setters and read when rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {

    public ItemInfoBinding(Object component, View root, int localFieldCount, ImageView icon, TextView helper, TextView label) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.helper = helper;
        this.label = label;
    }

    public final ImageView icon;
    public final TextView helper;
    public final TextView label;

    public boolean checked;
    /**
     * Written by setInputEnabled in the subclass shown, not by a setter of the same name.
     */
    public boolean enabled;
    public String helperText;
    public String labelText;

    public abstract void setLabelText(String LabelText);

    public abstract void setInputEnabled(boolean InputEnabled);

    public abstract void setChecked(boolean Checked);

    public abstract void setHelperText(String HelperText);
}
