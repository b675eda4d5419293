/*
 * Binds a placeholder image layout in the same way ImageItemBinding does: a FrameLayout root with
 * one ImageView loaded by theme name. Setting the theme name raises dirty bit 0, and invalidateAll
 * raises bit 1. When either bit is set, executeBindings reloads the image with the grey
 * placeholder and error drawables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageLoaders;
import app.resources2.Drawable2;
import app.resources2.IndexTable;
import androidx.appcompat.content.res.AppCompatResources;

public class PlaceholderImageBinding extends ThemeImageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout rootLayout;
    public final ImageView image;
    /**
     * Value 1 means the theme name changed and value 2 means a full rebind; hasPendingBindings
     * reports true while the field is nonzero.
     */
    public long mDirtyFlags;

    public PlaceholderImageBinding(DataBindingComponent bindingComponent, View view) {
        // The two mapped views arrive as index 0, the root FrameLayout, and index 1, the image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public PlaceholderImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and zeroed under the lock, so a concurrent setThemeName sets its
            // bit for the following pass instead of having it wiped.
            this.mDirtyFlags = 0L;
        }
        // Inherited field; null is passed straight to the image loader.
        String themeName = this.themeName;

        // Example: invalidateAll leaves the flags at 2, and 2 & 3 = 2, so the first pass always
        // loads the image.
        if ((dirtyFlags & 3L) != 0L) {
            ImageLoaders.loadImageWithFallback(
                    this.image,
                    -1,
                    themeName,
                    AppCompatResources.getDrawable(image.getContext(), Drawable2.ic_placeholder_grey_48dp),
                    AppCompatResources.getDrawable(image.getContext(), Drawable2.ic_placeholder_error_grey_48dp)
            );
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the constructor's -1 so only the full-rebind bit is pending.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the theme name, and stores nothing in that case.
        if (IndexTable.slotThemeName == variableId) {
            setThemeName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThemeName(String themeName) {
        this.themeName = themeName;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(IndexTable.slotThemeName);
        super.requestRebind();
    }
}
