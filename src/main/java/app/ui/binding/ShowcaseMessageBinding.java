/*
 * Binds a TextViewModel to a container and a message TextView, setting the message text and text
 * size from the model. Dirty bits record what changed: 0x1 a new or wholly changed model, 0x2 its
 * text, 0x4 its count, 0x8 a full invalidation. setViewModel and onViewModelChanged set bits;
 * executeBindings clears them and updates only the matching properties.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.IndexTable;
import app.viewmodel.TextViewModel;

public class ShowcaseMessageBinding extends FooterBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;

    public ShowcaseMessageBinding(DataBindingComponent component, View root) {
        // No view is looked up by id here; slot 0 becomes the container and slot 1 the message
        // view.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    public ShowcaseMessageBinding(DataBindingComponent component, View root,
            Object[] bindings) {
        super(component, root, 1
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned viewModelTextText = null;
        int viewModelCount = 0;
        TextViewModel viewModel = this.viewModel;

        // 0xf is the union of all four bits; with a null model the text stays null and the size 0,
        // and those defaults are still applied.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb is 0x1|0x2|0x8, so the text is re-read for a new model, a text change or a
                // full invalidation, but not for a count change alone.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelTextText = viewModel.getText();
                        }
                }
                // 0xd is 0x1|0x4|0x8; for example, a count-only change sets 0x4, so 0xd matches
                // and 0xb does not, and only the text size is updated.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.getCount();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelTextText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.messageView, viewModelCount);
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexTable.viewModel == variableId) {
            setViewModel((app.viewmodel.TextViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((app.viewmodel.TextViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.viewmodel.TextViewModel ViewModel, int fieldId) {
        // Returning true tells the caller a rebind is needed; any other field id returns false and
        // sets no bit.
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == IndexTable.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(app.viewmodel.TextViewModel ViewModel) {
        // The registration is updated before the field is stored so the old model stops being
        // observed and changes on the new one reach onFieldChange through slot 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

}
