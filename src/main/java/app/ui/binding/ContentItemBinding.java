/*
 * Binds a ContentPageState model onto a content item layout that embeds six content_button
 * layouts, and runs those six nested bindings in the same pass. Changes come in through
 * setViewModel or onFieldChange, which only OR bits into mDirtyFlags under the object lock and ask
 * for a rebind. executeBindings later takes and clears those bits, reads the model once, and
 * updates only the views whose mask bits are set. Bit 0x8 (the whole model) is part of every model
 * mask, so replacing the model refreshes every model-driven view, while a single property change
 * touches one view group. invalidateAll sets bit 0x1000, which is in every mask and also gates the
 * touch-scale step.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ConstraintMargins;
import app.binding.adapters.ImageLoaders;
import app.binding.adapters.ViewAnimations;
import app.contentpage.ContentPageState;
import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import org.meldafen.ecdc.data.model.velveto.ContentProviderType;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public class ContentItemBinding extends ScreenBaseBinding {

    /**
     * The layout has 19 binding slots; slot 7, a ConstraintLayout, holds six included
     * content_button layouts whose bindings are placed in slots 9 to 14.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(7, new String[]{"content_button", "content_button", "content_button", "content_button", "content_button", "content_button"},
            new int[]{9, 10, 11, 12, 13, 14},
            new int[]{LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button});
        // Views that have an id but no binding expression get slots 15 to 18, so the constructor
        // can still pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_image, 15);
        sViewsWithIds.put(ViewIds.container_audio, 16);
        sViewsWithIds.put(ViewIds.content_container, 17);
        sViewsWithIds.put(ViewIds.container_divider, 18);
    }

    /**
     * Pending-change bits: 0x1 to 0x40 are the registered nested bindings and the model, 0x80 to
     * 0x800 are single model properties, and 0x1000 is a full invalidation. The field starts at
     * all ones, but the constructor's call to invalidateAll replaces that with 0x1000.
     */
    public long mDirtyFlags = -1L;

    public ContentItemBinding(DataBindingComponent bindingComponent,
            View root)
    {
        // Walks the root view tree into a 19-element array, using the include and id tables above,
        // before handing off to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 7 is the number of observable local fields that onFieldChange dispatches on: the six
        // nested bindings plus the model. Each cast depends on the slot numbers from the static
        // block, so a layout with different slots fails here with ClassCastException.
        super(bindingComponent, root, 7
                , (ImageTextItemBinding) bindings[9]
                , (ImageTextItemBinding) bindings[10]
                , (ImageTextItemBinding) bindings[11]
                , (ImageTextItemBinding) bindings[12]
                , (ImageTextItemBinding) bindings[13]
                , (ImageTextItemBinding) bindings[14]
                , (ProgressableFloatingActionButton) bindings[1]
                , (ProgressableFloatingActionButton) bindings[2]
                , (ProgressableFloatingActionButton) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (Button) bindings[6]
                , (LinearLayout) bindings[16]
                , (View) bindings[18]
                , (LinearLayout) bindings[17]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[8]
                , (TextView) bindings[5]
        );

        // Marks each included binding as contained by this one, so its rebind requests go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.cardView);
        setContainedBinding(this.thumbnail);
        setContainedBinding(this.iconView);
        setContainedBinding(this.titleText);
        setContainedBinding(this.subtitleText);
        setContainedBinding(this.contentText);
        // Clears the tags that mapBindings used to place these views in their slots.
        this.fabPrimary.setTag(null);
        this.fabSecondary.setTag(null);
        this.fabTertiary.setTag(null);
        this.actionButton.setTag(null);
        this.button.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.logoImage.setTag(null);
        this.menuButton.setTag(null);

        // Links the root view back to this binding.
        setRootTag(root);

        // Marks everything dirty, so the first pass binds defaults and attaches the touch-scale
        // behaviour even before any model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // This is an assignment rather than an OR. Any pending single bits can be dropped
            // because 0x1000 alone already selects every view update in executeBindings.
            this.mDirtyFlags = 4096L;
        }
        // Cascades the full refresh into the six nested bindings.
        this.cardView.invalidateAll();
        this.thumbnail.invalidateAll();
        this.iconView.invalidateAll();
        this.titleText.invalidateAll();
        this.subtitleText.invalidateAll();
        this.contentText.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Checks this binding's own bits first, under the lock, and then each nested binding in
        // order; the first one that reports pending work ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.cardView.hasPendingBindings()) {
            return true;
        }
        if (this.thumbnail.hasPendingBindings()) {
            return true;
        }
        if (this.iconView.hasPendingBindings()) {
            return true;
        }
        if (this.titleText.hasPendingBindings()) {
            return true;
        }
        if (this.subtitleText.hasPendingBindings()) {
            return true;
        }
        if (this.contentText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the viewModel id is accepted, and any other id returns false so the caller knows
        // the variable was ignored. A value of the wrong type for that id throws
        // ClassCastException.
        boolean variableSet = true;
        if (IndexTable.viewModel == variableId) {
            setViewModel((ContentPageState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ContentPageState viewModel) {
        // Registers the model under local id 3, so its property changes come back through
        // onFieldChange case 3.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in every model mask, so a new model refreshes every model-driven view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot each observable was registered under. Local id 6 goes to
        // onChangeContentButton3, which sets 0x40. A true result means a bit was set and a rebind
        // is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeContentButton0((ImageTextItemBinding) object, fieldId);
            case 1 :
                return onChangeContentButton1((ImageTextItemBinding) object, fieldId);
            case 2 :
                return onChangeContentButton2((ImageTextItemBinding) object, fieldId);
            case 3 :
                return onChangeContentItemModel((ContentPageState) object, fieldId);
            case 4 :
                return onChangeContentButton4((ImageTextItemBinding) object, fieldId);
            case 5 :
                return onChangeContentButton5((ImageTextItemBinding) object, fieldId);
            case 6 :
                return onChangeContentButton3((ImageTextItemBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeContentButton0(ImageTextItemBinding object, int fieldId) {
        // Only a whole-object change of this nested binding is tracked; any other field id is
        // ignored and returns false.
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentButton1(ImageTextItemBinding object, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentButton2(ImageTextItemBinding object, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentItemModel(ContentPageState object, int fieldId) {
        // Each model property maps to its own bit: mediaCount 0x80, textMarginTop 0x100, text
        // 0x200, textAttribute 0x400, contentProviderId 0x800. A whole-object change sets 0x8, the
        // same bit as a new model. Any unknown id returns false and triggers no rebind.
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == IndexTable.mediaCount) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == IndexTable.textMarginTop) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == IndexTable.text) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == IndexTable.textAttribute) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == IndexTable.contentProviderId) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentButton4(ImageTextItemBinding object, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentButton5(ImageTextItemBinding object, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentButton3(ImageTextItemBinding object, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them in one locked step, so a change that arrives while views
        // are being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once into a local, so the whole pass works from a single object even
        // if setViewModel runs at the same time.
        ContentPageState model = viewModel;
        int headerTextMarginTop;
        int drawableResourceId;
        int fabTertiaryVisibility;
        int fabSecondaryVisibility;
        int textAttribute;
        int menuButtonVisibility;
        int fabPrimaryVisibility;
        String menuButtonText;
        // 0x1f88 is the union of every model mask. When none of those bits is set, the model is
        // not read at all.
        if ((dirtyFlags & 0x1f88L) != 0L) {
            // The margin is read only when 0x100, 0x8 or 0x1000 is set; a null model gives 0.
            headerTextMarginTop = (dirtyFlags & 0x1108L) != 0L && model != null ? model.getTextMarginTop() : 0;
            ContentProviderType contentProvider;
            // A null model looks up provider id 0. If the lookup returns null, the drawable id
            // falls back to 0.
            if ((dirtyFlags & 0x1808L) != 0L
                    && (contentProvider = ContentProviderType.getContentProvider(model != null ? model.getProviderId() : 0)) != null) {
                drawableResourceId = contentProvider.getDrawableResourceId();
            } else {
                drawableResourceId = 0;
            }
            // The model's title drives both the text and the visibility of menuButton. For
            // example, a null or empty title gives 8 (GONE), and "News" gives 0 (VISIBLE).
            long textFlags = dirtyFlags & 0x1208L;
            fabPrimaryVisibility = 8;
            if (textFlags != 0L) {
                if (model != null) {
                    menuButtonText = model.getTitle();
                } else {
                    menuButtonText = null;
                }
                boolean empty = TextUtils.isEmpty(menuButtonText);
                if (textFlags != 0L) {
                    dirtyFlags |= empty ? 262144L : 131072L;
                }
                if (empty) {
                    menuButtonVisibility = 8;
                } else {
                    menuButtonVisibility = 0;
                }
            } else {
                menuButtonVisibility = 0;
                menuButtonText = null;
            }
            // One button is shown for each media item, up to three. For example, a mediaCount of 2
            // makes the primary and secondary buttons visible and hides the tertiary one; a count
            // of 0, a negative count or a null model hides all three.
            long mediaCountFlags = dirtyFlags & 0x1088L;
            if (mediaCountFlags != 0L) {
                int mediaCount;
                if (model != null) {
                    mediaCount = model.getMediaCount();
                } else {
                    mediaCount = 0;
                }
                boolean atLeastThree = mediaCount >= 3;
                boolean atLeastTwo = mediaCount >= 2;
                boolean atLeastOne = mediaCount >= 1;
                if (mediaCountFlags != 0L) {
                    dirtyFlags |= atLeastThree ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x1088L) != 0L) {
                    dirtyFlags |= atLeastTwo ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x1088L) != 0L) {
                    dirtyFlags |= atLeastOne ? 16384L : 8192L;
                }
                // one more button is shown for each media item, up to three
                fabTertiaryVisibility = atLeastThree ? 0 : 8;
                fabSecondaryVisibility = atLeastTwo ? 0 : 8;
                if (atLeastOne) {
                    fabPrimaryVisibility = 0;
                }
            } else {
                // These zeros are never applied, because the visibility update below is gated by
                // the same 0x1088 mask that failed here.
                fabSecondaryVisibility = 0;
                fabTertiaryVisibility = 0;
                fabPrimaryVisibility = 0;
            }
            // The text size is read only with 0x400, 0x8 or 0x1000 set. Otherwise it is 0, and the
            // setTextSize step below is skipped by the same mask.
            if ((dirtyFlags & 0x1408L) != 0L && model != null) {
                textAttribute = model.getTitleTextSize();
            } else {
                textAttribute = 0;
            }
        } else {
            // No model-driven bit is set, so every view update below is skipped, because each mask
            // contains a bit of 0x1f88. Only the nested bindings are run.
            fabPrimaryVisibility = 0;
            headerTextMarginTop = 0;
            drawableResourceId = 0;
            fabSecondaryVisibility = 0;
            menuButtonVisibility = 0;
            fabTertiaryVisibility = 0;
            textAttribute = 0;
            menuButtonText = null;
        }
        if ((dirtyFlags & 0x1088L) != 0L) {
            this.fabPrimary.setVisibility(fabPrimaryVisibility);
            this.fabSecondary.setVisibility(fabSecondaryVisibility);
            this.fabTertiary.setVisibility(fabTertiaryVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            // This runs only on a full invalidation: the first pass after construction and each
            // later invalidateAll. Setting a new model does not attach it again.
            ViewAnimations.attachTouchScale(this.fabPrimary, true);
            ViewAnimations.attachTouchScale(this.fabSecondary, true);
            ViewAnimations.attachTouchScale(this.fabTertiary, true);
            ViewAnimations.attachTouchScale(this.button, true);
        }
        if ((dirtyFlags & 0x1108L) != 0L) {
            // The model's top margin is applied to footerLayout through the ConstraintMargins
            // adapter.
            ConstraintMargins.setTopMargin(this.footerLayout, headerTextMarginTop);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            // Loads the provider drawable by resource id only, with no path and no placeholder
            // drawables; the id is 0 when no provider was found.
            ImageLoaders.loadImageWithFallback(this.logoImage, drawableResourceId, null, null, null);
        }
        if ((dirtyFlags & 0x1208L) != 0L) {
            // The text and the visibility are set together, so a title that becomes empty is
            // hidden in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuButton, menuButtonText);
            this.menuButton.setVisibility(menuButtonVisibility);
        }
        if ((dirtyFlags & 0x1408L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.menuButton, textAttribute);
        }
        // The nested bindings are flushed last, after this binding's own views, within the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.cardView);
        ViewDataBinding.executeBindingsOn(this.thumbnail);
        ViewDataBinding.executeBindingsOn(this.iconView);
        ViewDataBinding.executeBindingsOn(this.titleText);
        ViewDataBinding.executeBindingsOn(this.subtitleText);
        ViewDataBinding.executeBindingsOn(this.contentText);
    }
}
