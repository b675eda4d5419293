/*
 * Binds a registration input row from three plain, unobserved variables. setValue, setLabel and
 * setEmpty store the hint, title and empty flag, set one dirty bit each and request a rebind, and
 * setVariable routes variable ids to those setters. executeBindings copies and clears the bits
 * under the lock, then writes the title text, the hint text and, from the empty flag, the hint's
 * text color, touching only what changed. With no observable fields, onFieldChange marks nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ColorIds;
import app.resources2.IndexTable;

public class RegisterInputBinding extends InputFieldBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final RelativeLayout inputLayout;

    public RegisterInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RegisterInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields; the title and hint come from slots 1 and 2, the
        // RelativeLayout from slot 0.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.inputLayout = (RelativeLayout) bindings[0];
        this.inputLayout.setTag(null);
        this.titleView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String hint = this.hint;
        int textColor = 0;
        String title = this.title;
        boolean empty = this.isEmpty;
        // Mask 0xC covers bit 4 (empty changed) and bit 8 (full refresh), so the color is
        // recomputed for either.
        if ((dirty & 0xC) != 0) {
            if ((dirty & 0xC) != 0) {
                // Bits 0x10 and 0x20 record which branch was taken in the local copy only; the
                // masks below test bits 1, 2, 4 and 8.
                if (empty) {
                    dirty |= 0x20;
                } else {
                    dirty |= 0x10;
                }
            }
            if (empty) {
                textColor = ColorIds.registerInputEmpty;
            } else {
                textColor = ColorIds.registerInputSet;
            }
            // The chosen value is a color resource id; getColorFromResource resolves it against
            // the hint view's context into a color int before it is applied.
            int colorFromResource = getColorFromResource(this.hintView, textColor);
            textColor = colorFromResource;
        }

        // 0xA is the title bit 2 or the full refresh bit 8; the next mask, 9, is the hint bit 1 or
        // the full refresh.
        if ((dirty & 0xA) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirty & 9) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, hint);
        }
        if ((dirty & 0xC) != 0) {
            this.hintView.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit included in every mask in executeBindings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean tmp = true;
        // An unknown id returns false; a null value for the empty variable throws
        // NullPointerException when the Boolean is unboxed for setEmpty.
        if (IndexTable.inputHint != variableId) {
            if (IndexTable.inputTitle != variableId) {
                if (IndexTable.inputEmpty != variableId) {
                    tmp = false;
                } else {
                    setEmpty((Boolean) variable);
                }
            } else {
                setLabel((String) variable);
            }
        } else {
            setValue((String) variable);
        }
        return tmp;
    }

    @Override
    public void setLabel(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Observers of this binding are told of the new title now, while the views change only
        // when the rebind requested next runs executeBindings.
        notifyPropertyChanged(IndexTable.inputTitle);
        super.requestRebind();
    }

    @Override
    public void setValue(String hint) {
        this.hint = hint;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(IndexTable.inputHint);
        super.requestRebind();
    }

    @Override
    public void setEmpty(boolean empty) {
        this.isEmpty = empty;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(IndexTable.inputEmpty);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // No views are found by view id, so all three slots come from the layout's binding tags.
        sViewsWithIds = null;
    }
}
