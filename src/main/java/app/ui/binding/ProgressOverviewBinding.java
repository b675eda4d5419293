/*
 * Binds a ProgressItem to a card that contains an included progress-content layout. setItems
 * registers the item in observed slot 1, sets bit 1 and requests a rebind; executeBindings then
 * hands the item to the included binding and runs that child's pending bindings on every pass.
 * Pending checks and invalidation are both forwarded to the child, so hasPendingBindings and
 * invalidateAll cover the whole card.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import progressitem.ProgressItem;
import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class ProgressOverviewBinding extends CardListBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Eight binding slots. The progress_overview_item_content layout is included inside slot
        // 1, the header, and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"progress_overview_item_content"}
                , new int[]{3}
                , new int[]{LayoutIds.progress_overview_item_content});
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id: loading bar 2, card 4, divider 5, recycler 6 and empty-list text 7.
        sViewsWithIds.put(ViewIds.loading_progress_bar, 2);
        sViewsWithIds.put(ViewIds.card_view, 4);
        sViewsWithIds.put(ViewIds.divider, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
        sViewsWithIds.put(ViewIds.empty_list_tv, 7);
    }

    public final LinearLayout content;
    public final RelativeLayout headerLayout;
    /**
     * Bit 0 (value 1) means the included binding changed, bit 1 (value 2) means items changed and
     * bit 2 (value 4) means a full rebind.
     */
    public long mDirtyFlags;

    public ProgressOverviewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public ProgressOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the included binding and slot 1 to the items,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (CardView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[7]
                , (ProgressItemContentBaseBinding) bindings[3]
                , (View) bindings[2]
                , (RecyclerView) bindings[6]
        );
        this.mDirtyFlags = -1L;
        // Registers the included binding as a child of this one.
        setContainedBinding(this.progressContent);
        this.content = (LinearLayout) bindings[0];
        this.content.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProgressItem items = this.items;

        // Mask 6 covers the items bit and the full-rebind bit. Example: after setItems the flags
        // are 2, and 2 & 6 = 2, so setItem runs; a child-only change gives 1 & 6 = 0 and skips it.
        if ((dirtyFlags & 6L) != 0L) {
            this.progressContent.setItem(items);
        }
        // Runs on every pass, so the child's own pending changes are flushed even when only bit 0
        // was set.
        ViewDataBinding.executeBindingsOn(this.progressContent);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the lock is released; the card counts as pending whenever the child is.
        if (this.progressContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included views.
        this.progressContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressContent((ProgressItemContentBaseBinding) object, fieldId);
            case 1:
                return onChangeItems((ProgressItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexTable.slotItems == variableId) {
            setItems((ProgressItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(ProgressItem items) {
        // Moves the change listener to the new item; from then on, onChangeItems receives that
        // item's callbacks.
        updateRegistration(1, items);
        this.items = items;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(IndexTable.slotItems);
        super.requestRebind();

    }
    public final boolean onChangeProgressContent(ProgressItemContentBaseBinding progressContent, int fieldId) {
        // Only a whole-object change counts here; a specific property id returns false and sets no
        // bit.
        if (fieldId != IndexTable.slotAll) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeItems(ProgressItem items, int fieldId) {
        // The items follow the same rule: any id other than slotAll is ignored.
        if (fieldId != IndexTable.slotAll) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

}
