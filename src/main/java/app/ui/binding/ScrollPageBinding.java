/*
 * Binds a scroll view root that wraps one included content page layout, and passes a
 * ContentPageState to the include as its view model. setItem registers the state, sets bit 0x1 and
 * requests a rebind. invalidateAll sets 0x2 and invalidates the include. executeBindings forwards
 * the state when either bit is set and then binds the include at once, so both update in one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources2.IndexTable;
import org.meldafen.ecdc.R;
import app.contentpage.ContentPageState;

public class ScrollPageBinding extends ScrollPageBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the scroll view root that holds the include and slot 1 the included binding;
        // sViewsWithIds is null because no other views are mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_page_item_fragment_item_basic"},
            new int[] {1},
            new int[] {R.layout.content_page_item_fragment_item_basic});
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    public final ScreenBaseBinding contentInclude;

    public ScrollPageBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ScrollPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[0]
            );
        this.contentInclude = (ScreenBaseBinding) bindings[1];
        setContainedBinding(this.contentInclude);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes a full refresh reach its bindings.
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
            setItem((ContentPageState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable ContentPageState Item) {
        // Replaces any earlier registered state at local field 0; its whole-object change notices
        // come back through onFieldChange.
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
                return onChangeItem((ContentPageState) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ContentPageState Item, int fieldId) {
        // Only _all sets the item bit; other property ids return false and do not rebind this
        // layout.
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
        app.contentpage.ContentPageState item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // The include takes the state through setViewModel, not through a method named setItem
            // like this class's setter.
            this.contentInclude.setViewModel(item);
        }
        executeBindingsOn(contentInclude);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
