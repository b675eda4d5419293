/*
 * Binds a theme list row to a ThemeItem. setStatusModel observes the model as local field 2, and
 * each property change sets one dirty bit through onChangeViewModel. executeBindings copies and
 * clears the bits, derives the icon image and glow, container background, title text and color,
 * subtitle, and up to three color swatches with labels, and writes only the views whose inputs
 * changed. The swatches are three included bindings of one layout; this binding pushes color ids
 * and labels into them, invalidates them with itself, counts their pending work as its own, and
 * executes them at the end of every pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.resources2.Drawable2;
import app.theme.ThemeItem;
import app.binding.adapters.ImageLoaders;

public class ThemeListItemBinding extends StatusBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Nine slots in all; the three included copies of the swatch layout sit inside the view at
        // slot 1 and are bound into slots 5, 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        String[] strArr = {"main_home_theme_list_item_button", "main_home_theme_list_item_button",
                "main_home_theme_list_item_button"};
        int[] iArr = {LayoutIds.main_home_theme_list_item_button, LayoutIds.main_home_theme_list_item_button,
                LayoutIds.main_home_theme_list_item_button};
        sIncludes.setIncludes(1, strArr, new int[]{5, 6, 7}, iArr);
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Found by view id into slot 8, which the constructor passes to the superclass as a
        // LinearLayout.
        sViewsWithIds.put(ViewIds.title_container, 8);
    }

    public final LinearLayout containerLayout;
    public long mDirtyFlags = -1L;
    public final RelativeLayout topLayout;

    public ThemeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ThemeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable fields; onFieldChange sends 0 and 1 to the first and second swatch
        // handlers, 2 to onChangeViewModel and 3 to onChangeItemModel.
        super(bindingComponent, root, 4, (ImageView) bindings[2], (ThemeItemBinding) bindings[5],
                (ThemeItemBinding) bindings[6], (ThemeItemBinding) bindings[7], (TextView) bindings[4],
                (TextView) bindings[3], (LinearLayout) bindings[8]);
        this.icon.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.topLayout = (RelativeLayout) bindings[1];
        this.topLayout.setTag(null);
        setContainedBinding(this.firstIcon);
        setContainedBinding(this.secondIcon);
        setContainedBinding(this.thirdIcon);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final boolean onChangeItemModel(ThemeItemBinding themeItemBinding, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit per property: 4 for the whole model, 0x10 background, 0x20 glow, 0x40 image path, 0x80
     * subtitle, 0x100 title, 0x200 color, 0x400 primary colors, 0x800 label ids; unknown field ids
     * return false.
     */
    public final boolean onChangeViewModel(ThemeItem themeItem, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == IndexTable.background) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == IndexTable.glowDrawable) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == IndexTable.imagePath) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == IndexTable.subtitle) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == IndexTable.title) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == IndexTable.colorAttr) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == IndexTable.primaryColors) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == IndexTable.labelResIds) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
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
        ThemeItem themeItem = this.statusModel;
        List<Integer> labelIds;
        boolean hasLabel1;
        boolean hasLabel2;
        boolean hasLabel3;
        Drawable background;
        Drawable glow;
        String subtitle;
        String title;
        int color;
        List<Integer> primaryColors;
        boolean hasColor1;
        boolean hasColor2;
        boolean hasColor3;
        int visibility1;
        int visibility2;
        int visibility3;
        String imagePath;
        // 0x1FF4 is the union of bit 4 and bits 0x10 through 0x1000, that is any model-driven
        // value or a full refresh; changes that set only bits 1, 2 or 8 skip every read here.
        if ((dirty & 0x1FF4L) != 0) {
            // Labels depend on the whole model (4), the label list (0x800) or a full refresh
            // (0x1000).
            if ((dirty & 0x1804L) != 0) {
                labelIds = themeItem != null ? themeItem.getLabelResIds() : null;
                int size = labelIds != null ? labelIds.size() : 0;
                // Example: a list of two ids gives size 2, so hasLabel1 and hasLabel2 are true and
                // hasLabel3 false; the checks below set 0x10000000, 0x4000 and 0x20000, but not
                // 0x40000.
                hasLabel1 = size > 0;
                hasLabel2 = size > 1;
                hasLabel3 = size > 2;
                // The high dirty bits record which branch of each size check was taken
                if ((dirty & 0x1804L) != 0) {
                    if (hasLabel1) {
                        dirty |= 0x10000000L;
                    } else {
                        dirty |= 0x8000000L;
                    }
                }
                if ((dirty & 0x1804L) != 0) {
                    if (hasLabel2) {
                        dirty |= 0x4000L;
                    } else {
                        dirty |= 0x2000L;
                    }
                }
                if ((dirty & 0x1804L) != 0) {
                    if (hasLabel3) {
                        dirty |= 0x40000L;
                    } else {
                        dirty |= 0x20000L;
                    }
                }
            } else {
                labelIds = null;
                hasLabel3 = false;
                hasLabel1 = false;
                hasLabel2 = false;
            }
            // Each single value is read only when its own bit, the whole-model bit 4 or the
            // full-refresh bit 0x1000 is set; otherwise it stays null and its view is not written
            // below.
            background = (dirty & 0x1014L) != 0 && themeItem != null ? themeItem.getBackground() : null;
            glow = (dirty & 0x1024L) != 0 && themeItem != null ? themeItem.getGlowDrawable() : null;
            subtitle = (dirty & 0x1084L) != 0 && themeItem != null ? themeItem.getSubtitle() : null;
            title = (dirty & 0x1104L) != 0 && themeItem != null ? themeItem.getTitle() : null;
            if ((dirty & 0x1204L) != 0) {
                int colorAttr = themeItem != null ? themeItem.getColorAttr() : 0;
                // colorAttr is passed to ContextCompat.getColor as a color resource id and
                // resolved against the root view's context.
                color = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorAttr);
            } else {
                color = 0;
            }
            if ((dirty & 0x1404L) != 0) {
                primaryColors = themeItem != null ? themeItem.getPrimaryColors() : null;
                int size2 = primaryColors != null ? primaryColors.size() : 0;
                hasColor1 = size2 > 0;
                hasColor3 = size2 > 2;
                hasColor2 = size2 > 1;
                if ((dirty & 0x1404L) != 0) {
                    if (hasColor1) {
                        // Each presence check sets a pair of bits; later code tests only the bit
                        // that marks a present color before reading that list index.
                        dirty = dirty | 0x400000L | 0x1000000L;
                    } else {
                        dirty = dirty | 0x200000L | 0x800000L;
                    }
                }
                if ((dirty & 0x1404L) != 0) {
                    if (hasColor3) {
                        dirty = dirty | 0x4000000L | 0x40000000L;
                    } else {
                        dirty = dirty | 0x2000000L | 0x20000000L;
                    }
                }
                if ((dirty & 0x1404L) != 0) {
                    if (hasColor2) {
                        dirty = dirty | 0x10000L | 0x100000L;
                    } else {
                        dirty = dirty | 0x8000L | 0x80000L;
                    }
                }
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a swatch without a
                // color is hidden but keeps its place in the row.
                visibility2 = hasColor2 ? 0 : 4;
                visibility1 = hasColor1 ? 0 : 4;
                visibility3 = hasColor3 ? 0 : 4;
            } else {
                primaryColors = null;
                hasColor2 = false;
                hasColor1 = false;
                // These defaults are never applied, because the swatch update below uses the same
                // 0x1404 mask that skipped this branch.
                visibility2 = 0;
                visibility1 = 0;
                hasColor3 = false;
                visibility3 = 0;
            }
            imagePath = (dirty & 0x1044L) != 0 && themeItem != null ? themeItem.getImagePath() : null;
        } else {
            imagePath = null;
            background = null;
            glow = null;
            labelIds = null;
            primaryColors = null;
            subtitle = null;
            title = null;
            hasLabel3 = false;
            hasColor2 = false;
            hasColor1 = false;
            color = 0;
            hasLabel1 = false;
            hasLabel2 = false;
            hasColor3 = false;
            visibility2 = 0;
            visibility1 = 0;
            visibility3 = 0;
        }
        String label3;
        if ((dirty & 0x40000L) != 0) {
            // Bit 0x40000 is set only when the list has more than two entries, so get(2) stays in
            // range; the same holds for 0x4000 with index 1 and 0x10000000 with index 0.
            label3 = getRoot().getContext().getString(safeUnbox(labelIds != null ? labelIds.get(2) : null));
        } else {
            label3 = null;
        }
        String label2;
        if ((dirty & 0x4000L) != 0) {
            label2 = getRoot().getContext().getString(safeUnbox(labelIds != null ? labelIds.get(1) : null));
        } else {
            label2 = null;
        }
        // Colors follow the same rule: each index is read only when its presence bit shows the
        // list is long enough.
        Integer color3 = (dirty & 0x40000000L) != 0 && primaryColors != null ? primaryColors.get(2) : null;
        Integer color2 = (dirty & 0x10000L) != 0 && primaryColors != null ? primaryColors.get(1) : null;
        Integer color1;
        if ((dirty & 0x1000000L) != 0 && primaryColors != null) {
            color1 = primaryColors.get(0);
        } else {
            color1 = null;
        }
        String label1;
        if ((dirty & 0x10000000L) != 0) {
            label1 = getRoot().getContext().getString(safeUnbox(labelIds != null ? labelIds.get(0) : null));
        } else {
            label1 = null;
        }
        // Missing labels become empty strings, so a shorter list blanks the remaining swatch
        // labels; when labels are not dirty all three stay null and are not applied.
        if ((dirty & 0x1804L) != 0) {
            if (!hasLabel2) {
                label2 = "";
            }
            if (!hasLabel3) {
                label3 = "";
            }
            if (!hasLabel1) {
                label1 = "";
            }
        } else {
            label1 = null;
            label3 = null;
            label2 = null;
        }
        Integer firstColorId;
        Integer secondColorId;
        Integer thirdColorId;
        if ((dirty & 0x1404L) != 0) {
            // An absent color gives the swatch -1; a present one is unboxed from the list element.
            secondColorId = hasColor2 ? color2.intValue() : -1;
            firstColorId = hasColor1 ? color1.intValue() : -1;
            thirdColorId = hasColor3 ? color3.intValue() : -1;
        } else {
            secondColorId = null;
            firstColorId = null;
            thirdColorId = null;
        }
        if ((dirty & 0x1024L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, glow);
        }
        if ((dirty & 0x1044L) != 0) {
            ImageView imageView = this.icon;
            // The image is reloaded whenever the path, the whole model or a full refresh is
            // pending, with placeholder and error drawables fetched through AppCompatResources on
            // each call.
            ImageLoaders.loadImageWithFallback(imageView, -1, imagePath, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), Drawable2.ic_placeholder_grey_48dp), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), Drawable2.ic_placeholder_error_grey_48dp));
        }
        if ((dirty & 0x1014L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, background);
        }
        if ((dirty & 0x1404L) != 0) {
            this.firstIcon.getRoot().setVisibility(visibility1);
            this.firstIcon.setColorId(firstColorId);
            this.secondIcon.getRoot().setVisibility(visibility2);
            this.secondIcon.setColorId(secondColorId);
            this.thirdIcon.getRoot().setVisibility(visibility3);
            this.thirdIcon.setColorId(thirdColorId);
        }
        if ((dirty & 0x1804L) != 0) {
            this.firstIcon.setLabel(label1);
            this.secondIcon.setLabel(label2);
            this.thirdIcon.setLabel(label3);
        }
        if ((dirty & 0x1104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, title);
        }
        if ((dirty & 0x1204L) != 0) {
            this.primaryText.setTextColor(color);
        }
        if ((dirty & 0x1084L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, subtitle);
        }
        // The swatches run their own pending bindings here, after their color ids and labels were
        // set above, so those values reach their views in this same pass.
        ViewDataBinding.executeBindingsOn(this.firstIcon);
        ViewDataBinding.executeBindingsOn(this.secondIcon);
        ViewDataBinding.executeBindingsOn(this.thirdIcon);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included swatch counts as pending for this row.
        return this.firstIcon.hasPendingBindings() || this.secondIcon.hasPendingBindings() || this.thirdIcon.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is the full-refresh bit present in every view-writing mask; the children are
            // invalidated too so their own bindings reapply.
            this.mDirtyFlags = 4096L;
        }
        this.firstIcon.invalidateAll();
        this.secondIcon.invalidateAll();
        this.thirdIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Ids 0 and 1 are the first and second swatch, 2 the theme item, 3 the item model; any
        // other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeItemModel((ThemeItemBinding) obj, fieldId);
                }
                return onChangeViewModel((ThemeItem) obj, fieldId);
            }
            return onChangeSecondItem((ThemeItemBinding) obj, fieldId);
        }
        return onChangeFirstItem((ThemeItemBinding) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean tmp = true;
        // The ThemeItem arrives under the viewModel variable id and is stored as statusModel.
        if (IndexTable.viewModel == variableId) {
            setStatusModel((ThemeItem) variable);
        } else {
            tmp = false;
        }
        return tmp;
    }

    @Override
    public void setStatusModel(ThemeItem statusModel) {
        // Registration id 2 matches the onFieldChange branch that forwards to onChangeViewModel.
        updateRegistration(2, statusModel);
        this.statusModel = statusModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    /**
     * Only a whole-binding change of the first swatch is tracked, as bit 1; onChangeSecondItem
     * does the same for the second swatch with bit 2.
     */
    public final boolean onChangeFirstItem(ThemeItemBinding themeItemBinding, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondItem(ThemeItemBinding themeItemBinding, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
