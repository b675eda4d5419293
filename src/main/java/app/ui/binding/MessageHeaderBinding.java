/*
 * Binds a label string and an optional color id to a header row with an image and a title, and
 * attaches a touch-scale effect to its container. There are no observable fields. setLabel and
 * setColorId, called directly or through setVariable, set bits 0x1 and 0x2 in dirtyFlags, and 0x4
 * marks a full invalidation. executeBindings clears these bits, loads the image from the color id
 * when 0x2 or 0x4 is set, and sets the title text when 0x1 or 0x4 is set. It attaches the touch
 * effect only on a full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewAnimations;
import app.binding.adapters.ImageLoaders;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.IndexTable;

public class MessageHeaderBinding extends ThemeItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout container;
    public final ImageView image;
    public final TextView title;

    public MessageHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public MessageHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, view, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        image = (ImageView) bindings[1];
        image.setTag(null);
        title = (TextView) bindings[2];
        title.setTag(null);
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
            dirtyFlags = 4L;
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
        if (IndexTable.label == variableId) {
            setLabel((String) variable);
        }
        else if (IndexTable.colorId == variableId) {
            // The cast throws ClassCastException if the value is not an Integer, while null passes
            // through to setColorId.
            setColorId((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.label);
        super.requestRebind();
    }

    @Override
    public void setColorId(Integer ColorId) {
        this.colorId = ColorId;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IndexTable.colorId);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String label = this.label;
        Integer colorId = this.colorId;
        int colorIdInt = 0;
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null color id into 0 instead of throwing.
            colorIdInt = ViewDataBinding.safeUnbox(colorId);
        }
        if ((dirtyFlags & 4) != 0) {
            // Only the full-invalidation bit triggers this, so setLabel or setColorId never attach
            // the effect again.
            ViewAnimations.attachTouchScale(this.container, true);
        }
        if ((dirtyFlags & 6) != 0) {
            // Only the second argument carries data here; the URL and both fallback drawables are
            // null.
            ImageLoaders.loadImageWithFallback(this.image, colorIdInt, null, null, null);
        }
        if ((dirtyFlags & 5) != 0) {
            // Mask 5 is the label bit plus the full-invalidation bit.
            TextViewBindingAdapter.setText(this.title, label);
        }
    }
}
