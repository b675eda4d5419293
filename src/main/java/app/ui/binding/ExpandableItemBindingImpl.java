/*
 * Keeps one dirty bit per observed property of the SelectableItem and sets those bits from change
 * callbacks or setItem. executeBindings copies and clears the bits under the lock, reads only the
 * properties whose bits are set and pushes them to the views. The item is registered as observed
 * field 0, so its property changes come back through onFieldChange. Clicks reach onItemClick
 * through the ViewClickListener built with source id 1.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.Drawable2;
import app.resources2.IndexTable;
import app.ui.click.ViewClickListener;
import app.viewmodel.SelectableItem;

/**
 * This binds a SelectableItem header: the title, its text size and an arrow that follows
 * the expanded state. A header click is forwarded to the item.
 */
public class ExpandableItemBindingImpl extends ExpandableItemBinding implements ViewClickListener.ClickCallback  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final ImageView arrowIcon;
    // listeners
    public final View.OnClickListener headerClickListener;

    public ExpandableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: headerLayout at 0, titleText at 1 and arrowIcon at 2, as the constructor
        // below reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ExpandableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is reserved, slot 0, which setItem fills with the SelectableItem.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.arrowIcon = (ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        headerClickListener = new ViewClickListener(this, 1);
        // Sets the invalidate-all bit, the only bit that attaches the click listener, so the first
        // executeBindings wires the header click.
        invalidateAll();
    }
    /**
     * Starts at all ones until invalidateAll in the constructor replaces it. Every access shown in
     * this class holds the instance lock.
     */
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 is viewModel, 0x2 title, 0x4 headerTextSize, 0x8 expanded and 0x10
            // invalidate-all.
            dirtyFlags = 16;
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
        // Only slot 0 is ever registered, so any other slot is reported as not handled.
        switch (localFieldId) {
        case 0 :
            return onItemChanged((SelectableItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true, which lets the library schedule a
     * rebind. An unrecognised id returns false and leaves the flags unchanged. _all sets 0x1, the
     * same bit setItem uses, so every property is reread.
     */
    public final boolean onItemChanged(SelectableItem viewModel, int fieldId) {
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
        else if (fieldId == IndexTable.headerTextSize) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == IndexTable.expanded) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false so the caller can tell it
        // was not set.
        if (IndexTable.item == variableId) {
            setItem((app.viewmodel.SelectableItem) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(app.viewmodel.SelectableItem viewModel) {
        // Registering at slot 0 moves the change listener from the previous item to this one, so
        // its later property changes arrive through onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its item variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(IndexTable.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a change arriving while the views are
            // being set lands in the cleared field and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableItem viewModel = this.viewModel;
        java.lang.String titleString = null;
        boolean expanded = false;
        Drawable arrowDrawable = null;
        int headerTextSize = 0;

        // 0x1f means any of the five bits. Each read below combines its own bit with 0x1 and 0x10.
        // For example, 0x15 = 0x1 | 0x4 | 0x10 for the text size.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.headerTextSize
                    headerTextSize = viewModel.getHeaderTextSize();
                }
                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.title
                    titleString = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // With a null viewModel, expanded stays false, so the down arrow is chosen.
                    if (viewModel != null) {
                        // read viewModel.expanded
                        expanded = viewModel.isExpanded();
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        dirtyFlags |= expanded ? 0x40L : 0x20L;
                    }
                    // expanded shows the up arrow, otherwise the down arrow
                    arrowDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowIcon.getContext(), expanded ? Drawable2.ic_arrow_drop_up_black_24dp : Drawable2.ic_arrow_drop_down_black_24dp);
                }
        }
        // For example, after a title change alone the flags are 0x2. Only the title test at 0x13
        // passes, so the arrow, listener and text size are left as they were.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, arrowDrawable);
        }
        // The listener is attached only on a full invalidate because it is fixed at construction
        // and never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.headerLayout.setOnClickListener(headerClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A null viewModel leaves titleString null, and that null is passed on unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // When viewModel is null, headerTextSize stays at its default of 0 and is passed on
            // as it stands.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, headerTextSize);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // The source id is not checked, since the one listener here uses id 1; with no item set,
        // the click is dropped.
        SelectableItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onHeaderClick();
        }
    }
}
