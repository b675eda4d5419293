/*
 * Binds a progress card made of a card view root with an included item content layout, and passes
 * one ProgressItem straight to that included binding. setItem registers the item, sets bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2 and invalidates the include too. executeBindings
 * gives the item to the include when either bit is set and then binds the include in the same
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources2.IndexTable;
import org.meldafen.ecdc.R;
import progressitem.ProgressItem;

public class ProgressOverviewBinding2 extends ProgressCardBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are two slots: the card root in slot 0 holds the include, whose binding goes in
        // slot 1; no other views need ids, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"progress_overview_item_content"},
            new int[] {1},
            new int[] {R.layout.progress_overview_item_content});
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    public final ProgressItemContentBaseBinding contentInclude;

    public ProgressOverviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ProgressOverviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.cardView.setTag(null);
        this.contentInclude = (ProgressItemContentBaseBinding) bindings[1];
        // Ties the include to this binding, so the full-refresh and pending checks below also
        // cover it.
        setContainedBinding(this.contentInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        contentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (IndexTable.item == variableId) {
            setItem((ProgressItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable ProgressItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ProgressItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ProgressItem Item, int fieldId) {
        // Only a whole-object change sets the item bit; any other property id returns false here.
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        progressitem.ProgressItem item = mItem;
        // 0x3 means a new item or a full refresh; the include receives the same object, null
        // included, through its own setItem.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentInclude.setItem(item);
        }
        // The include binds now, in this pass, not in a later pass of its own.
        executeBindingsOn(contentInclude);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
