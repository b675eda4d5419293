/*
 * Binds a dialog layout with a progress floating action button, cancel and okay buttons, a scroll
 * view, title and message text and an icon to the view fields of ProgressFabBindingBase. The
 * constructor maps views into a ten-slot array by index and passes them up, then invalidateAll
 * sets the single dirty bit. executeBindings consumes that bit to attach a touch-scale effect to
 * the button; no variable or observed field sets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewAnimations;
import app.resources2.ViewIds;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public class ProgressDialogBinding2 extends ProgressFabBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its index in the bindings array; slots 0 and 1, the root
        // layout and the button, are not listed here.
        sViewsWithIds.put(ViewIds.root_view, 2);
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.text_message_primary, 4);
        sViewsWithIds.put(ViewIds.content_container, 5);
        sViewsWithIds.put(ViewIds.button_container, 6);
        sViewsWithIds.put(ViewIds.button_cancel, 7);
        sViewsWithIds.put(ViewIds.button_okay, 8);
        sViewsWithIds.put(ViewIds.image_top_icon, 9);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public ProgressDialogBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }
    public ProgressDialogBinding2(DataBindingComponent component, View root,
            Object[] bindings) {
        // The 0 tells the base class this binding observes no local fields, which is why
        // onFieldChange has no case to handle.
        super(component, root, 0
            , (ProgressableFloatingActionButton) bindings[1]
            , (Button) bindings[7]
            , (LinearLayout) bindings[6]
            , (Button) bindings[8]
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[9]
            , (ScrollView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.submitFab.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a bit set by another thread
            // after this point survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewAnimations.attachTouchScale(this.submitFab, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
