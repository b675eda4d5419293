/*
 * Shows an AppHeaderItem's title, converted from HTML, in one TextView, and redraws it when the
 * item or its title changes. setItem and onItemChanged set bits in dirtyFlags under the lock.
 * executeBindings takes and clears those bits, then sets the text if any of them was set. The item
 * is observed through field slot 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.format.TextUtils2;
import app.resources2.IndexTable;
import app.theme.AppHeaderItem;

public class SingleItemBindingImpl extends SingleItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout container;
    public final TextView messageText;

    public SingleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the LinearLayout at 0 and the TextView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SingleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, is reserved for the item registered in setItem.
        super(bindingComponent, root, 1
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is invalidate-all, 0x1 the item and 0x2 its title, so the 0x7 mask below
            // means any change.
            dirtyFlags = 4;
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
        switch (localFieldId) {
        case 0 :
            return onItemChanged((AppHeaderItem) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids other than _all and title return false and leave the flags untouched, so no
     * rebind follows.
     */
    public final boolean onItemChanged(AppHeaderItem item, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.title) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false.
        if (IndexTable.item == variableId) {
            setItem((app.theme.AppHeaderItem) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(app.theme.AppHeaderItem item) {
        // Moves the change listener onto the new item before storing it, so that item's title
        // changes reach onItemChanged.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps any change that arrives during binding for
            // the next pass.
            this.dirtyFlags = 0;
        }
        AppHeaderItem item = this.item;
        java.lang.String itemTitle = null;
        java.lang.CharSequence modelTitleString = null;

        // Every bit feeds the same single text view, so any of the three causes the title to be
        // reread and converted.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // This value is replaced straight away by the fromHtml result below.
                    modelTitleString = itemTitle;
                }
                // fromHtml runs on every pass that reaches here, including when item is null and
                // itemTitle is still null.
                modelTitleString = TextUtils2.fromHtml(itemTitle);
        }
        // For example, a title change alone gives flags 0x2, which passes 0x7, so the converted
        // title is set on messageText.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelTitleString);
        }
    }
}
