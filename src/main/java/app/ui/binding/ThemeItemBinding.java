/*
 * Abstract binding base for a theme item view holding a color id and a label, which subclasses set
 * through setColorId and setLabel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThemeItemBinding extends ViewDataBinding {

    public Integer colorId;

    public String label;

    public ThemeItemBinding(Object binding, View root, int localFieldCount) {
        super(binding, root, localFieldCount);
    }

    public abstract void setColorId(Integer colorId);

    public abstract void setLabel(String label);

}
