/*
 * Binds a ContentPagerBinding page to a ContentItem2 view model. Ten observable item properties
 * drive the visibility of the media and option buttons, the alpha of two icons, three loaded
 * images, and the title's text and size. setViewModel and onChangeContentObservable OR bits into
 * dirtyFlags under the object lock and request a rebind. executeBindings then takes a snapshot of
 * that mask, recomputes only the values whose bits are set, and writes only the views guarded by
 * those bits. The constructor maps the views and calls invalidateAll, which schedules the first
 * full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.adapters.ImageLoaders;
import app.binding.adapters.ViewAnimations;
import app.content.ContentItem2;
import app.resources2.IndexTable;
import app.resources2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.TextBindingAdapter;

import org.meldafen.ecdc.data.model.velveto.ContentProviderType;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public class ContentPagerBinding extends RegisterPagerBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 12–16 of the array that
     * mapBindings fills and the three-argument constructor reads.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Pending-change mask: 0x1 is the whole model, 0x2–0x400 are single properties and 0x800 is a
     * full refresh. It is written under synchronized(this) by the setters and change callbacks,
     * and read and cleared by executeBindings.
     */
    public long dirtyFlags;
    public final FrameLayout frameContainer;

    static {
        VIEW_ID_MAP.put(ViewIds.content_page_main, 12);
        VIEW_ID_MAP.put(ViewIds.pager_content_images, 13);
        VIEW_ID_MAP.put(ViewIds.content_container, 14);
        VIEW_ID_MAP.put(ViewIds.guideline_vertical_right, 15);
        VIEW_ID_MAP.put(ViewIds.guideline_vertical_left, 16);
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ContentItem2 model = viewModel;
        int thirdMediaVisibility;
        int secondMediaVisibility;
        int actionVisibility;
        int titleTextSize;
        int firstMediaVisibility;
        String caption;
        int nextAlpha;
        int drawableResourceId;
        int previousAlpha;
        int icon;
        int actionIcon;
        int linkVisibility;
        int optionVisibility;
        // 0xfff covers bits 0–11. When none of them is set, the else branch zeroes every value.
        // Every view write below is guarded by a mask inside 0xfff, so nothing is touched in that
        // case.
        if ((0xfffL & dirty) != 0L) {
            // 0x901 combines the whole model (0x1), the link property (0x100) and the full refresh
            // (0x800). Each per-property mask below follows the same
            // model-plus-property-plus-refresh pattern.
            long linkDirty = dirty & 0x901L;
            // Preset to 8 (View.GONE); the media block turns it to 0 (View.VISIBLE) only when the
            // count is at least one.
            firstMediaVisibility = 8;
            if (linkDirty != 0L) {
                boolean hasLink = (model != null ? model.getLink() : null) != null;
                if (linkDirty != 0L) {
                    // Bits from 4096 upward lie above 0xfff and only record which branch was
                    // taken. No view write tests them.
                    dirty |= hasLink ? 131072L : 65536L;
                }
                if (!hasLink) {
                    linkVisibility = 8;
                } else {
                    linkVisibility = 0;
                }
            } else {
                linkVisibility = 0;
            }
            long actionDirty = dirty & 0x821L;
            if (actionDirty != 0L) {
                boolean actionVisible;
                if (model != null) {
                    actionVisible = model.isNextAvailable();
                } else {
                    actionVisible = false;
                }
                if (actionDirty != 0L) {
                    dirty |= actionVisible ? 8388608L : 4194304L;
                }
                if (!actionVisible) {
                    actionVisibility = 8;
                } else {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }
            // 0x803 adds the title bit 0x2. With a null model the label is set to null.
            if ((dirty & 0x803L) != 0L && model != null) {
                caption = model.getTitle();
            } else {
                caption = null;
            }
            long nextDirty = dirty & 0x811L;
            // Preset to opaque so that a highlighted item keeps 255; only the not-highlighted
            // branch lowers it to 100.
            previousAlpha = 255;
            if (nextDirty != 0L) {
                boolean nextEnabled;
                if (model != null) {
                    // The alpha of iconFifth follows isLocked: a locked item gives 255, any other
                    // gives 100, and a null model counts as not locked.
                    nextEnabled = model.isLocked();
                } else {
                    nextEnabled = false;
                }
                if (nextDirty != 0L) {
                    dirty |= nextEnabled ? 134217728L : 67108864L;
                }
                // disabled controls are drawn translucent
                if (nextEnabled) {
                    nextAlpha = 255;
                } else {
                    nextAlpha = 100;
                }
            } else {
                // This value is never written, because iconFifth is only updated under the same
                // 0x811 mask.
                nextAlpha = 0;
            }
            ContentProviderType contentProvider;
            // providerId (0 for a null model) is looked up with getContentProvider. When no
            // provider is found, resource id 0 is handed to the image loader.
            if ((dirty & 0xc01L) != 0L
                    && (contentProvider = ContentProviderType.getContentProvider(model != null ? model.getProviderId() : 0)) != null) {
                drawableResourceId = contentProvider.getDrawableResourceId();
            } else {
                drawableResourceId = 0;
            }
            long optionDirty = dirty & 0x801L;
            if (optionDirty != 0L) {
                boolean optionVisible;
                if (model != null) {
                    optionVisible = model.isBookmarked();
                } else {
                    optionVisible = false;
                }
                if (optionDirty != 0L) {
                    dirty |= optionVisible ? 8192L : 4096L;
                }
                if (!optionVisible) {
                    optionVisibility = 8;
                } else {
                    optionVisibility = 0;
                }
            } else {
                optionVisibility = 0;
            }
            // 0x809 adds the highlighted bit 0x8, which controls iconThird's alpha.
            long previousDirty = dirty & 0x809L;
            if (previousDirty != 0L) {
                boolean previousEnabled;
                if (model != null) {
                    previousEnabled = model.isHighlighted();
                } else {
                    previousEnabled = false;
                }
                if (previousDirty != 0L) {
                    dirty |= previousEnabled ? 33554432L : 16777216L;
                }
                if (!previousEnabled) {
                    previousAlpha = 100;
                }
            } else {
                previousAlpha = 0;
            }
            // 0xa01 adds backIcon (0x200) and 0x841 below adds linkIcon (0x40); each loads a
            // resource id into its own icon.
            if ((dirty & 0xa01L) != 0L && model != null) {
                icon = model.getBackIcon();
            } else {
                icon = 0;
            }
            if ((dirty & 0x841L) != 0L && model != null) {
                actionIcon = model.getLinkIcon();
            } else {
                actionIcon = 0;
            }
            // 0x881 adds mediaCount (0x80). For example, a count of 2 shows the first two buttons
            // and hides the third, while a count of 0 or a null model hides all three.
            long mediaDirty = dirty & 0x881L;
            if (mediaDirty != 0L) {
                int mediaCount;
                if (model != null) {
                    mediaCount = model.getMediaCount();
                } else {
                    mediaCount = 0;
                }
                boolean atLeastThree = mediaCount >= 3;
                boolean atLeastTwo = mediaCount >= 2;
                boolean atLeastOne = mediaCount >= 1;
                if (mediaDirty != 0L) {
                    dirty |= atLeastThree ? 32768L : 16384L;
                }
                // Re-testing 0x881 here is always true inside this branch, because the earlier
                // bits OR'd into dirty never clear it.
                if ((dirty & 0x881L) != 0L) {
                    dirty |= atLeastTwo ? 2097152L : 1048576L;
                }
                if ((dirty & 0x881L) != 0L) {
                    dirty |= atLeastOne ? 524288L : 262144L;
                }
                thirdMediaVisibility = atLeastThree ? 0 : 8;
                secondMediaVisibility = atLeastTwo ? 0 : 8;
                if (atLeastOne) {
                    firstMediaVisibility = 0;
                }
            } else {
                thirdMediaVisibility = 0;
                secondMediaVisibility = 0;
                firstMediaVisibility = 0;
            }
            // 0x805 adds titleTextSize (0x4). A null model yields size 0.
            if ((dirty & 0x805L) != 0L && model != null) {
                titleTextSize = model.getTitleTextSize();
            } else {
                titleTextSize = 0;
            }
        } else {
            caption = null;
            firstMediaVisibility = 0;
            optionVisibility = 0;
            linkVisibility = 0;
            drawableResourceId = 0;
            thirdMediaVisibility = 0;
            secondMediaVisibility = 0;
            icon = 0;
            previousAlpha = 0;
            actionVisibility = 0;
            actionIcon = 0;
            nextAlpha = 0;
            titleTextSize = 0;
        }
        // Each write is guarded by exactly the mask that computed its value, so a value left at
        // its default in the else branches is never applied.
        if ((dirty & 0x881L) != 0L) {
            fabCancel.setVisibility(firstMediaVisibility);
            fabSave.setVisibility(secondMediaVisibility);
            fabBirthdate.setVisibility(thirdMediaVisibility);
        }
        // Only a full refresh (0x800) attaches touch scaling. Model and property changes never
        // re-attach it, so it runs on the first pass and after each invalidateAll.
        if ((0x800L & dirty) != 0L) {
            ViewAnimations.attachTouchScale(fabCancel, true);
            ViewAnimations.attachTouchScale(fabSave, true);
            ViewAnimations.attachTouchScale(fabBirthdate, true);
            ViewAnimations.attachTouchScale(fabFirstName, true);
            ViewAnimations.attachTouchScale(fabLastName, true);
            ViewAnimations.attachTouchScale(iconSecond, true);
            ViewAnimations.attachTouchScale(iconFourth, true);
        }
        if ((dirty & 0x801L) != 0L) {
            fabFirstName.setVisibility(optionVisibility);
        }
        if ((dirty & 0x901L) != 0L) {
            fabLastName.setVisibility(linkVisibility);
        }
        if ((dirty & 0xc01L) != 0L) {
            ImageLoaders.loadImageWithFallback(iconFirst, drawableResourceId, null, null, null);
        }
        if ((0xa01L & dirty) != 0L) {
            ImageLoaders.loadImageWithFallback(iconSecond, icon, null, null, null);
        }
        if ((0x809L & dirty) != 0L) {
            iconThird.setAlpha(previousAlpha);
        }
        if ((dirty & 0x821L) != 0L) {
            iconFourth.setVisibility(actionVisibility);
        }
        if ((0x841L & dirty) != 0L) {
            ImageLoaders.loadImageWithFallback(iconFourth, actionIcon, null, null, null);
        }
        if ((dirty & 0x811L) != 0L) {
            iconFifth.setAlpha(nextAlpha);
        }
        if ((dirty & 0x803L) != 0L) {
            TextViewBindingAdapter.setText(titleLabel, caption);
        }
        if ((dirty & 0x805L) != 0L) {
            TextViewBindingAdapter.setTextSize(titleLabel, titleTextSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including branch-record bits, counts as pending until executeBindings
            // clears the mask.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x800 replaces the mask rather than OR'ing into it. Nothing is lost,
            // because 0x800 is part of every mask in executeBindings and so forces a full
            // recompute.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the item registered in setViewModel; changes
        // from any other source are reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeContentObservable((ContentItem2) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false so the caller
        // knows it was ignored.
        if (IndexTable.viewModel == variableId) {
            setViewModel((ContentItem2) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ContentItem2 ViewModel) {
        // Registering under local field 0 routes the item's property-change events to
        // onFieldChange and replaces any earlier item's registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeContentObservable(ContentItem2 ContentObservable, int fieldId) {
        // An "all" change marks the whole model (0x1), so every value is recomputed. Each named
        // property marks only its own bit. Field ids not listed here return false.
        if (fieldId == IndexTable.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == IndexTable.title) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == IndexTable.titleTextSize) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == IndexTable.highlighted) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == IndexTable.locked) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == IndexTable.nextAvailable) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == IndexTable.linkIcon) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == IndexTable.mediaCount) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == IndexTable.link) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == IndexTable.backIcon) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != IndexTable.providerId) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
    }

    public ContentPagerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 17 slots (0–16): tagged views occupy 0–11 and VIEW_ID_MAP supplies
        // 12–16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_ID_MAP));
    }

    public ContentPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Slot 0 is the root frame and slot 1 the
        // title label, slots 5–9 the five buttons, and slots 2–4 and 10–11 the image views.
        super(bindingComponent, root, 1, (ProgressableFloatingActionButton) bindings[5], (ProgressableFloatingActionButton) bindings[6], (ProgressableFloatingActionButton) bindings[7], (ProgressableFloatingActionButton) bindings[9], (ProgressableFloatingActionButton) bindings[8], (LinearLayout) bindings[14], (ConstraintLayout) bindings[12], (ImageView) bindings[11], (Guideline) bindings[16], (Guideline) bindings[15], (ImageView) bindings[10], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (ViewPager) bindings[13], (TextView) bindings[1]);
        // All bits stay set until invalidateAll replaces the mask with the full-refresh bit.
        this.dirtyFlags = -1;
        // Clears the tag mapBindings used to identify each view so that it does not remain on the
        // view.
        this.fabCancel.setTag(null);
        this.fabSave.setTag(null);
        this.fabBirthdate.setTag(null);
        this.fabFirstName.setTag(null);
        this.fabLastName.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.iconFourth.setTag(null);
        this.iconFifth.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // Sets 0x800 and requests a rebind, so the first pass writes every view and attaches the
        // touch animations.
        invalidateAll();
    }
}
