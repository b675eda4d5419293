/*
 * Binds a ThemeItem to a card layout: the card's background, an image loaded from a URL with
 * placeholder and error drawables, and a title. setModel or setVariable stores the item and
 * observes it as slot 0. Its property changes arrive through onFieldChange and onChangeItem, and
 * each of these paths only ORs a bit into dirtyFlags before a rebind is requested. executeBindings
 * later takes and clears those bits under the object's lock and writes only the views whose bits
 * are set. Bit 0x1 marks the whole item, 0x2 the background, 0x4 the image URL, 0x8 the title and
 * 0x10 a full invalidation.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.binding.adapters.ImageLoaders;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources2.IndexTable;
import org.meldafen.ecdc.R;
import app.theme2.ThemeItem;

public class CardImageBinding extends CardItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container has no binding expression, so it is found by id and lands in slot 3 of the
        // four-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.item_container, 3);
    }

    public long dirtyFlags = 0xffffffffffffffffL;

    public CardImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public CardImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 0 to 2 are the card, image and title views that carry bindings; localFieldCount 1
        // reserves the single observable slot used for the model.
        super(bindingComponent, view, 1, (CardView) bindings[0], (ImageView) bindings[1], (RelativeLayout) bindings[3], (TextView) bindings[2]);
        cardView.setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with just the full-invalidation bit, so the first
        // executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the full-invalidation bit, means executeBindings still
            // has views to update.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int field, Object object, int fieldId) {
        switch (field) {
            case 0 :
                return onChangeItem((ThemeItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller knows this binding did not take
        // the value.
        if (IndexTable.model == variableId) {
            setModel((ThemeItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ThemeItem Model) {
        // Moves the observation in slot 0 to the new item, so property changes of a previous item
        // no longer reach onChangeItem.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.model);
        super.requestRebind();
    }

    public final boolean onChangeItem(ThemeItem item, int fieldId) {
        // Returning true tells the framework that the change matters and a rebind should follow;
        // an unknown field id returns false and leaves the flags untouched.
        if (fieldId == IndexTable.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.background) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == IndexTable.imageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == IndexTable.text) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the same lock means a change that arrives while the views are being
            // written sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        ThemeItem item = this.model;
        String itemTitle = null;
        String itemImageUrl = null;
        Drawable itemBackground = null;
        // 31 covers all five bits, and each inner mask joins one property bit with 0x1 and 0x10:
        // 21 = 0x10 | 0x4 | 0x1 for the image URL, 25 for the title, 19 for the background. A
        // title-only change (0x8) passes only the 25 test, so the image is not reloaded.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 21) != 0) {
                // With no item the getters are skipped, so the views receive null.
                if (item != null) {
                    itemImageUrl = item.getImageUrl();
                }
            }
            if ((dirtyFlags & 25) != 0) {
                if (item != null) {
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 19) != 0) {
                if (item != null) {
                    itemBackground = item.getBackground();
                }
            }
        }
        if ((dirtyFlags & 19) != 0) {
            ViewBindingAdapter.setBackground(this.cardView, itemBackground);
        }
        if ((dirtyFlags & 21) != 0) {
            // Both fallback drawables are resolved from the image view's context on every image
            // rebind.
            ImageLoaders.loadImageWithFallback(this.imageView, -1, itemImageUrl, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_placeholder_error_grey_48dp));
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
}
