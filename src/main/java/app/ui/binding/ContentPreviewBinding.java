/*
 * Binds a HomeListItem onto a list row made of a thumbnail, a content layout and three text views.
 * setViewModel and onFieldChange OR bits into mDirtyFlags under the lock, and executeBindings
 * takes and clears them, then refreshes only the matching views. Bits 0x2 to 0x80 each stand for
 * one model property, 0x1 for the whole model, and 0x100 for invalidateAll. Every view mask
 * contains 0x1 and 0x100, so a new model or a full invalidation refreshes every view. The item's
 * kind chooses one of two vertical padding dimensions for the content layout.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageLoaders;
import app.home.item.HomeListItem;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.resources2.IndexTable;

public class ContentPreviewBinding extends MessageItemBinding {

    /**
     * There are no included layouts and no id-only views; every bound view comes from the six
     * tagged slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at all ones, but the constructor's call to invalidateAll replaces that with 0x100.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root ConstraintLayout from slot 0 is kept in a field here rather than passed to the
     * superclass.
     */
    public final ConstraintLayout container;

    public ContentPreviewBinding(DataBindingComponent bindingComponent,
            View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ContentPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // There is one observable local field: the model, under id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );

        this.thumbnailImage.setTag(null);
        this.contentLayout.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.timeText.setTag(null);

        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // This is an assignment rather than an OR, because 0x100 alone already selects every
            // view update.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // With no nested bindings, only this binding's own bits decide the result.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (IndexTable.viewModel == variableId) {
            setViewModel((HomeListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(HomeListItem viewModel) {
        // Registers the model under local id 0, so its property changes come back through
        // onChangeContentPreviewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0 :
                return onChangeContentPreviewModel((HomeListItem) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeContentPreviewModel(HomeListItem object, int fieldId) {
        // Maps properties to bits: time 0x2, timeVisible 0x4, background 0x8, kind 0x10, text
        // 0x20, title 0x40, headerImagePath 0x80. A whole-object change sets 0x1. Any unknown id
        // returns false.
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.time) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == IndexTable.timeVisible) {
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
        else if (fieldId == IndexTable.kind) {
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
        else if (fieldId == IndexTable.title) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == IndexTable.headerImagePath) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock, so a change made during the pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults cover the case where kind is not dirty; the padding step below is gated
        // by the same 0x111 mask.
        float contentLayoutPadding = 0.0F;
        HomeListItem model = viewModel;
        boolean isPage = false;
        String contentPreviewModelTitle = null;
        String contentPreviewModelIconPath;
        String contentPreviewModelTime;
        Spanned contentPreviewModelText;
        int titleTextVisibility;
        Drawable contentPreviewModelBackground;
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // Each property is read only when its own bit, 0x1 or 0x100 is set; a null model gives
            // null.
            contentPreviewModelTime = (dirtyFlags & 0x103L) != 0L && model != null ? model.getTime() : null;
            contentPreviewModelIconPath = (dirtyFlags & 0x181L) != 0L && model != null ? model.getHeaderImagePath() : null;
            contentPreviewModelText = (dirtyFlags & 0x121L) != 0L && model != null ? model.getText() : null;
            // When time display is off, or the model is null, titleText gets 8 (GONE); when it is
            // on, titleText gets 0 (VISIBLE).
            long timeVisibleFlags = dirtyFlags & 0x105L;
            if (timeVisibleFlags != 0L) {
                boolean timeVisible;
                if (model != null) {
                    timeVisible = model.isShowTime();
                } else {
                    timeVisible = false;
                }
                if (timeVisibleFlags != 0L) {
                    dirtyFlags |= timeVisible ? 1024L : 512L;
                }
                if (!timeVisible) {
                    titleTextVisibility = 8;
                } else {
                    titleTextVisibility = 0;
                }
            } else {
                titleTextVisibility = 0;
            }
            contentPreviewModelBackground = (dirtyFlags & 0x109L) != 0L && model != null ? model.getBackground() : null;
            if ((dirtyFlags & 0x141L) != 0L && model != null) {
                contentPreviewModelTitle = model.getTitle();
            }
            long kindFlags = dirtyFlags & 0x111L;
            if (kindFlags != 0L) {
                // a kind of 2 takes the page padding, any other the message padding
                if ((model != null ? model.getKind() : 0) == 2) {
                    isPage = true;
                }
                if (kindFlags != 0L) {
                    dirtyFlags |= isPage ? 4096L : 2048L;
                }
                // getDimension returns pixels for the current resources. For example, a null model
                // counts as kind 0, so it takes the message padding.
                contentLayoutPadding = this.contentLayout.getResources()
                        .getDimension(isPage ? DimenResources.home_list_item_vert_padding_page
                        : DimenResources.home_list_item_vert_padding_message);
            }
        } else {
            contentPreviewModelBackground = null;
            contentPreviewModelIconPath = null;
            contentPreviewModelTime = null;
            contentPreviewModelTitle = null;
            contentPreviewModelText = null;
            titleTextVisibility = 0;
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // Passes -1 in place of a resource id, along with the image path and two
            // AppCompat-loaded placeholder drawables, one for the plain case and one for the error
            // case.
            ImageLoaders.loadImageWithFallback(this.thumbnailImage, -1, contentPreviewModelIconPath
                , androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), Drawable2.ic_placeholder_grey_48dp)
                , androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), Drawable2.ic_placeholder_error_grey_48dp));
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, contentPreviewModelBackground);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            // The same value is used for top and bottom padding, so the row stays vertically
            // symmetric.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.contentLayout, contentLayoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.contentLayout, contentLayoutPadding);
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            // The time string goes into titleText, and the 0x105 step below sets the visibility of
            // that same view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentPreviewModelTime);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            // The title goes to bodyText. Below, the Spanned text goes to timeText, which keeps
            // its styling spans.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, contentPreviewModelTitle);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, contentPreviewModelText);
        }
    }
}
