/*
 * Binds the bottom button layout. The two-argument constructor maps the inflated view tree into
 * three slots, using sViewsWithIds to place the image and text views in slots 1 and 2, and hands
 * both to the superclass. No variable is bound, so executeBindings only clears the flag that
 * invalidateAll sets, and hasPendingBindings reports work only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class BottomButtonBinding extends ImageTextItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array returned by mapBindings; the constructor takes slot 0 as
        // the root LinearLayout.
        sViewsWithIds.put(ViewIds.image_bottom_button, 1);
        sViewsWithIds.put(ViewIds.text_bottom_button, 2);
    }

    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public BottomButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BottomButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value, so no variable is ever reported as
        // unknown.
        return true;
    }
}
