/*
 * Binds a ThemeItem model to a home list row: two backgrounds, an image loaded from a path, two
 * text views with a text color, and three included button bindings that each get a visibility, a
 * color id and a label. Model property notifications and changes in the included bindings arrive
 * through onFieldChange and set bits in dirtyFlags. setStatusModel and invalidateAll also set bits
 * and request a rebind. executeBindings then takes and clears those bits, calls only the model
 * getters whose bits are set, and writes the matching views. It runs the three included bindings
 * last, so their new values apply in the same pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import app.binding.adapters.ImageLoaders;
import org.meldafen.ecdc.R;
import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.theme.ThemeItem;

import java.util.List;

public class HomeThemeListItemBinding extends StatusBindingBase {
    /**
     * There are eight binding slots; the static block adds the three included button layouts to
     * them.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit map of pending work, always read and written under this object's lock. Bits 1, 2 and 8
     * are the first, second and third included bindings, and 4 is the whole model. Bits 16 to 2048
     * are single model properties, as set in onChangeViewModel, and 4096 is a full invalidation.
     */
    public long dirtyFlags;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;

    static {
        // Slots 5, 6 and 7 all inflate the same button layout under the view in slot 1, the
        // RelativeLayout; the constructor casts them to ThemeItemBinding.
        String[] includeTags = {"main_home_theme_list_item_button", "main_home_theme_list_item_button", "main_home_theme_list_item_button"};
        int[] viewIndexes = {5, 6, 7};
        int[] layoutIds = new int[3];
        layoutIds[0] = LayoutIds.main_home_theme_list_item_button;
        layoutIds[1] = LayoutIds.main_home_theme_list_item_button;
        layoutIds[2] = LayoutIds.main_home_theme_list_item_button;
        INCLUDES.setIncludes(1, includeTags, viewIndexes, layoutIds);
        // No view is looked up by id alone; every bound view comes from its binding tag or an
        // include.
        VIEWS_WITH_IDS = null;
    }

    public HomeThemeListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills the eight slots that the other constructor
        // unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    public HomeThemeListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the ids handled in onFieldChange: 0, 1 and 3 for the
        // included bindings and 2 for the model.
        super(bindingComponent, root, 4, (ImageView) bindings[2], (ThemeItemBinding) bindings[5], (ThemeItemBinding) bindings[6], (ThemeItemBinding) bindings[7], (TextView) bindings[4], (TextView) bindings[3], null);
        // -1 marks everything dirty until invalidateAll below replaces it with 4096.
        this.dirtyFlags = -1;
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.icon.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.firstIcon);
        setContainedBinding(this.secondIcon);
        setContainedBinding(this.thirdIcon);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here: 4096 is part of every mask tested in
            // executeBindings, so it alone forces every view to be rewritten.
            dirtyFlags = 4096;
        }
        // The included bindings keep their own flags, so each is invalidated separately.
        this.firstIcon.invalidateAll();
        this.secondIcon.invalidateAll();
        this.thirdIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The row is pending if its own bits are set or any included binding is pending; only its
        // own flags need this lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstIcon.hasPendingBindings()) {
            return true;
        }
        if (this.secondIcon.hasPendingBindings()) {
            return true;
        }
        if (this.thirdIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; only slot 2, the model, also looks at which
        // property changed.
        switch (localFieldId) {
            case 0:
                return onChangeFirstIcon((ThemeItemBinding) object, fieldId);
            case 1:
                return onChangeSecondIcon((ThemeItemBinding) object, fieldId);
            case 2:
                return onChangeViewModel((ThemeItem) object, fieldId);
            case 3:
                return onChangeThirdIcon((ThemeItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setStatusModel(ThemeItem model) {
        // Registering under id 2 routes the model's property notifications to case 2 of
        // onFieldChange and replaces any earlier model in that slot.
        updateRegistration(2, model);
        super.statusModel = model;
        synchronized (this) {
            // Bit 4 appears in every model-related mask, so a new model refreshes all model-driven
            // views.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(IndexTable.statusModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object model) {
        // Only the statusModel variable is accepted; any other id returns false to show it was not
        // handled.
        if (IndexTable.statusModel != variableId) {
            return false;
        }
        setStatusModel((ThemeItem) model);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets bits for the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        ThemeItem model = statusModel;
        List<Integer> labels;
        boolean hasFirstLabel;
        boolean hasSecondLabel;
        boolean hasThirdLabel;
        Drawable background;
        Drawable iconBackground;
        List<Integer> buttonIcons;
        boolean hasFirstIcon;
        boolean hasThirdIcon;
        boolean hasSecondIcon;
        String iconUrl;
        String secondaryTextValue;
        String primaryTextValue;
        int secondVisibility;
        int firstVisibility;
        int thirdVisibility;
        int primaryTextColor;
        // Bits above 0x1000 record which list entries are present for this pass.
        if ((0x1ff4L & dirty) != 0L) {
            // 0x1804 combines full invalidation, buttonLabels and a new model.
            long labelsChanged = dirty & 0x1804L;
            if (labelsChanged != 0L) {
                labels = model != null ? model.getLabelResIds() : null;
                int size = labels != null ? labels.size() : 0;
                // Example: two label ids give size 2, so the first and second flags are true and
                // the third false. That sets bits 0x10000000 and 0x4000 for lookups and 0x20000
                // for the missing third label.
                hasFirstLabel = size > 0;
                hasSecondLabel = size > 1;
                hasThirdLabel = size > 2;
                if (hasFirstLabel) {
                    dirty |= 0x10000000L;
                } else {
                    dirty |= 0x8000000L;
                }
                if (hasSecondLabel) {
                    dirty |= 0x4000L;
                } else {
                    dirty |= 0x2000L;
                }
                if (hasThirdLabel) {
                    dirty |= 0x40000L;
                } else {
                    dirty |= 0x20000L;
                }
            } else {
                // When labels are unchanged, no label bit is set, so none of the string lookups
                // below run.
                labels = null;
                hasThirdLabel = false;
                hasFirstLabel = false;
                hasSecondLabel = false;
            }
            // Each getter runs only when its own property bit, the model bit or full invalidation
            // is set, for example 0x1014 for background.
            background = (dirty & 0x1014L) != 0L && model != null ? model.getBackground() : null;
            iconBackground = (dirty & 0x1024L) != 0L && model != null ? model.getGlowDrawable() : null;
            secondaryTextValue = (dirty & 0x1084L) != 0L && model != null ? model.getSubtitle() : null;
            primaryTextValue = (dirty & 0x1104L) != 0L && model != null ? model.getTitle() : null;
            if ((dirty & 0x1204L) != 0L) {
                // With no model, resource id 0 is still passed through ContextCompat.getColor.
                int colorRes = model != null ? model.getColorAttr() : 0;
                primaryTextColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
            } else {
                primaryTextColor = 0;
            }
            // 0x1404 combines full invalidation, buttonIcons and a new model.
            long iconsChanged = dirty & 0x1404L;
            if (iconsChanged != 0L) {
                buttonIcons = model != null ? model.getPrimaryColors() : null;
                int size = buttonIcons != null ? buttonIcons.size() : 0;
                hasFirstIcon = size > 0;
                hasThirdIcon = size > 2;
                hasSecondIcon = size > 1;
                if (hasFirstIcon) {
                    // Example: a one-entry list makes only hasFirstIcon true, so only bit
                    // 0x1000000 of the three entry-reading bits is set and entries 1 and 2 are
                    // never read.
                    dirty = dirty | 0x400000L | 0x1000000L;
                } else {
                    dirty = dirty | 0x200000L | 0x800000L;
                }
                if (hasThirdIcon) {
                    dirty = dirty | 0x4000000L | 0x40000000L;
                } else {
                    dirty = dirty | 0x2000000L | 0x20000000L;
                }
                if (hasSecondIcon) {
                    dirty = dirty | 0x10000L | 0x100000L;
                } else {
                    dirty = dirty | 0x8000L | 0x80000L;
                }
                // INVISIBLE keeps the layout space of an absent button, whereas GONE would remove
                // it.
                firstVisibility = hasFirstIcon ? View.VISIBLE : View.INVISIBLE;
                thirdVisibility = hasThirdIcon ? View.VISIBLE : View.INVISIBLE;
                secondVisibility = hasSecondIcon ? View.VISIBLE : View.INVISIBLE;
            } else {
                // These placeholder values are never applied, because the included views are only
                // written when iconsDirty is set.
                buttonIcons = null;
                hasSecondIcon = false;
                hasFirstIcon = false;
                secondVisibility = 0;
                firstVisibility = 0;
                hasThirdIcon = false;
                thirdVisibility = 0;
            }
            iconUrl = (dirty & 0x1044L) != 0L && model != null ? model.getImagePath() : null;
        } else {
            // Nothing model-related changed, for example only an included binding reported a
            // change, so only the included bindings are run at the end.
            iconUrl = null;
            background = null;
            iconBackground = null;
            labels = null;
            buttonIcons = null;
            secondaryTextValue = null;
            primaryTextValue = null;
            hasThirdLabel = false;
            hasSecondIcon = false;
            hasFirstIcon = false;
            primaryTextColor = 0;
            hasFirstLabel = false;
            hasSecondLabel = false;
            hasThirdIcon = false;
            secondVisibility = 0;
            firstVisibility = 0;
            thirdVisibility = 0;
        }
        String thirdLabel;
        if ((dirty & 0x40000L) != 0L) {
            // Bit 0x40000 is set only when the list has at least three entries, so get(2) is in
            // range; safeUnbox turns a null entry into 0.
            int resId = ViewDataBinding.safeUnbox(labels != null ? labels.get(2) : null);
            thirdLabel = getRoot().getContext().getString(resId);
        } else {
            thirdLabel = null;
        }
        String secondLabel;
        if ((dirty & 0x4000L) != 0L) {
            int resId = ViewDataBinding.safeUnbox(labels != null ? labels.get(1) : null);
            secondLabel = getRoot().getContext().getString(resId);
        } else {
            secondLabel = null;
        }
        Integer thirdIconId = (dirty & 0x40000000L) != 0L && buttonIcons != null ? buttonIcons.get(2) : null;
        Integer secondIconId = (dirty & 0x10000L) != 0L && buttonIcons != null ? buttonIcons.get(1) : null;
        Integer firstIconId = (dirty & 0x1000000L) != 0L && buttonIcons != null ? buttonIcons.get(0) : null;
        String firstLabel;
        if ((dirty & 0x10000000L) != 0L) {
            int resId = ViewDataBinding.safeUnbox(labels != null ? labels.get(0) : null);
            firstLabel = getRoot().getContext().getString(resId);
        } else {
            firstLabel = null;
        }
        long labelsDirty = dirty & 0x1804L;
        if (labelsDirty != 0L) {
            // A label missing from the list is passed as an empty string rather than null.
            if (!hasSecondLabel) {
                secondLabel = "";
            }
            if (!hasThirdLabel) {
                thirdLabel = "";
            }
            if (!hasFirstLabel) {
                firstLabel = "";
            }
        } else {
            firstLabel = null;
            thirdLabel = null;
            secondLabel = null;
        }
        long iconsDirty = dirty & 0x1404L;
        Integer firstIconValue;
        Integer thirdIconValue;
        Integer secondIconValue;
        if (iconsDirty != 0L) {
            // -1 stands for a missing entry, and intValue is called only on entries that the
            // presence bits allowed to be read.
            secondIconValue = hasSecondIcon ? secondIconId.intValue() : -1;
            firstIconValue = hasFirstIcon ? firstIconId.intValue() : -1;
            thirdIconValue = hasThirdIcon ? thirdIconId.intValue() : -1;
        } else {
            secondIconValue = null;
            firstIconValue = null;
            thirdIconValue = null;
        }
        if ((dirty & 0x1024L) != 0L) {
            ViewBindingAdapter.setBackground(icon, iconBackground);
        }
        if ((dirty & 0x1044L) != 0L) {
            ImageView view = icon;
            // This runs when the image path, the model or full invalidation is flagged, and both
            // drawables are resolved from resources on each such pass.
            ImageLoaders.loadImageWithFallback(view, -1, iconUrl, AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_placeholder_grey_48dp),
                    AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_placeholder_error_grey_48dp));
        }
        if ((dirty & 0x1014L) != 0L) {
            ViewBindingAdapter.setBackground(linearLayout, background);
        }
        if (iconsDirty != 0L) {
            // Visibility is set on each included root view, while the color id and label go
            // through the included binding and reach its views when it is executed below.
            this.firstIcon.getRoot().setVisibility(firstVisibility);
            this.firstIcon.setColorId(firstIconValue);
            this.secondIcon.getRoot().setVisibility(secondVisibility);
            this.secondIcon.setColorId(secondIconValue);
            this.thirdIcon.getRoot().setVisibility(thirdVisibility);
            this.thirdIcon.setColorId(thirdIconValue);
        }
        if (labelsDirty != 0L) {
            this.firstIcon.setLabel(firstLabel);
            this.secondIcon.setLabel(secondLabel);
            this.thirdIcon.setLabel(thirdLabel);
        }
        if ((0x1104L & dirty) != 0L) {
            TextViewBindingAdapter.setText(primaryText, primaryTextValue);
        }
        if ((0x1204L & dirty) != 0L) {
            primaryText.setTextColor(primaryTextColor);
        }
        if ((dirty & 0x1084L) != 0L) {
            TextViewBindingAdapter.setText(secondaryText, secondaryTextValue);
        }
        // The included bindings run last so that the color ids and labels set above show in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.firstIcon);
        ViewDataBinding.executeBindingsOn(this.secondIcon);
        ViewDataBinding.executeBindingsOn(this.thirdIcon);
    }

    /**
     * Any whole-object change from the first included binding sets bit 1; other field ids return
     * false.
     */
    public final boolean onChangeFirstIcon(ThemeItemBinding ThemeItemBinding, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * This is the same as for the first included binding, but it sets bit 2.
     */
    public final boolean onChangeSecondIcon(ThemeItemBinding ThemeItemBinding, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The third included binding uses bit 8, because slot 2 and bit 4 belong to the model.
     */
    public final boolean onChangeThirdIcon(ThemeItemBinding ThemeItemBinding, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A whole-model notification sets bit 4, and each known property sets one bit from 16 to 2048
     * that executeBindings maps to a single view update. Unknown ids return false.
     */
    public final boolean onChangeViewModel(ThemeItem viewModel, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == IndexTable.background) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == IndexTable.iconBackground) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == IndexTable.iconUrl) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == IndexTable.secondaryText) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == IndexTable.primaryText) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == IndexTable.primaryTextColor) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == IndexTable.buttonIcons) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == IndexTable.buttonLabels) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else {
            return false;
        }
    }
}
