/*
 * Wires the consent dialog views found in the inflated layout into typed fields and keeps a single
 * dirty flag. The layout binds no variables and registers no observables. So executeBindings only
 * clears that flag, and the binding tracks nothing beyond whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class ConsentDialogBindingImpl extends ConsentDialogBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are keyed by view id, and the constructor reads slot 0 as the ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dialog_title, 1);
        sViewsWithIds.put(ViewIds.dialog_message, 2);
        sViewsWithIds.put(ViewIds.checkbox_marketing_consent, 3);
        sViewsWithIds.put(ViewIds.button_disagree, 4);
        sViewsWithIds.put(ViewIds.button_agree, 5);
    }
    // views
    public final ScrollView scrollView;

    public ConsentDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root plus the five ids above; sIncludes is null because no other
        // layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ConsentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, since nothing here registers an observable. The slots
        // are handed over in reverse order: slot 5 becomes agreeButton, and so on down to slot 1
        // as titleText.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (AppCompatCheckBox) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Setting the flag means the first pass runs executeBindings, which only resets it to 0.
        invalidateAll();
    }
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
