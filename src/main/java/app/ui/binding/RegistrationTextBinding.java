/*
 * Binds a label, a helper text and the enabled and checked states to a registration row with an
 * icon, a helper line and a label. Each setter stores its value and sets one bit in dirtyFlags:
 * 0x1 label, 0x2 enabled, 0x4 checked and 0x8 helper text, with 0x20 for a full invalidation.
 * Nothing is observed, so onFieldChange always returns false. executeBindings clears the bits and
 * recomputes the icon visibility and helper color from enabled, the label color from enabled and
 * checked together, and each of the two texts from its own bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.IndexTable;
import app.resources2.ColorIds;
import util.ColorResolver;

public class RegistrationTextBinding extends ItemInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = 0xffffffffffffffffL;
    public final RelativeLayout root;

    public RegistrationTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public RegistrationTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are 0 root, 1 helper, 2 label and 3 icon.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        icon.setTag(null);
        root = (RelativeLayout) bindings[0];
        root.setTag(null);
        helper.setTag(null);
        label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexTable.labelText == variableId) {
            setLabelText((String) variable);
        }
        else if (IndexTable.inputEnabled == variableId) {
            // The Boolean is unboxed for the primitive setter, so a null value for inputEnabled or
            // checked throws NullPointerException.
            setInputEnabled((Boolean) variable);
        }
        else if (IndexTable.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (IndexTable.helperText == variableId) {
            setHelperText((String) variable);
        }
        else if (IndexTable.hintColor == variableId) {
            setHintColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabelText(String LabelText) {
        this.labelText = LabelText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.labelText);
        super.requestRebind();
    }

    @Override
    public void setInputEnabled(boolean InputEnabled) {
        this.enabled = InputEnabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IndexTable.inputEnabled);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IndexTable.checked);
        super.requestRebind();
    }

    @Override
    public void setHelperText(String HelperText) {
        this.helperText = HelperText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IndexTable.helperText);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String labelText = this.labelText;
        boolean enabled = this.enabled;
        boolean checked = this.checked;
        String helperText = this.helperText;
        int iconVisibility = 0;
        int helperTextColor = 0;
        int labelTextColor = 0;
        // 38 is 0x20 | 0x4 | 0x2, so a change to either enabled or checked recomputes the label
        // color; 34 (0x20 | 0x2) limits the icon and helper color to enabled changes. Example:
        // setChecked alone sets 0x4, which passes 38 but not 34.
        if ((dirtyFlags & 38) != 0) {
            if ((dirtyFlags & 34) != 0) {
                // These branch markers live in the local copy only; no later test here reads any
                // bit from 0x40 to 0x200.
                dirtyFlags |= enabled ? 0x80L : 0x40L;
                dirtyFlags |= enabled ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 34) != 0) {
                // Example: enabled false picks the disabled color and makes the icon INVISIBLE,
                // which keeps its space in the layout, unlike GONE.
                helperTextColor = ViewDataBinding.getColorFromResource(this.helper, enabled ? ColorIds.registrationTextInputHeadingColor : ColorIds.registrationDisabled);
                iconVisibility = (enabled ? View.VISIBLE : View.INVISIBLE);
            }
            // ColorResolver receives both flags because the label color depends on their
            // combination.
            labelTextColor = ColorResolver.resolveTextColor(this.getRoot().getContext(), enabled, checked);
        }
        if ((dirtyFlags & 34) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.helper.setTextColor(helperTextColor);
        }
        // 40 is the helper text bit plus the full-invalidation bit, and 33 below is the label text
        // bit plus the full-invalidation bit.
        if ((dirtyFlags & 40) != 0) {
            TextViewBindingAdapter.setText(this.helper, helperText);
        }
        if ((dirtyFlags & 33) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 38) != 0) {
            this.label.setTextColor(labelTextColor);
        }
    }

    public void setHintColor(int HintColor) {
    }
}
