/*
 * Connects the velveto registration layout to a ColorResolver state model and a
 * VelvetoRegistrationPresenter. Each of the three input rows shows the model's stored value or,
 * when that value is empty, a hint fetched from the model, and is checked when the value is
 * present. The name row is enabled only when both a province code and an area name exist, and the
 * area row only when a province code exists. Two ViewClickListener instances call onItemClick,
 * which forwards taps to the presenter. executeBindings applies the outer writes first and then
 * runs the three included bindings' own passes.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.LinearWeights;
import app.velveto.VelvetoRegistrationPresenter;
import registration.ColorResolver;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.ui.click.ViewClickListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the velveto registration form: header, two buttons and three copies of one input layout for
 * name, area and province. Bits 0x1–0x4 are the three includes, 0x8 the whole state model, 0x10
 * the presenter, 0x20–0x4000 single state properties and 0x8000 a full refresh. Bits from 0x10000
 * up are set only inside executeBindings, to record which branch of a condition was taken.
 */
public class RegisterVelvetoFormBinding extends ButtonFormBinding implements ViewClickListener.ClickCallback {
    /**
     * Sized 11 to match the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray VIEW_ID_MAP = null;
    /**
     * Pending-change mask, read and cleared under synchronized(this) in executeBindings. The
     * constructor sets it to -1 until invalidateAll runs.
     */
    public long dirtyFlags;
    /**
     * Carries source id 1, which onItemClick routes to showSearch; secondClickListener carries id
     * 2.
     */
    public final View.OnClickListener firstClickListener;
    public final FrameLayout frameContainer;
    public final View.OnClickListener secondClickListener;
    public final ScrollView scrollRoot;

