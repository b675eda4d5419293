/*
 * Binds a card item to a CardViewModel. setViewModel observes the model as local field 0, and each
 * property change reaches onChangeViewModel through onFieldChange, setting one dirty bit.
 * executeBindings copies and clears the bits under the lock, then applies only the card
 * background, title text and title highlight whose inputs changed. invalidateAll sets its own bit,
 * which every mask includes, so the next pass refreshes everything.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.CardViewModel;
import app.resources2.ColorIds;
import app.resources2.IndexTable;
import app.resources2.ViewIds;
import app.binding.adapters.TextHighlighter;

public class ItemCardBinding2 extends CardItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the item container is found by view id; the constructor takes the card from slot 0
        // and the title from slot 1.
        sViewsWithIds.put(ViewIds.item_container, 2);
    }

    public long mDirtyFlags = -1L;

    public ItemCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared, matching the single registration id 0 used by
        // setViewModel.
        super(bindingComponent, root, 1, (CardView) bindings[0], (RelativeLayout) bindings[2], (TextView) bindings[1]);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final boolean onChangeViewModel(CardViewModel cardViewModel, int fieldId) {
        // Bits: 1 for the whole model, 2 for the background, 4 for the title, 8 for the highlight
        // text; any other field id returns false and marks nothing.
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == IndexTable.cardBackground) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == IndexTable.title) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == IndexTable.highlightText) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int highlightColorRes = 0;
        CardViewModel cardViewModel = this.viewModel;
        // Mask 0x1D combines bits 1, 4, 8 and 0x10, so it is nonzero whenever the title or
        // highlight must be refreshed; a change to only the background (bit 2) leaves it zero.
        long highlightDirty = dirty & 0x1DL;
        if (highlightDirty != 0) {
            // The highlighter receives the color resource id, not a resolved color
            highlightColorRes = ColorIds.md_white_1000;
        }
        Drawable background = null;
        String title;
        String highlight;
        if ((dirty & 0x1FL) != 0) {
            // With a null model the title and highlight stay null and are passed on as null.
            if (highlightDirty != 0 && cardViewModel != null) {
                title = cardViewModel.getTitle();
                highlight = cardViewModel.getHighlightText();
            } else {
                title = null;
                highlight = null;
            }
            // Mask 0x13 (bits 1, 2 and 0x10) means the background is read only when it, the whole
            // model or a full refresh is pending.
            if ((dirty & 0x13L) != 0 && cardViewModel != null) {
                background = cardViewModel.getCardBackground();
            }
        } else {
            title = null;
            highlight = null;
        }
        if ((dirty & 0x13L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardView, background);
        }
        // Mask 0x15 leaves out bit 8, so a change to only the highlight text reruns the
        // highlighter without calling setText.
        if ((dirty & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (highlightDirty != 0) {
            TextHighlighter.highlightText(this.titleView, title, highlight, highlightColorRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so the next
            // pass reapplies all three outputs.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the view model, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((CardViewModel) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean tmp = true;
        if (IndexTable.viewModel == variableId) {
            setViewModel((CardViewModel) variable);
        } else {
            tmp = false;
        }
        return tmp;
    }

    @Override
    public void setViewModel(CardViewModel viewModel) {
        // Registering under id 0 moves observation to the new model, so its later property changes
        // arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }
}
