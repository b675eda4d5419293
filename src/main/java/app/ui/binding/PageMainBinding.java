/*
 * Binds one ContentItem2 to a scrolling page of five floating action buttons, four icons and a
 * title label, writing only the views whose inputs changed. Changes come in through setViewModel
 * or through onFieldChange for the registered item. Both OR bits into dirtyFlags under the
 * object's lock and request a rebind. executeBindings then snapshots and clears the bits, derives
 * visibilities, alphas, image ids and text from the item, and writes the matching views. The
 * constructor's invalidateAll makes the first pass set every view and attach the touch-scale
 * animations, and only a full rebind attaches them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.adapters.ImageLoaders;
import app.binding.adapters.ViewAnimations;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.TextBindingAdapter;
import app.content.ContentItem2;
import app.resources2.IndexTable;
import app.resources2.ViewIds;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

/**
 * Binds a ContentItem2 to the main page views. Each observed property owns one dirty bit: 1 for
 * the item itself or all of its properties, then 2 text, 4 titleTextSize, 8 foregroundIconActive, 16
 * active, 32 nextValid, 64 centerResId, 128 strategy, 256 lastName and 512 backImageId. Bit 1024
 * forces a full update. A view block runs when any bit of its mask is set, and every mask includes
 * 1 and 1024.
 */
