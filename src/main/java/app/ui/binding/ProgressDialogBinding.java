/*
 * Binds the progress dialog layout but binds no data, since there are no variables and no observed
 * fields, so a binding pass only clears the pending flag. The constructor locates the layout's 14
 * views once and hands them to ProgressLayoutBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.q42.android.scrollingimageview.ScrollingImageView;

import app.resources2.ViewIds;

public class ProgressDialogBinding extends ProgressLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the 12 views looked up by resource id fixed slots 2 to 13; slots 0 and 1, the scroll
     * view and the linear layout, are found through binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ViewIds.progress_bar, 2);
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.text_message_primary, 4);
        sViewsWithIds.put(ViewIds.image, 5);
        sViewsWithIds.put(ViewIds.progress_bar_fancy, 6);
        sViewsWithIds.put(ViewIds.scrolling_background, 7);
        sViewsWithIds.put(ViewIds.scrolling_foreground, 8);
        sViewsWithIds.put(ViewIds.progress_bar_fun_item, 9);
        sViewsWithIds.put(ViewIds.text_message_secondary, 10);
        sViewsWithIds.put(ViewIds.progress_bar_horizontal, 11);
        sViewsWithIds.put(ViewIds.button_cancel, 12);
        sViewsWithIds.put(ViewIds.button_okay, 13);
    }

    public final LinearLayout rootLayout;

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observable fields, which matches onFieldChange reacting to none.
        super(bindingComponent, view, 0, (Button) bindings[12], (Button) bindings[13], (ImageView) bindings[5], (View) bindings[2], (FrameLayout) bindings[6], (ImageView) bindings[9], (ProgressBar) bindings[11], (ScrollView) bindings[0], (ScrollingImageView) bindings[7], (ScrollingImageView) bindings[8], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Only the two tag-located views need their binding marker cleared.
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, and it only marks a pass as pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized (this) {
            // No view is updated here; clearing the flag is what makes hasPendingBindings report
            // false afterwards.
            this.mDirtyFlags = 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
