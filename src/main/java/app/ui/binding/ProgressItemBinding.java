/*
 * Binds an observable ProgressItem to a row with a thumbnail, a progress bar, a title and a
 * message. Property changes and setItem set bits in pendingFlags and request a rebind, and
 * executeBindings then takes and clears the bits under the lock. It reads only the dirty values
 * and writes them to the views. Bit 0x1 marks the whole item, 0x2 to 0x40 mark thumbnail URL,
 * message, color, max, progress and title, and 0x80 marks a full invalidation included in every
 * mask.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ImageLoaders;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import progressitem.ProgressItem;
import app.resources2.Drawable2;
import app.resources2.IndexTable;

public  class ProgressItemBinding extends ProgressItemContentBaseBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because every bound view is found through its binding tag; none is looked up by id.
        sViewsWithIds = null;
    }

    /**
     * All bits are set initially; invalidateAll in the constructor then replaces them with 0x80.
     */
    public long pendingFlags = -1L;

    /**
     * Belongs to this subclass rather than the base binding, so the constructor fills it after
     * super returns.
     */
    public final RelativeLayout rootLayout;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one lock keeps any change made during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        ProgressItem item = mItem;
        int itemProgress = 0;
        String itemThumbnailUrl = null;
        int itemColor = 0;
        int itemMax = 0;
        String itemTitle = null;
        Spanned itemMessage = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 combines the thumbnail URL bit 0x2 with 0x1 and 0x80; with a null item the URL
            // stays null.
            if (((dirtyFlags & 0x83L) != 0)) {

                    if (item != null) {
                        itemThumbnailUrl = item.getThumbnailUrl();
                    }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {

                    if (item != null) {
                        itemProgress = item.getProgress();
                    }
            }
            // max and progress have separate bits, 0x10 and 0x20, so one can change without the
            // other being rewritten.
            if (((dirtyFlags & 0x91L) != 0)) {

                    if (item != null) {
                        itemMax = item.getMax();
                    }
            }
            if (((dirtyFlags & 0x89L) != 0)) {

                    if (item != null) {
                        itemColor = item.getColor();
                    }
            }
            if (((dirtyFlags & 0x85L) != 0)) {

                    if (item != null) {
                        itemMessage = item.getMessage();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (item != null) {
                        itemTitle = item.getTitle();
                    }
            }
        }
        // Only the thumbnail URL is given to the loader; the resource argument is fixed at -1,
        // where the home list row passes the item's icon.
        if ((dirtyFlags & 0x83L) != 0) {

            ImageLoaders.loadImageWithFallback(this.thumbnail, -1, itemThumbnailUrl, AppCompatResources.getDrawable(this.thumbnail.getContext(), Drawable2.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(this.thumbnail.getContext(), Drawable2.ic_placeholder_error_grey_48dp));
        }
        // setMax runs before setProgress because ProgressBar clamps progress to the current max.
        // For example, going from max 100 to max 200 with progress 150 would leave progress at 100
        // if the order were reversed.
        if ((dirtyFlags & 0x91L) != 0) {

            this.progressBar.setMax(itemMax);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.progressBar.setProgress(itemProgress);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, itemMessage);
        }
        // Color is applied after the message text, each under its own bit, so a color change alone
        // does not reset the text.
        if ((dirtyFlags & 0x89L) != 0) {

            this.messageText.setTextColor(itemColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 instead of ORing it; since every mask contains 0x80, the next pass
                // rewrites every view.
                pendingFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered item, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ProgressItem) object, fieldId);
        }
        return false;
    }

    /**
     * Each property id sets one bit; an unknown id returns false and leaves the flags unchanged.
     */
    public final boolean onChangeItem(ProgressItem Item, int fieldId) {
        switch (fieldId) {
            case IndexTable._all: {
                synchronized(this) {
                        pendingFlags |= 0x1L;
                }
                return true;
            }
            case IndexTable.thumbnailUrl: {
                synchronized(this) {
                        pendingFlags |= 0x2L;
                }
                return true;
            }
            case IndexTable.message: {
                synchronized(this) {
                        pendingFlags |= 0x4L;
                }
                return true;
            }
            case IndexTable.color: {
                synchronized(this) {
                        pendingFlags |= 0x8L;
                }
                return true;
            }
            case IndexTable.max: {
                synchronized(this) {
                        pendingFlags |= 0x10L;
                }
                return true;
            }
            case IndexTable.progress: {
                synchronized(this) {
                        pendingFlags |= 0x20L;
                }
                return true;
            }
            case IndexTable.title: {
                synchronized(this) {
                        pendingFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the item variable; any other id reports false.
        if (IndexTable.item == variableId) {
            setItem((ProgressItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ProgressItem Item) {
        // Switches the observer to the new item under local id 0 before storing it, so the
        // property callbacks arrive through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.item);
        super.requestRebind();
    }

    public ProgressItemBinding(DataBindingComponent _bindingComponent, View root) {
        // Five slots: the root layout at 0 and four tagged views at 1 to 4.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ProgressItemBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are passed in the base constructor's order: 1 is the thumbnail, 3 the
        // progress bar, and 2 and 4 the text views.
        super(_bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.thumbnail.setTag(null);

        // Slot 0 is the root RelativeLayout; it is cast and stored here because the base
        // constructor does not take it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Starts the first full bind with the 0x80 flag.
        invalidateAll();
    }


}
