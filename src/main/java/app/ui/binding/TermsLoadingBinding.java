/*
 * Binding for a terms loading screen with a header image, a progress container and bar, a centre
 * image, a footer text and a terms button, all found by id and passed to ProgressButtonBinding. It
 * binds no variables: the dirty flags only signal the first bind, and executeBindings just clears
 * them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import org.meldafen.ecdc.ui.common.CircularProgressBar;

public class TermsLoadingBinding extends ProgressButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 holds the root layout.
        sViewsWithIds.put(ViewIds.image_header, 1);
        sViewsWithIds.put(ViewIds.progress_container, 2);
        sViewsWithIds.put(ViewIds.progress_bar_custom, 3);
        sViewsWithIds.put(ViewIds.image_center, 4);
        sViewsWithIds.put(ViewIds.text_footer, 5);
        sViewsWithIds.put(ViewIds.button_terms_and_conditions, 6);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public TermsLoadingBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root plus the six views mapped by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public TermsLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the order the super constructor takes them, not in slot order: button 6,
        // centre image 4, header 1, bar 3, container 2, footer 5.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (CircularProgressBar) bindings[3]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // The one bit keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as set, and the value is discarded.
        return true;
    }
}
