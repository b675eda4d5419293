/*
 * Binds a HeaderViewModel to an overview screen made of a header image, a title text view and an
 * included theme image layout, next to a progress bar, a list and an empty-list text that are only
 * located by id. The model is observed in slot 0. Its property changes and setModel set bits in
 * dirtyFlags: 0x1 whole model, 0x2 header image URL, 0x4 title, 0x8 theme image URL and 0x10 full
 * invalidation. executeBindings clears these bits and updates only the affected views. The
 * included ThemeImageBinding is held as a child, and pending checks, invalidation and execution
 * all pass through to it.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageLoaders;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.model.chart.HeaderViewModel;
import app.resources2.IndexTable;
import org.meldafen.ecdc.R;

public class ContentOverviewBinding extends ContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The included layout sits inside view slot 1, and its binding object is stored in slot 5
        // of the eight-slot array.
        sIncludes.setIncludes(1, new String[] {"content_overview_fragment_theme_img"}, new int[] {5}, new int[] {R.layout.content_overview_fragment_theme_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.recyclerView, 6);
        // These three views have no binding expressions and are found by id rather than by tag.
        sViewsWithIds.put(R.id.empty_list_tv, 7);
    }

    public long dirtyFlags = 0xffffffffffffffffL;
    public final RelativeLayout root;
    public final ThemeImageBinding themeImage;

    public ContentOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public ContentOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Picks slot 7 for the empty-list text, 2 for the header image, 4 for the progress bar, 6
        // for the list, 1 for the content layout and 3 for the title text.
        super(bindingComponent, view, 1, (TextView) bindings[7], (ImageView) bindings[2], (View) bindings[4], (RecyclerView) bindings[6], (ConstraintLayout) bindings[1], (TextView) bindings[3]);
        imageView.setTag(null);
        root = (RelativeLayout) bindings[0];
        root.setTag(null);
        themeImage = (ThemeImageBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.themeImage);
        contentLayout.setTag(null);
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a caller waiting on this
        // binding also waits for the child.
        if (themeImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full rebind also redraws the included layout.
        themeImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int field, Object object, int fieldId) {
        switch (field) {
            case 0 :
                return onChangeInfo((HeaderViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexTable.model == variableId) {
            setModel((HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(HeaderViewModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.model);
        super.requestRebind();
    }

    public final boolean onChangeInfo(HeaderViewModel info, int fieldId) {
        if (fieldId == IndexTable.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.headerImageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == IndexTable.title) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == IndexTable.themeImageUrl) {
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
            this.dirtyFlags = 0L;
        }
        HeaderViewModel info = this.model;
        int infoHeaderImageVisibility = 0;
        String infoHeaderImageUrl = null;
        String infoHeaderThemeImageUrl = null;
        String infoHeaderTitle = null;
        // Each inner mask joins one property bit with 0x1 and 0x10: 19 for the header image, 25
        // for the theme image, 21 for the title. A headerImageUrl change (0x2) passes only the 19
        // test.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) != 0) {
                if (info != null) {
                    infoHeaderImageUrl = info.getHeaderImageUrl();
                }
                // TextUtils.isEmpty treats both null and "" as empty, so a missing model or an
                // empty URL hides the header.
                boolean TextUtilsIsEmpty = TextUtils.isEmpty(infoHeaderImageUrl);
                if ((dirtyFlags & 19) != 0) {
                    // Marks the chosen branch in the local copy only; no later test in this method
                    // reads 0x20 or 0x40.
                    dirtyFlags |= TextUtilsIsEmpty? 0x40L : 0x20L;
                }
                // Example: a URL of "a.png" gives VISIBLE, while "" or null gives GONE.
                infoHeaderImageVisibility = TextUtilsIsEmpty? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 25) != 0) {
                if (info != null) {
                    infoHeaderThemeImageUrl = info.getThemeImageUrl();
                }
            }
            if ((dirtyFlags & 21) != 0) {
                if (info != null) {
                    infoHeaderTitle = info.getTitle();
                }
            }
        }
        if ((dirtyFlags & 19) != 0) {
            this.imageView.setVisibility(infoHeaderImageVisibility);
            ImageLoaders.loadImageWithFallback(this.imageView, -1, infoHeaderImageUrl, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_placeholder_error_grey_48dp));
            // The title text view shares the header image's visibility, so an empty header URL
            // hides the title as well.
            this.textView.setVisibility(infoHeaderImageVisibility);
        }
        if ((dirtyFlags & 25) != 0) {
            // Passes the theme image URL to the included layout's setter; the child's own bindings
            // run at the end of this method.
            this.themeImage.setThemeName(infoHeaderThemeImageUrl);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.textView, infoHeaderTitle);
        }
        // Runs on every pass after setThemeName, so the child's pending changes are applied in the
        // same pass as the parent's.
        ViewDataBinding.executeBindingsOn(this.themeImage);
    }
}
