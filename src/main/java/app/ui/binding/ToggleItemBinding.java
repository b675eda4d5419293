/*
 * Binds a title, subtitle and checked state to a switch row. Each setter stores its value, sets
 * its dirty bit, notifies observers and requests a rebind. executeBindings snapshots and clears
 * the mask and updates only the views whose bits are set, and bit 3 forces all of them. The title
 * goes to the label, which is hidden when the title is null, and the subtitle becomes the switch's
 * own text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.IndexTable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToggleItemBinding extends SwitchItemBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final RelativeLayout rootLayout;
    // bit 0: title, bit 1: subtitle, bit 2: checked, bit 3: full rebind
    public long mDirtyFlags;

    public ToggleItemBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the root layout, 1 the label and 2 the switch.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[2]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggle.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The fields are read after the lock is released, so each pass uses whatever values are
        // current at that moment.
        String title = this.title;
        String subtitle = this.subtitle;
        boolean checked = this.checked;

        // 12 = 8 + 4, so this runs on a checked-state change or a full rebind.
        if ((dirtyFlags & 12L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
        }

        // 10 = 8 + 2. The subtitle is written to the switch itself, which is a TextView.
        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.toggle, subtitle);
        }

        // 9 = 8 + 1. Example: setTitle(null) gives flags 1, and 1 & 9 = 1, so the label text is
        // cleared and the label becomes GONE, taking no space.
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.label, title);
            this.label.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's all-ones value with bit 3 alone, which every mask
            // includes.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexTable.slotTitle == variableId) {
            setTitle((String) variable);
        } else if (IndexTable.slotSubtitle == variableId) {
            setSubtitle((String) variable);
        } else if (IndexTable.slotChecked == variableId) {
            // The value is unboxed for the boolean setter, so this variable must be a non-null
            // Boolean.
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The three setters differ only in the bit they set: checked 4, subtitle 2, title 1.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(IndexTable.slotChecked);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(IndexTable.slotSubtitle);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(IndexTable.slotTitle);
        super.requestRebind();
    }

}
