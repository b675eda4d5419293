/*
 * Binds one HomeListItem to a card of an image and three text views, updating only the views whose
 * inputs changed. Property callbacks and setViewModel OR bits into dirtyFlags under the object's
 * lock and ask for a rebind. executeBindings then takes and clears those bits, reads only the
 * getters it needs, and writes each view whose mask matches. Every view mask includes bit 1 (item
 * replaced or all properties changed) and 0x400 (full rebind), so the constructor's invalidateAll
 * makes the first pass fill every view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageLoaders;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.item.HomeListItem;
import app.resources2.Drawable2;
import app.resources2.IndexTable;
import app.resources2.ViewIds;

public class ItemImageBinding extends CardDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slots in the bindings array:
     * item_container goes to slot 5 and image_enter to slot 6, which the constructor casts to
     * LinearLayout and ImageView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.item_container, 5);
        sViewsWithIds.put(ViewIds.image_enter, 6);
    }

    // Bit 0x400 requests a full rebind; the lower bits mark single changed properties.
    public long dirtyFlags = -1;

    public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6: slots 0 to 4 are found through their binding tags and slots 5 and 6
        // through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding registers, which matches the
        // single registration slot 0 used in setViewModel.
        super(bindingComponent, root, 1, (CardView) bindings[0], (ImageView) bindings[6], (ImageView) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);

        // Clears the tags that were used to locate views during mapping, so the views keep no
        // leftover markers.
        cardContainer.setTag(null);

        imageIcon.setTag(null);

        textTitle.setTag(null);

        textSubtitle.setTag(null);

        textDetail.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit alone and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // The flags are read and cleared together under the lock. A flag that another thread
            // sets after this point stays in the field for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String imageUrl = null;
        int imagePlaceholderResId = 0;
        int detailColor = 0;
        Drawable timeTextColor = null;
        int imageVisibility = 0;
        Spanned detailText = null;
        String timeText = null;
        int timeVisibility = 0;
        String title = null;

        // The item is read once, so every getter below works on the same item even if setViewModel
        // swaps it meanwhile. A null item keeps the defaults above: texts stay null, colour stays
        // 0 and both visibilities become GONE.
        HomeListItem item = viewModel;

        // 0x7FF is the union of bits 0 to 10. If none of them is set, there is nothing to compute.
        if ((dirtyFlags & 0x7FFL) != 0) {
            // 0x581 is 0x400, 256, 128 and 1 together. The URL and the icon id are read as a pair
            // because a change to either one reloads the image with both.
            if ((dirtyFlags & 0x581L) != 0) {
                if (item != null) {
                    imageUrl = item.getHeaderImagePath();
                    imagePlaceholderResId = item.getIcon();
                }
            }

            if ((dirtyFlags & 0x421L) != 0) {
                if (item != null) {
                    detailColor = item.getColor();
                }
            }

            if ((dirtyFlags & 0x403L) != 0) {
                if (item != null) {
                    timeTextColor = item.getBadgeBackground();
                }
            }

            if ((dirtyFlags & 0x441L) != 0) {
                // For example, isShowImage() returning true gives VISIBLE. A null item counts as
                // false and hides the image.
                boolean showImage = item != null && item.isShowImage();

                if ((dirtyFlags & 0x441L) != 0) {
                    dirtyFlags = dirtyFlags | (showImage ? 4096L : 2048L);
                }

                imageVisibility = showImage ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x411L) != 0) {
                if (item != null) {
                    detailText = item.getText();
                }
            }

            if ((dirtyFlags & 0x409L) != 0) {
                // Bit 8 reports a change to timeVisible. isShowTime decides whether the time label
                // is shown, and a null item hides it.
                boolean showTimeLabel = item != null && item.isShowTime();

                if ((dirtyFlags & 0x409L) != 0) {
                    dirtyFlags = dirtyFlags | (showTimeLabel ? 16384L : 8192L);
                }

                timeVisibility = showTimeLabel ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x601L) != 0) {
                if (item != null) {
                    title = item.getTitle();
                }
            }

            if ((dirtyFlags & 0x405L) != 0) {
                if (item != null) {
                    timeText = item.getTime();
                }
            }
        }

        if ((dirtyFlags & 0x441L) != 0) {
            this.imageIcon.setVisibility(imageVisibility);
        }

        if ((dirtyFlags & 0x581L) != 0) {
            // Both drawables are resolved from the image view's context every time this block
            // runs. They are then passed to ImageLoaders together with the item's icon id and URL.
            Drawable placeholderDrawable = AppCompatResources.getDrawable(this.imageIcon.getContext(), Drawable2.ic_placeholder_grey_48dp);
            Drawable fallbackDrawable = AppCompatResources.getDrawable(this.imageIcon.getContext(), Drawable2.ic_placeholder_error_grey_48dp);
            ImageLoaders.loadImageWithFallback(this.imageIcon, imagePlaceholderResId, imageUrl, placeholderDrawable, fallbackDrawable);
        }

        if ((dirtyFlags & 0x403L) != 0) {
            // The time background, time text and time visibility all target textTitle, while the
            // item's title goes to textSubtitle below.
            ViewBindingAdapter.setBackground(this.textTitle, timeTextColor);
        }

        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, timeText);
        }

        if ((dirtyFlags & 0x409L) != 0) {
            this.textTitle.setVisibility(timeVisibility);
        }

        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, title);
        }

        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.textDetail, detailText);
        }

        if ((dirtyFlags & 0x421L) != 0) {
            // detailColor is an ARGB int, so the 0 left by a null item makes the detail text fully
            // transparent.
            this.textDetail.setTextColor(detailColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the full-rebind bit, so this stays true until
            // executeBindings clears the field.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment rather than an OR is enough here, because 0x400 alone satisfies every
            // view mask.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int index) {
        // fieldId is the local registration slot; slot 0, the item registered in setViewModel, is
        // the only one. index carries the changed property id. Returning true lets ViewDataBinding
        // schedule a rebind.
        return fieldId == 0
                ? onFieldChangeInternal((HomeListItem) object, index)
                : false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        // Only the viewModel variable is handled. Any other id returns false, so the caller knows
        // nothing was set.
        if (IndexTable.viewModel == fieldId) {
            setViewModel((HomeListItem) value);
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(HomeListItem viewModel) {
        // Moves the slot-0 listener to the new item before it is stored, so that its later
        // property changes reach onFieldChangeInternal.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every view mask, so replacing the item refreshes all views on the next
            // pass.
            this.dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    /**
     * Maps each property id to one bit: _all to 1, timeBackground to 2, timeText to 4, timeVisible
     * to 8, text to 16, detailColor to 32, imageVisible to 64, imageResId to 128, imageUrl to 256
     * and title to 512. An unknown id sets nothing and returns false, so no rebind follows.
     */
    public final boolean onFieldChangeInternal(HomeListItem object, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == IndexTable.timeBackground) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == IndexTable.timeText) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == IndexTable.timeVisible) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == IndexTable.text) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == IndexTable.detailColor) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == IndexTable.imageVisible) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == IndexTable.imageResId) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == IndexTable.imageUrl) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == IndexTable.title) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }

        return false;
    }
}
