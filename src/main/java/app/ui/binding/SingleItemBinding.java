/*
 * Holds the AppHeaderItem shown by a layout that has no typed views of its own; a subclass assigns
 * item in setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.theme.AppHeaderItem;

public abstract class SingleItemBinding extends ViewDataBinding {
    public AppHeaderItem item;
    public SingleItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(AppHeaderItem item);
}