public class PageMainBinding extends RegisterPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 15 are views found by id rather than by binding tag. They hold the page layout,
     * the image pager, the content container and the two vertical guidelines, which the
     * constructor casts to ConstraintLayout, ViewPager, LinearLayout and Guideline.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_page_main, 11);
        sViewsWithIds.put(ViewIds.pager_content_images, 12);
        sViewsWithIds.put(ViewIds.content_container, 13);
        sViewsWithIds.put(ViewIds.guideline_vertical_right, 14);
        sViewsWithIds.put(ViewIds.guideline_vertical_left, 15);
    }

    public final ScrollView scrollRoot;
    // Bit 0x400 requests a full rebind; the lower bits mark single changed properties.
    public long dirtyFlags = -1;

    public PageMainBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, 0 to 15: slots 0 to 10 are tagged views and slots 11 to 15 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public PageMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the ScrollView root, is not passed to the parent constructor; this class keeps
        // it in scrollRoot instead. The 1 is the single registration slot used for the item.
        super(bindingComponent, root, 1, (ProgressableFloatingActionButton) bindings[5], (ProgressableFloatingActionButton) bindings[6], (ProgressableFloatingActionButton) bindings[7], (ProgressableFloatingActionButton) bindings[9], (ProgressableFloatingActionButton) bindings[8], (LinearLayout) bindings[13], (ConstraintLayout) bindings[11], null, (Guideline) bindings[15], (Guideline) bindings[14], (ImageView) bindings[10], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (ViewPager) bindings[12], (TextView) bindings[1]);

        fabCancel.setTag(null);
        fabSave.setTag(null);
        fabBirthdate.setTag(null);
        fabFirstName.setTag(null);
        fabLastName.setTag(null);
        iconSecond.setTag(null);
        iconThird.setTag(null);
        iconFourth.setTag(null);
        iconFifth.setTag(null);

        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);

        titleLabel.setTag(null);

        setRootTag(root);
        // Sets the flags to 0x400, so the first pass runs every block, including the touch-scale
        // setup that no other bit triggers.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Changes recorded while the views are being written stay in the field and cause
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int backImageId = 0;
        int fourthVisibility = 0;
        String fourthTitle = null;
        int centerResId = 0;
        int thirdAlpha = 0;
        int titleTextSize = 0;
        int fifthAlpha = 0;
        int firstVisibility = 0;
        int cancelVisibility = 0;
        int saveVisibility = 0;
        int birthdateVisibility = 0;
        int secondVisibility = 0;

        // With a null item every derived flag is false. All five buttons and iconFourth become
        // GONE, both alphas drop to 100, and the image ids, text size and title stay 0 or null.
        ContentItem2 item = viewModel;

        if ((dirtyFlags & 0x7FFL) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                // Only presence matters here: any non-null link shows fabLastName, whatever its
                // content.
                boolean hasLastName = (item != null ? item.getLink() : null) != null;

                if ((dirtyFlags & 0x501L) != 0) {
                    dirtyFlags = dirtyFlags | (hasLastName ? 65536L : 32768L);
                }

                secondVisibility = hasLastName ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x421L) != 0) {
                // The nextAvailable flag controls only the visibility of iconFourth. Its image is
                // loaded under a separate mask, so toggling visibility never reloads the image.
                boolean isNextValid = item != null && item.isNextAvailable();

                if ((dirtyFlags & 0x421L) != 0) {
                    dirtyFlags = dirtyFlags | (isNextValid ? 4194304L : 2097152L);
                }

                fourthVisibility = isNextValid ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x403L) != 0) {
                if (item != null) {
                    fourthTitle = item.getTitle();
                }
            }

            if ((dirtyFlags & 0x411L) != 0) {
                // The locked flag drives the opacity of iconFifth: true gives the full 255, and
                // false gives 100 of 255, about 39%.
                boolean active = item != null && item.isLocked();

                if ((dirtyFlags & 0x411L) != 0) {
                    dirtyFlags = dirtyFlags | (active ? 67108864L : 33554432L);
                }

                fifthAlpha = active ? 255 : 100;
            }

            if ((dirtyFlags & 0x401L) != 0) {
                // isBookmarked has no property bit of its own. Mask 0x401 therefore refreshes
                // fabFirstName only when the item is replaced, when an _all change is reported, or
                // on a full rebind.
                boolean showSaveAction = item != null && item.isBookmarked();

                if ((dirtyFlags & 0x401L) != 0) {
                    dirtyFlags = dirtyFlags | (showSaveAction ? 4096L : 2048L);
                }

                firstVisibility = showSaveAction ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x409L) != 0) {
                // The highlighted flag sets the opacity of iconThird on the same 255/100 scale as
                // iconFifth.
                boolean isForegroundIconActive = item != null && item.isHighlighted();

                if ((dirtyFlags & 0x409L) != 0) {
                    dirtyFlags = dirtyFlags | (isForegroundIconActive ? 16777216L : 8388608L);
                }

                thirdAlpha = isForegroundIconActive ? 255 : 100;
            }

            if ((dirtyFlags & 0x601L) != 0) {
                if (item != null) {
                    backImageId = item.getBackIcon();
                }
            }

            if ((dirtyFlags & 0x441L) != 0) {
                if (item != null) {
                    centerResId = item.getLinkIcon();
                }
            }

            if ((dirtyFlags & 0x481L) != 0) {
                // The media count acts as a threshold. A count of 0 or less shows none of the
                // three buttons, 1 shows fabCancel, 2 adds fabSave, and 3 or more adds
                // fabBirthdate. For example, a count of 2 gives VISIBLE, VISIBLE and GONE for
                // cancel, save and birthdate.
                int strategy = 0;

                if (item != null) {
                    strategy = item.getMediaCount();
                }

                boolean supportsFirstTableAction = strategy >= 3;
                boolean supportsLastNameAction = strategy >= 2;
                boolean showAddressAction = strategy >= 1;

                if ((dirtyFlags & 0x481L) != 0) {
                    dirtyFlags = dirtyFlags | (supportsFirstTableAction ? 16384L : 8192L);
                }

                if ((dirtyFlags & 0x481L) != 0) {
                    dirtyFlags = dirtyFlags | (supportsLastNameAction ? 1048576L : 524288L);
                }

                if ((dirtyFlags & 0x481L) != 0) {
                    dirtyFlags = dirtyFlags | (showAddressAction ? 262144L : 131072L);
                }

                cancelVisibility = showAddressAction ? View.VISIBLE : View.GONE;
                saveVisibility = supportsLastNameAction ? View.VISIBLE : View.GONE;
                birthdateVisibility = supportsFirstTableAction ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x405L) != 0) {
                if (item != null) {
                    titleTextSize = item.getTitleTextSize();
                }
            }
        }

        // The three buttons share one mask because all three visibilities come from the same media
        // count.
        if ((dirtyFlags & 0x481L) != 0) {
            this.fabCancel.setVisibility(cancelVisibility);
            this.fabSave.setVisibility(saveVisibility);
            this.fabBirthdate.setVisibility(birthdateVisibility);
        }

        // Runs on the full-rebind bit alone, so the touch handlers are attached after construction
        // or invalidateAll and not on each item change. iconThird and iconFifth get no handler.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewAnimations.attachTouchScale(this.fabCancel, true);
            ViewAnimations.attachTouchScale(this.fabSave, true);
            ViewAnimations.attachTouchScale(this.fabBirthdate, true);
            ViewAnimations.attachTouchScale(this.fabFirstName, true);
            ViewAnimations.attachTouchScale(this.fabLastName, true);
            ViewAnimations.attachTouchScale(this.iconSecond, true);
            ViewAnimations.attachTouchScale(this.iconFourth, true);
        }

        if ((dirtyFlags & 0x401L) != 0) {
            this.fabFirstName.setVisibility(firstVisibility);
        }

        if ((dirtyFlags & 0x501L) != 0) {
            this.fabLastName.setVisibility(secondVisibility);
        }

        if ((dirtyFlags & 0x601L) != 0) {
            // Only the resource id is passed here; the URL and both drawables are null.
            ImageLoaders.loadImageWithFallback(this.iconSecond, backImageId, null, null, null);
        }

        if ((dirtyFlags & 0x409L) != 0) {
            this.iconThird.setAlpha(thirdAlpha);
        }

        if ((dirtyFlags & 0x421L) != 0) {
            this.iconFourth.setVisibility(fourthVisibility);
        }

        if ((dirtyFlags & 0x441L) != 0) {
            // The link icon id is loaded into iconFourth under its own mask, separate from the
            // visibility set above.
            ImageLoaders.loadImageWithFallback(this.iconFourth, centerResId, null, null, null);
        }

        if ((dirtyFlags & 0x411L) != 0) {
            this.iconFifth.setAlpha(fifthAlpha);
        }

        if ((dirtyFlags & 0x403L) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, fourthTitle);
        }

        if ((dirtyFlags & 0x405L) != 0) {
            // A null item leaves titleTextSize at 0, and that value is passed through unchanged.
            TextViewBindingAdapter.setTextSize(this.titleLabel, titleTextSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll or any property change until executeBindings clears
            // the field.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, since 0x400 alone satisfies every mask.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int index) {
        // Slot 0 is the item registered in setViewModel, and index is the changed property id.
        // Returning true makes ViewDataBinding schedule a rebind.
        return fieldId == 0
                ? onFieldChangeInternal((ContentItem2) object, index)
                : false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        // Only the viewModel variable is handled; any other id returns false.
        if (IndexTable.viewModel == fieldId) {
            setViewModel((ContentItem2) value);
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(ContentItem2 contentItem) {
        // Moves the slot-0 listener to the new item, so that its later property changes reach
        // onFieldChangeInternal.
        updateRegistration(0, contentItem);
        this.viewModel = contentItem;
        synchronized (this) {
            // Bit 1 is in every mask except the touch-scale block's. A new item therefore
            // refreshes all values without attaching the animations again.
            this.dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    /**
     * Maps each property id to one bit: _all to 1, title to 2, titleTextSize to 4, highlighted to
     * 8, locked to 16, nextAvailable to 32, linkIcon to 64, mediaCount to 128, link to 256 and
     * backIcon to 512. Any other id sets nothing and returns false.
     */
    public final boolean onFieldChangeInternal(ContentItem2 object, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == IndexTable.title) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == IndexTable.titleTextSize) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == IndexTable.highlighted) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == IndexTable.locked) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == IndexTable.nextAvailable) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == IndexTable.linkIcon) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == IndexTable.mediaCount) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == IndexTable.link) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == IndexTable.backIcon) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }

        return false;
    }
}