    static {
        // All three includes use the same input layout, fill slots 8, 9 and 10, and sit inside the
        // view at slot 2, which the constructor passes on as layoutContainer.
        int[] layoutIds = new int[3];
        int[] indexes = new int[]{8, 9, 10};
        int layoutId = LayoutIds.form_input_register_velveto;
        layoutIds[0] = layoutId;
        layoutIds[1] = layoutId;
        layoutIds[2] = layoutId;
        INCLUDES.setIncludes(2, new String[]{"form_input_register_velveto", "form_input_register_velveto", "form_input_register_velveto"}, indexes, layoutIds);
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ColorResolver model = stateModel;
        String provinceName;
        boolean hasProvinceName;
        String name;
        int primaryVisibility;
        String caption;
        String secondaryText;
        boolean singleButton;
        float buttonPadding;
        boolean hasAreaName;
        boolean hasName;
        boolean hasProvinceCode;
        String areaName;
        String title;
        Drawable background;
        Drawable headerDrawable;
        // 0xffe8 excludes the include bits 0x1–0x4 and the presenter bit 0x10. A change to one of
        // those recomputes no state value, and only the included passes at the end of this method
        // run.
        if ((0xffe8L & dirty) != 0L) {
            // 0x8308 includes searchMode (0x200) as well as provinceName (0x100), because the
            // province hint depends on the search mode.
            long provinceDirty = dirty & 0x8308L;
            if (provinceDirty != 0L) {
                if (model != null) {
                    provinceName = model.getProvinceName();
                } else {
                    provinceName = null;
                }
                hasProvinceName = !TextUtils.isEmpty(provinceName);
                if (provinceDirty != 0L) {
                    // mark which of the province texts is needed below
                    if (hasProvinceName) {
                        // 0x100000 (empty province name) is tested further down to decide whether
                        // the province hint must be fetched.
                        dirty |= 0x200000L;
                    } else {
                        dirty |= 0x100000L;
                    }
                }
            } else {
                provinceName = null;
                hasProvinceName = false;
            }
            title = (dirty & 0x8088L) != 0L && model != null ? model.getTitle() : null;
            // 0x8a08 likewise pairs areaName (0x800) with searchMode, since the area hint depends
            // on the search mode too.
            long areaDirty = dirty & 0x8a08L;
            if (areaDirty != 0L) {
                if (model != null) {
                    areaName = model.getAreaName();
                } else {
                    areaName = null;
                }
                hasAreaName = !TextUtils.isEmpty(areaName);
                if (areaDirty != 0L) {
                    if (hasAreaName) {
                        dirty |= 0x20000000L;
                    } else {
                        dirty |= 0x10000000L;
                    }
                }
            } else {
                areaName = null;
                hasAreaName = false;
            }
            if ((dirty & 0x8048L) != 0L && model != null) {
                caption = model.getCaption();
            } else {
                caption = null;
            }
            // 0x8c08 combines provinceCode (0x400) and areaName (0x800), because enabling the name
            // row depends on both values.
            long provinceCodeDirty = dirty & 0x8c08L;
            if (provinceCodeDirty != 0L) {
                hasProvinceCode = !TextUtils.isEmpty(model != null ? model.getProvinceCode() : null);
                if (provinceCodeDirty != 0L) {
                    if (hasProvinceCode) {
                        // 0x200000000 causes the area name to be re-read after this block, so the
                        // name-row check sees the current value.
                        dirty |= 0x200000000L;
                    } else {
                        dirty |= 0x100000000L;
                    }
                }
            } else {
                hasProvinceCode = false;
            }
            if ((dirty & 0xc008L) != 0L && model != null) {
                secondaryText = model.getSecondaryText();
            } else {
                secondaryText = null;
            }
            // 0xa008 adds singleButton (0x2000).
            long singleButtonDirty = dirty & 0xa008L;
            if (singleButtonDirty != 0L) {
                if (model != null) {
                    singleButton = model.isSingleButton();
                } else {
                    singleButton = false;
                }
                if (singleButtonDirty != 0L) {
                    long withFlags;
                    long lastFlag;
                    if (singleButton) {
                        withFlags = dirty | 0x80000L | 0x2000000L;
                        lastFlag = 134217728L;
                    } else {
                        withFlags = dirty | 0x40000L | 0x1000000L;
                        lastFlag = 67108864L;
                    }
                    dirty = withFlags | lastFlag;
                }
                // A single button gives the secondary button zero padding, weight 1 and a visible
                // primary button. Otherwise the secondary button gets the
                // register_button_padding_hor padding and weight 0, and the primary button is
                // hidden.
                buttonPadding = singleButton ? buttonSecondary.getResources().getDimension(DimenResources.zero)
                        : buttonSecondary.getResources().getDimension(DimenResources.register_button_padding_hor);
                if (singleButton) {
                    primaryVisibility = View.VISIBLE;
                } else {
                    primaryVisibility = View.GONE;
                }
            } else {
                singleButton = false;
                primaryVisibility = 0;
                buttonPadding = 0.0F;
            }
            // 0x9008 adds name (0x1000); the empty-name bit 0x400000 set below selects the name
            // hint.
            long nameDirty = dirty & 0x9008L;
            if (nameDirty != 0L) {
                if (model != null) {
                    name = model.getName();
                } else {
                    name = null;
                }
                hasName = !TextUtils.isEmpty(name);
                if (nameDirty != 0L) {
                    if (hasName) {
                        dirty |= 0x800000L;
                    } else {
                        dirty |= 0x400000L;
                    }
                }
            } else {
                name = null;
                hasName = false;
            }
            // 0x8028 adds newVelveto (0x20), which selects both the header drawable and the scroll
            // background.
            long headerDirty = dirty & 0x8028L;
            if (headerDirty != 0L) {
                boolean newVelveto;
                if (model != null) {
                    newVelveto = model.isNewVelveto();
                } else {
                    newVelveto = false;
                }
                if (headerDirty != 0L) {
                    long withFlag;
                    long lastFlag;
                    if (newVelveto) {
                        withFlag = dirty | 0x20000L;
                        lastFlag = 2147483648L;
                    } else {
                        withFlag = dirty | 0x10000L;
                        lastFlag = 1073741824L;
                    }
                    dirty = withFlag | lastFlag;
                }
                // A new velveto gets the new-velveto header and background; any other state gets the
                // existing-velveto ones.
                headerDrawable = newVelveto ? AppCompatResources.getDrawable(imageLogo.getContext(), Drawable2.ic_register_velveto_new_header)
                        : AppCompatResources.getDrawable(imageLogo.getContext(), Drawable2.ic_register_velveto_existing_header);
                background = AppCompatResources.getDrawable(scrollRoot.getContext(), newVelveto ? Drawable2.bg_register_new : Drawable2.bg_register);
            } else {
                headerDrawable = null;
                background = null;
            }
        } else {
            title = null;
            areaName = null;
            headerDrawable = null;
            background = null;
            provinceName = null;
            name = null;
            caption = null;
            secondaryText = null;
            buttonPadding = 0.0F;
            singleButton = false;
            primaryVisibility = 0;
            hasProvinceName = false;
            hasAreaName = false;
            hasProvinceCode = false;
            hasName = false;
        }
        // hints are only resolved when the matching value is empty
        String nameHint = (dirty & 0x400000L) != 0L && model != null ? model.getNameHint(getRoot().getContext()) : null;
        // When only the province code changed, the area block above was skipped and areaName is
        // null. Re-reading it here lets nameInputEnabled use the real value. The inner test
        // records the area branch only when area bits are also dirty.
        if ((dirty & 0x200000000L) != 0L) {
            if (model != null) {
                areaName = model.getAreaName();
            }
            hasAreaName = !TextUtils.isEmpty(areaName);
            if ((dirty & 0x8a08L) != 0L) {
                if (hasAreaName) {
                    dirty |= 0x20000000L;
                } else {
                    dirty |= 0x10000000L;
                }
            }
        }
        String provinceHint;
        boolean searchMode;
        // Set only when the province name is dirty and empty. searchMode is read from the model
        // and passed to getProvinceHint, with the root view's context used for resources.
        if ((dirty & 0x100000L) != 0L) {
            if (model != null) {
                searchMode = model.isSearchMode();
            } else {
                searchMode = false;
            }
            provinceHint = model != null ? model.getProvinceHint(getRoot().getContext(), searchMode) : null;
        } else {
            provinceHint = null;
            searchMode = false;
        }
        long provinceDirty = dirty & 0x8308L;
        // Shows the province name when it is present and the hint otherwise. For example, an empty
        // name with search mode on shows getProvinceHint(context, true).
        String provinceText = provinceDirty != 0L ? !hasProvinceName ? provinceHint : provinceName : null;
        long nameDirty = dirty & 0x9008L;
        String nameText;
        if (nameDirty != 0L) {
            nameText = !hasName ? nameHint : name;
        } else {
            nameText = null;
        }
        long provinceCodeDirty = dirty & 0x8c08L;
        boolean nameInputEnabled;
        if (provinceCodeDirty != 0L) {
            // Enabled only when both values are non-empty. For example, a province code with an
            // empty area name gives false, and so does an empty code.
            nameInputEnabled = hasProvinceCode ? hasAreaName : false;
        } else {
            nameInputEnabled = false;
        }
        String areaHint;
        // The area hint is fetched only when the area name was dirty and found empty; a null model
        // yields no hint.
        if ((dirty & 0x10000000L) != 0L) {
            boolean areaSearchMode = model != null ? model.isSearchMode() : searchMode;
            if (model != null) {
                areaHint = model.getAreaHint(getRoot().getContext(), areaSearchMode);
            } else {
                areaHint = null;
            }
        } else {
            areaHint = null;
        }
        long areaDirty = dirty & 0x8a08L;
        String areaText = areaDirty != 0L ? hasAreaName ? areaName : areaHint : null;
        // Only a full refresh attaches the click listeners, sets the three rows' helper texts from
        // string resources, and enables the third row's input. None of these depends on the model.
        if ((dirty & 0x8000L) != 0L) {
            buttonPrimary.setOnClickListener(firstClickListener);
            buttonSecondary.setOnClickListener(secondClickListener);
            includeFirst.setHelperText(getRoot().getResources().getString(StringResourceIds.register_velveto_name));
            includeSecond.setHelperText(getRoot().getResources().getString(StringResourceIds.register_velveto_area));
            includeThird.setHelperText(getRoot().getResources().getString(StringResourceIds.register_velveto_province));
            includeThird.setInputEnabled(true);
        }
        // Applies the singleButton layout: the primary button's visibility, the secondary button's
        // weight and its start and end padding.
        if ((dirty & 0xa008L) != 0L) {
            buttonPrimary.setVisibility(primaryVisibility);
            LinearWeights.setWeight(buttonSecondary, singleButton ? 1f : 0f);
            ViewBindingAdapter.setPaddingStart(buttonSecondary, buttonPadding);
            ViewBindingAdapter.setPaddingEnd(buttonSecondary, buttonPadding);
        }
        if ((0xc008L & dirty) != 0L) {
            TextViewBindingAdapter.setText(buttonSecondary, secondaryText);
        }
        // The name row's text is the name or its hint, and the row is checked only when a
        // non-empty name exists.
        if (nameDirty != 0L) {
            includeFirst.setLabelText(nameText);
            includeFirst.setChecked(hasName);
        }
        if (provinceCodeDirty != 0L) {
            includeFirst.setInputEnabled(nameInputEnabled);
        }
        if (areaDirty != 0L) {
            includeSecond.setLabelText(areaText);
        }
        // A present province code enables the area row's input and checks the province row.
        if ((0x8408L & dirty) != 0L) {
            includeSecond.setInputEnabled(hasProvinceCode);
            includeThird.setChecked(hasProvinceCode);
        }
        if ((0x8808L & dirty) != 0L) {
            includeSecond.setChecked(hasAreaName);
        }
        if (provinceDirty != 0L) {
            includeThird.setLabelText(provinceText);
        }
        if ((0x8028L & dirty) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(imageLogo, headerDrawable);
            ViewBindingAdapter.setBackground(scrollRoot, background);
        }
        if ((dirty & 0x8088L) != 0L) {
            TextViewBindingAdapter.setText(textLabel, title);
        }
        if ((dirty & 0x8048L) != 0L) {
            TextViewBindingAdapter.setText(textCaption, caption);
        }
        // Runs after the outer writes so that each included row's own pass applies the labels,
        // checks and enable flags set above.
        ViewDataBinding.executeBindingsOn(includeThird);
        ViewDataBinding.executeBindingsOn(includeSecond);
        ViewDataBinding.executeBindingsOn(includeFirst);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean z = false;
        VelvetoRegistrationPresenter velvetoRegistrationPresenter;
        if (sourceId != 1) {
            if (sourceId == 2) {
                velvetoRegistrationPresenter = formModel;
                if (velvetoRegistrationPresenter != null) {
                    z = true;
                }
                if (z) {
                    velvetoRegistrationPresenter.onLocationPermissionNeeded();
                }
            }
        } else {
            velvetoRegistrationPresenter = formModel;
            if (velvetoRegistrationPresenter != null) {
                z = true;
            }
            if (z) {
                velvetoRegistrationPresenter.showSearch();
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this mask has any bit, or when any of the three included bindings still has
        // work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeThird.hasPendingBindings()) {
            return true;
        } else if (this.includeSecond.hasPendingBindings()) {
            return true;
        } else if (this.includeFirst.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32768 is the full-refresh bit 0x8000. Each included binding is invalidated as well,
            // so its whole row is redrawn too.
            this.dirtyFlags = 32768;
        }
        this.includeThird.invalidateAll();
        this.includeSecond.invalidateAll();
        this.includeFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0–2 are the three included bindings and 3 is the state model registered in
        // setStateModel; each is dispatched to its own handler.
        if (localFieldId == 0) {
            return onChangeNameObservable((ItemInfoBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeProvinceObservable((ItemInfoBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeAreaObservable((ItemInfoBinding) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeStateModel((ColorResolver) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The formModel id sets the presenter, and the viewModel id sets the ColorResolver state
        // model; any other id returns false.
        if (IndexTable.formModel == variableId) {
            setFormModel((VelvetoRegistrationPresenter) value);
        } else if (IndexTable.viewModel != variableId) {
            return false;
        } else {
            setStateModel((ColorResolver) value);
        }
        return true;
    }

    @Override
    public void setFormModel(VelvetoRegistrationPresenter FormModel) {
        // The presenter is not registered for change events, and no mask in executeBindings tests
        // bit 0x10. Clicks read formModel directly, so the new presenter takes effect on the next
        // tap.
        this.formModel = FormModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(IndexTable.formModel);
        super.requestRebind();
    }

    @Override
    public void setStateModel(ColorResolver StateModel) {
        // Registering as local field 3 routes the state model's property events to
        // onChangeStateModel. The change is announced under IndexTable.viewModel because that is
        // the id setVariable accepts for it.
        updateRegistration(3, StateModel);
        this.stateModel = StateModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeStateModel(ColorResolver StateModel, int fieldId) {
        // "all" marks the whole state model (0x8). Each named property marks a single bit from
        // 0x20 to 0x4000, and unknown field ids return false.
        if (fieldId == IndexTable.all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == IndexTable.newVelveto) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == IndexTable.caption) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == IndexTable.title) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == IndexTable.provinceName) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == IndexTable.searchMode) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == IndexTable.provinceCode) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        if (fieldId == IndexTable.areaName) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == IndexTable.name) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        if (fieldId == IndexTable.singleButton) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        if (fieldId == IndexTable.secondaryText) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAreaObservable(ItemInfoBinding AreaObservable, int fieldId) {
        // Only an "all" change of an included row is tracked; it sets bit 0x4, which makes
        // hasPendingBindings true and schedules a pass.
        if (fieldId != IndexTable.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeNameObservable(ItemInfoBinding NameObservable, int fieldId) {
        if (fieldId != IndexTable.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeProvinceObservable(ItemInfoBinding ProvinceObservable, int fieldId) {
        if (fieldId != IndexTable.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public RegisterVelvetoFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 11 slots: 0 and 1 are the root scroll view and frame, 2–7 are tagged
        // views, and 8–10 are the included rows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }

    public RegisterVelvetoFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields: the three included rows and the state
        // model.
        super(bindingComponent, root, 4, (Button) bindings[6], (Button) bindings[7], (ItemInfoBinding) bindings[10], (ItemInfoBinding) bindings[9], (ItemInfoBinding) bindings[8], (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        // Attaching the included bindings lets their pending work show in hasPendingBindings and
        // be executed from this binding's pass.
        setContainedBinding(this.includeFirst);
        setContainedBinding(this.includeSecond);
        setContainedBinding(this.includeThird);
        this.layoutContainer.setTag(null);
        this.imageLogo.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.textLabel.setTag(null);
        this.textCaption.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the full-refresh pass it
        // schedules attaches them to the two buttons.
        this.firstClickListener = new ViewClickListener(this, 1);
        this.secondClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }
}
