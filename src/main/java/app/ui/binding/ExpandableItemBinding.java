/*
 * Holds the header views of an expandable item and the SelectableItem they show. The subclass
 * stores viewModel in setItem and reads it both when binding and on clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SelectableItem;

public abstract class ExpandableItemBinding extends ViewDataBinding {
    public final FrameLayout headerLayout;
    public final TextView titleText;
    public SelectableItem viewModel;
    public ExpandableItemBinding(Object bindingComponent, View root, int localFieldCount,
        FrameLayout headerLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
}
