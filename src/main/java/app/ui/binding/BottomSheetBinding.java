/*
 * Binds a bottom-sheet layout whose scroll view holds an included content page layout, and
 * forwards one ContentPageState to that included binding as its view model. setItem registers the
 * state, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 and also invalidates the
 * included binding. executeBindings hands the state down when either bit is set and then binds the
 * included layout in the same pass, so parent and child update together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources2.IndexTable;
import org.meldafen.ecdc.R;
import app.contentpage.ContentPageState;

public class BottomSheetBinding extends SheetBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the coordinator root, 1 the scroll view that holds the
        // include, 2 the included binding and 3 to 7 the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"content_page_item_fragment_item_basic"},
            new int[] {2},
            new int[] {R.layout.content_page_item_fragment_item_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet, 3);
        sViewsWithIds.put(R.id.bottom_sheet_peek_bar, 4);
        sViewsWithIds.put(R.id.image_peek, 5);
        sViewsWithIds.put(R.id.text_peek, 6);
        sViewsWithIds.put(R.id.child_content_page_container, 7);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @androidx.annotation.NonNull
    public final ScreenBaseBinding contentInclude;

    public BottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.contentInclude = (ScreenBaseBinding) bindings[2];
        // Registers the included binding as a child of this one, which is why invalidateAll and
        // hasPendingBindings also consult it.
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
        // The included layout is invalidated too, so a full refresh redraws its bindings as well.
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
        // Pending work in the included binding counts as pending here.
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
        // Only a whole-object change (_all) sets the item bit; any other property id returns false
        // and causes no rebind here.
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
        // 0x3 covers both a new item and a full refresh; in either case the same state object,
        // possibly null, is passed to the include.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentInclude.setViewModel(item);
        }
        // Runs the included binding's pending work now, not in a later pass of its own.
        executeBindingsOn(contentInclude);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
