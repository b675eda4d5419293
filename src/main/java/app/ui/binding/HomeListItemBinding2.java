/*
 * Binds an observable HomeListItem to a card row that has an image, a badge, a subtitle and a
 * message. setItem and onChangeItem only set bits in pendingFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock, reads from the item only the
 * values whose bits are dirty, and then writes those values to the views. Bit 0x1 marks the whole
 * item, bits 0x2 to 0x400 mark single properties, and 0x800 marks a full invalidation. Every guard
 * mask includes 0x1 and 0x800, so replacing the item or invalidating refreshes every view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ImageLoaders;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.item.HomeListItem;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.resources2.IndexTable;
import app.resources2.ViewIds;

public class HomeListItemBinding2 extends PeekCardBaseBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id image_enter into slot 6 of the array built by mapBindings; the
        // second constructor passes that slot to the base class as an ImageView.
        sViewsWithIds.put(ViewIds.image_enter, 6);
    }

    /**
     * Starts with every bit set, so a pending binding is reported even before the constructor
     * calls invalidateAll, which narrows the flags to 0x800.
     */
    public long pendingFlags = -1L;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits and is picked up by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        float itemPadding = 0f;
        HomeListItem item = mItem;
        String itemBadgeText = null;
        boolean itemIsPage = false;
        String itemImageUrl = null;
        int itemImageResource = 0;
        int itemMessageColor = 0;
        Drawable itemBadgeBackground = null;
        int imageVisibility = 0;
        Spanned itemMessage = null;
        int badgeVisibility = 0;
        int subtitleVisibility = 0;
        String itemSubtitle = null;

        // 0xfff covers bits 0x1 through 0x800; if none of them is set, no item value is read and
        // no view is written.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x819 combines imageUrl (0x10), imageResource (0x8), the whole item and
            // invalidation. With a null item the URL stays null and the resource stays 0.
            if (((dirtyFlags & 0x819L) != 0)) {

                    if (item != null) {
                        itemImageUrl = item.getHeaderImagePath();
                        itemImageResource = item.getIcon();
                    }
            }
            if (((dirtyFlags & 0xc01L) != 0)) {

                    if (item != null) {
                        itemMessageColor = item.getColor();
                    }
            }
            if (((dirtyFlags & 0x821L) != 0)) {

                    if (item != null) {
                        itemBadgeBackground = item.getBadgeBackground();
                    }
            }
            // 0x805 is the imageVisible bit plus 0x1 and 0x800. A null item leaves the flag false,
            // so the image is set to GONE rather than INVISIBLE and frees its space.
            if (((dirtyFlags & 0x805L) != 0)) {
                    boolean itemImageVisible = false;

                    if (item != null) {
                        itemImageVisible = item.isShowImage();
                    }
                    if((dirtyFlags & 0x805L) != 0) {
                        if(itemImageVisible) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    imageVisibility = ((itemImageVisible)
                        ? (View.VISIBLE)
                        : (View.GONE));
            }
            if (((dirtyFlags & 0xa01L) != 0)) {

                    if (item != null) {
                        itemMessage = item.getText();
                    }
            }
            // The badge's visibility comes from isShowTime, and its text comes from getTime
            // further down.
            if (((dirtyFlags & 0x881L) != 0)) {
                    boolean itemBadgeVisible = false;

                    if (item != null) {
                        itemBadgeVisible = item.isShowTime();
                    }
                    if((dirtyFlags & 0x881L) != 0) {
                        if(itemBadgeVisible) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    badgeVisibility = ((itemBadgeVisible)
                        ? (View.VISIBLE)
                        : (View.GONE));
            }
            // The subtitle shows getTitle; a null or empty title hides the view, for example ""
            // becomes GONE and "Hi" becomes VISIBLE.
            if (((dirtyFlags & 0x901L) != 0)) {

                    if (item != null) {
                        itemSubtitle = item.getTitle();
                    }

                    boolean subtitleEmpty = TextUtils.isEmpty(itemSubtitle);
                if((dirtyFlags & 0x901L) != 0) {
                    if(subtitleEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    subtitleVisibility = ((subtitleEmpty)
                        ? (View.GONE)
                        : (View.VISIBLE));
            }
            if (((dirtyFlags & 0x841L) != 0)) {

                    if (item != null) {
                        itemBadgeText = item.getTime();
                    }
            }
            // 0x803 guards the kind; a null item leaves the kind at 0, which selects the message
            // padding.
            if (((dirtyFlags & 0x803L) != 0)) {
                    int itemType = 0;

                    if (item != null) {
                        itemType = item.getKind();
                    }

                    // type 2 gets the page padding, every other type the message padding
                    itemIsPage = itemType == 2;
                if((dirtyFlags & 0x803L) != 0) {
                    if(itemIsPage) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // getDimension returns pixels as a float, so the padding follows the screen
                // density; for example kind 2 selects the page padding and kind 0 selects the
                // message padding.
                itemPadding = this.itemLayout.getResources().getDimension(itemIsPage ? DimenResources.home_list_item_vert_padding_page : DimenResources.home_list_item_vert_padding_message);
            }
        }
        // Each view is written under the same mask that guarded its read. A view is touched only
        // when its data is dirty, and the default values are written only when the item itself is
        // null.
        if ((dirtyFlags & 0x805L) != 0) {

            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x819L) != 0) {

            // Both placeholder drawables are fetched from the image view's context on every pass;
            // the loader receives the item's icon resource and header image path together.
            ImageLoaders.loadImageWithFallback(this.imageView, itemImageResource, itemImageUrl, AppCompatResources.getDrawable(this.imageView.getContext(), Drawable2.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(this.imageView.getContext(), Drawable2.ic_placeholder_error_grey_48dp));
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // The same value goes to top and bottom so the row stays vertically symmetric.
            ViewBindingAdapter.setPaddingTop(this.itemLayout, itemPadding);
            ViewBindingAdapter.setPaddingBottom(this.itemLayout, itemPadding);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            ViewBindingAdapter.setBackground(this.badgeText, itemBadgeBackground);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            TextViewBindingAdapter.setText(this.badgeText, itemBadgeText);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.badgeText.setVisibility(badgeVisibility);
        }
        // Subtitle text and visibility share bit 0x901 and are always updated together.
        if ((dirtyFlags & 0x901L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, itemMessage);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.messageText.setTextColor(itemMessageColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 is included in every mask, so the next pass
                // rebinds all views whatever bits were pending.
                pendingFlags = 0x800L;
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
        // Local field 0 is the item registered in setItem; this binding observes no other field.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((HomeListItem) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each observable property id to its own dirty bit. _all sets 0x1, which every mask
     * includes, so a wholesale change refreshes everything; an unknown id returns false and
     * schedules nothing.
     */
    public final boolean onChangeItem(HomeListItem Item, int fieldId) {
        switch (fieldId) {
            case IndexTable._all: {
                synchronized(this) {
                        pendingFlags |= 0x1L;
                }
                return true;
            }
            case IndexTable.type: {
                synchronized(this) {
                        pendingFlags |= 0x2L;
                }
                return true;
            }
            case IndexTable.imageVisible: {
                synchronized(this) {
                        pendingFlags |= 0x4L;
                }
                return true;
            }
            case IndexTable.imageResource: {
                synchronized(this) {
                        pendingFlags |= 0x8L;
                }
                return true;
            }
            case IndexTable.imageUrl: {
                synchronized(this) {
                        pendingFlags |= 0x10L;
                }
                return true;
            }
            case IndexTable.badgeBackground: {
                synchronized(this) {
                        pendingFlags |= 0x20L;
                }
                return true;
            }
            case IndexTable.badgeText: {
                synchronized(this) {
                        pendingFlags |= 0x40L;
                }
                return true;
            }
            case IndexTable.badgeVisible: {
                synchronized(this) {
                        pendingFlags |= 0x80L;
                }
                return true;
            }
            case IndexTable.subtitle: {
                synchronized(this) {
                        pendingFlags |= 0x100L;
                }
                return true;
            }
            case IndexTable.message: {
                synchronized(this) {
                        pendingFlags |= 0x200L;
                }
                return true;
            }
            case IndexTable.messageColor: {
                synchronized(this) {
                        pendingFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (IndexTable.item == variableId) {
            setItem((HomeListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(HomeListItem Item) {
        // Moves the property observer from the old item to the new one under local id 0, so the
        // later changes reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // Tells observers of this binding that its item variable changed, and only then schedules
        // the rebind.
        notifyPropertyChanged(IndexTable.item);
        super.requestRebind();
    }

    public HomeListItemBinding2(DataBindingComponent _bindingComponent, View root) {
        // Seven slots: five numbered views found by their binding tags and the image_enter view
        // placed in slot 6.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public HomeListItemBinding2(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The array slots are passed in the order the base constructor expects: slot 0 is the
        // card, slot 1 the relative layout, slots 2 and 6 images, and slots 3 to 5 text views.
        super(_bindingComponent, root, 1
            , (CardView) bindings[0]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so the tags are free for
        // other uses.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.itemLayout.setTag(null);
        this.badgeText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets the 0x800 flag so the first pass binds every view.
        invalidateAll();
    }


}
