/*
 * Binds a home list card to a HomeListItem: title text and visibility, image, background, vertical
 * padding chosen by item kind, subtitle and detail text. setItem registers the item and sets bit
 * 0x1, each observed property change sets its own bit in onChangeItem, and invalidateAll sets
 * 0x100. executeBindings takes and clears the bits, calls only the getters whose masks are hit and
 * updates only the matching views. Every mask contains 0x1 and 0x100, so a new item or a full
 * refresh rewrites every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources2.IndexTable;
import org.meldafen.ecdc.R;
import app.home.item.HomeListItem;
import app.binding.adapters.ImageLoaders;

public class HomeListItemBinding extends CardItemBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the card view has an id and no binding expression; it lands in slot 6, while slots 1 to
     * 5 hold the bound views and slot 0 the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    public HomeListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public HomeListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the layout: card view 6, image 5, container 2, title 1, subtitle
        // 4, detail 3.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.cardImage.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit and is part of every mask in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (IndexTable.item == variableId) {
            setItem((HomeListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable HomeListItem Item) {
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
                return onChangeItem((HomeListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each property has its own bit: title 0x2, titleVisible 0x4, background 0x8, pageType 0x10,
     * text 0x20, subtitle 0x40, imageUrl 0x80. A true return lets a rebind be scheduled, and an
     * unlisted id returns false.
     */
    public final boolean onChangeItem(HomeListItem Item, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == IndexTable.titleVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == IndexTable.background) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == IndexTable.pageType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == IndexTable.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == IndexTable.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == IndexTable.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
        float containerPadding = 0;
        app.home.item.HomeListItem item = mItem;
        java.lang.String itemTitle = null;
        android.graphics.drawable.Drawable itemBackground = null;
        java.lang.String itemImageUrl = null;
        boolean itemTitleVisible = false;
        int itemTitleVisibility = 0;
        int itemPageType = 0;
        boolean itemPageTypeIsPage = false;
        android.text.Spanned itemText = null;
        java.lang.String itemSubtitle = null;

        // 0x1ff is the union of every item bit plus the full-refresh bit; when none is set, no
        // getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // The title is re-read for 0x1, 0x2 or 0x100; a null item leaves it null, which clears
            // the text.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (item != null) {
                        // read item.getTitle()
                        itemTitle = item.getTitle();
                    }
            }
            // The image path comes from getHeaderImagePath and is re-read for 0x1, 0x80 or 0x100.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (item != null) {
                        // read item.getHeaderImagePath()
                        itemImageUrl = item.getHeaderImagePath();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (item != null) {
                        // read item.getText()
                        itemText = item.getText();
                    }
            }
            // A null item counts as title hidden, so the title becomes GONE and takes no space.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (item != null) {
                        // read item.isTitleVisible()
                        itemTitleVisible = item.isTitleVisible();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(itemTitleVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read item.isTitleVisible() ? android.view.View.VISIBLE : android.view.View.GONE
                    itemTitleVisibility = ((itemTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null item gives a null background.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (item != null) {
                        // read item.getBackground()
                        itemBackground = item.getBackground();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (item != null) {
                        // read item.getSubtitle()
                        itemSubtitle = item.getSubtitle();
                    }
            }
            // Padding depends only on getKind: kind 2 selects the page padding dimension, and any
            // other kind, including 0 from a null item, selects the message padding.
            if ((dirtyFlags & 0x111L) != 0) {

                        if (item != null) {
                            // read item.getKind()
                            itemPageType = item.getKind();
                        }

                    // read item.getKind() == 2
                    itemPageTypeIsPage = itemPageType == 2;
                if((dirtyFlags & 0x111L) != 0) {
                    if(itemPageTypeIsPage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // page items get the page padding, all others the message padding
                    containerPadding = ((itemPageTypeIsPage) ? (container.getResources().getDimension(R.dimen.home_list_item_vert_padding_page)) : (container.getResources().getDimension(R.dimen.home_list_item_vert_padding_message)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // Loads the image from the path together with two drawables taken from resources,
            // which are fetched anew from the image view's context on each call; a null path is
            // passed on to ImageLoaders as it is.
            ImageLoaders.loadImageWithFallback(this.cardImage, -1, itemImageUrl, AppCompatResources.getDrawable(this.cardImage.getContext(), R.drawable.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(this.cardImage.getContext(), R.drawable.ic_placeholder_error_grey_48dp));
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, itemBackground);
        }
        // The same value goes to top and bottom padding; getDimension returns the size in pixels
        // as a float.
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.container, containerPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.container, containerPadding);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // Visibility is set apart from the text, so a title change alone (0x2) never shows a
        // hidden title.
        if ((dirtyFlags & 0x105L) != 0) {

            this.titleText.setVisibility(itemTitleVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The detail text is a Spanned, so any styling spans it carries reach the view.
            TextViewBindingAdapter.setText(this.detailText, itemText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
