/*
 * Binds a ChildItem view model to a child-registration form made of three included form_input
 * fields for first name, last name and birthdate, an active indicator, module radio buttons and
 * gender radio buttons. Change sources record bits in dirtyFlags under the object lock, and
 * requestRebind later runs executeBindings, which takes and clears the flags, re-reads from the
 * item only the properties whose bits are set and pushes the results into the views. The view
 * model is observed under local field id 0 and the included field bindings under ids 1 to 3. Bit
 * 0x1000 forces a full pass, and bit 0x1 re-reads every item property.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewAnimations;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.child.ChildItem;
import app.resources2.IndexTable;
import app.resources2.ColorIds;
import org.meldafen.ecdc.R;
import app.resources2.StringResourceIds;

public class RegisterFormBinding extends FilterOptionsBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x1000
     * before any pass. Bits 0x1 to 0x1000 record what changed, while executeBindings ORs higher
     * bits only into its local copy.
     */
    public long dirtyFlags = -1L;

    static {
        // Thirteen binding slots: the root at index 0 includes three form_input layouts that land
        // in slots 8, 9 and 10, and the two id-only views below take slots 11 and 12.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(0, new String[]{"form_input", "form_input", "form_input"}, new int[]{8, 9, 10}, new int[]{R.layout.form_input, R.layout.form_input, R.layout.form_input});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.gender_title, 11);
        VIEWS_WITH_IDS.put(R.id.input_gender_container, 12);
    }

    public RegisterFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and fills the 13-slot array that the next
        // constructor casts from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    public RegisterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of local field ids this binding observes, matching the
        // four cases handled in onFieldChange.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[0], (TextView) bindings[11], (ImageView) bindings[7], (InputFieldBinding) bindings[10], (InputFieldBinding) bindings[8], (RadioGroup) bindings[12], (InputFieldBinding) bindings[9], (RadioGroup) bindings[4], (AppCompatRadioButton) bindings[5], (AppCompatRadioButton) bindings[6], (TextView) bindings[3], (AppCompatRadioButton) bindings[1], (AppCompatRadioButton) bindings[2]);
        // The tags that mapBindings matched are cleared now that the views are held in fields, and
        // setContainedBinding links each included form_input binding to this parent.
        this.rootLayout.setTag(null);
        this.activeIndicator.setTag(null);
        setContainedBinding(this.inputBirthdate);
        setContainedBinding(this.inputFirstName);
        setContainedBinding(this.inputLastName);
        this.moduleGroup.setTag(null);
        this.radioFirstModule.setTag(null);
        this.radioOtherModule.setTag(null);
        this.moduleLabel.setTag(null);
        this.radioGenderFirst.setTag(null);
        this.radioGenderSecond.setTag(null);
        // Storing this binding on the root view lets DataBindingUtil.getBinding find it from that
        // view.
        setRootTag(root);
        // Sets 0x1000 so the first pass writes labels, values, colours and visibilities.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this object's flags. The child checks run outside it because each
        // included binding keeps its own flags.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three included fields also counts as pending here.
        return this.inputFirstName.hasPendingBindings() || this.inputLastName.hasPendingBindings() || this.inputBirthdate.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x1000 alone passes every section mask in executeBindings, so
            // the earlier bits add nothing. The children are invalidated too, so their own views
            // are redrawn.
            this.dirtyFlags = 4096;
        }
        this.inputFirstName.invalidateAll();
        this.inputLastName.invalidateAll();
        this.inputBirthdate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only IndexTable.viewModel is accepted. A value that is not a ChildItem throws
        // ClassCastException.
        if (IndexTable.viewModel != variableId) {
            return false;
        }
        setViewModel((ChildItem) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local id the source was registered under. Id 0 is the view model
        // registered in setViewModel, and ids 1 to 3 are included InputFieldBinding objects. An
        // unknown id returns false, so ViewDataBinding requests no rebind.
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChanged((ChildItem) object, fieldId);
            case 1:
                return onChildFieldChanged((InputFieldBinding) object, fieldId);
            case 2:
                return onChildDateChanged((InputFieldBinding) object, fieldId);
            case 3:
                return onChildNameChanged((InputFieldBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each recognised property ORs in the bit that executeBindings reads it under: firstName 0x10,
     * lastName 0x20, gender 0x40, editable 0x80, birthdateText 0x100, multipleModules 0x200,
     * firstModule 0x400, active 0x800. Any other field id returns false and leaves the flags
     * untouched.
     */
    public final boolean onViewModelFieldChanged(ChildItem field, int fieldId) {
        // layoutMode shares bit 0x1 with a view model swap, so it makes executeBindings re-read
        // every item property rather than a single one.
        if (fieldId == IndexTable.layoutMode) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == IndexTable.firstName) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == IndexTable.lastName) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        } else if (fieldId == IndexTable.gender) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        } else if (fieldId == IndexTable.editable) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        } else if (fieldId == IndexTable.birthdateText) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        } else if (fieldId == IndexTable.multipleModules) {
            synchronized (this) {
                this.dirtyFlags |= 0x200;
            }
            return true;
        } else if (fieldId == IndexTable.firstModule) {
            synchronized (this) {
                this.dirtyFlags |= 0x400;
            }
            return true;
        } else if (fieldId != IndexTable.active) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x800;
            }
            return true;
        }
    }

    /**
     * Accepts only layoutMode and records it as 0x2. No section mask in executeBindings includes
     * 0x2, 0x4 or 0x8, so these bits make hasPendingBindings true and are cleared by the next
     * pass, which ends by running each child's bindings.
     */
    public final boolean onChildFieldChanged(InputFieldBinding field, int fieldId) {
        if (fieldId != IndexTable.layoutMode) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        return true;
    }

    /**
     * Same rule as onChildFieldChanged, but the change is recorded under 0x4.
     */
    public final boolean onChildDateChanged(InputFieldBinding field, int fieldId) {
        if (fieldId != IndexTable.layoutMode) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        return true;
    }

    /**
     * Same rule again, with the change recorded under 0x8.
     */
    public final boolean onChildNameChanged(InputFieldBinding field, int fieldId) {
        if (fieldId != IndexTable.layoutMode) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        return true;
    }

    @Override
    public void setViewModel(ChildItem viewModel) {
        // Registers the new item under local id 0 and drops the observer on the previous one, so
        // the new item's property changes reach onViewModelFieldChanged. A null item is accepted,
        // and executeBindings then falls back to false, 0 or null for every property.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is part of every section mask, so all item properties are re-read on the next
            // pass.
            this.dirtyFlags |= 0x1;
        }
        // Tells observers of this binding that the variable changed, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(IndexTable.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that arrives during the pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChildItem item = this.viewModel;
        String firstNameText = null;
        int activeVisibility;
        int moduleVisibility;
        int firstModuleTextColor;
        int birthdateVisibility;
        boolean lastNameEmpty;
        boolean firstModule;
        boolean firstNameEmpty;
        String firstName;
        boolean birthdateEmpty;
        int secondGenderTextColor;
        boolean secondGender;
        String lastName;
        int firstGenderTextColor;
        String birthdate;
        int otherModuleTextColor;
        boolean otherModule;
        boolean firstGender;
        // 8177 is 0x1FF1: 0x1000, the eight property bits 0x10 to 0x800, and 0x1. Each inner test
        // uses its own property bit plus 0x1 and 0x1000; for example, 6145 is 0x1801 for active.
        if ((dirtyFlags & 8177) != 0) {
            // Birthdate starts hidden (8 is View.GONE) and is shown below only when the item is
            // editable.
            birthdateVisibility = 8;
            if ((dirtyFlags & 6145) != 0) {
                boolean active;
                if (item != null) {
                    active = item.isActive();
                } else {
                    active = false;
                }
                if ((dirtyFlags & 6145) != 0) {
                    if (active) {
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
                // An inactive or null item hides the indicator, and an active one shows it (0 is
                // View.VISIBLE).
                if (!active) {
                    activeVisibility = 8;
                } else {
                    activeVisibility = 0;
                }
            } else {
                activeVisibility = 0;
            }
            // 4609 is 0x1201. With a single module, both the group and its label are hidden.
            if ((dirtyFlags & 4609) != 0) {
                boolean multipleModules;
                if (item != null) {
                    multipleModules = item.isMultipleModules();
                } else {
                    multipleModules = false;
                }
                if ((dirtyFlags & 4609) != 0) {
                    if (multipleModules) {
                        dirtyFlags |= 17179869184L;
                    } else {
                        dirtyFlags |= 8589934592L;
                    }
                }
                if (!multipleModules) {
                    moduleVisibility = 8;
                } else {
                    moduleVisibility = 0;
                }
            } else {
                moduleVisibility = 0;
            }
            // 4129 is 0x1021. A null or empty last name counts as empty, and the placeholder text
            // is substituted after this block.
            if ((dirtyFlags & 4129) != 0) {
                if (item != null) {
                    lastName = item.getLastName();
                } else {
                    lastName = null;
                }
                lastNameEmpty = TextUtils.isEmpty(lastName);
                if ((dirtyFlags & 4129) != 0) {
                    if (lastNameEmpty) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
            } else {
                lastName = null;
                lastNameEmpty = false;
            }
            // 5121 is 0x1401. The higher bits ORed in here are tested only by the colour masks
            // further down: 2^18 and 2^38 when true, and 2^17 and 2^37 when false.
            if ((dirtyFlags & 5121) != 0) {
                if (item != null) {
                    firstModule = item.isFirstModule();
                } else {
                    firstModule = false;
                }
                if ((dirtyFlags & 5121) != 0) {
                    if (firstModule) {
                        dirtyFlags = dirtyFlags | 65536 | 262144 | 16777216 | 274877906944L;
                    } else {
                        dirtyFlags = dirtyFlags | 32768 | 131072 | 8388608 | 137438953472L;
                    }
                }
                // The selected module gets registerInputSet and the other gets registerRadioOther.
                // With firstModule true, radioFirstModule resolves registerInputSet and
                // radioOtherModule resolves registerRadioOther, and false swaps them. otherModule
                // is the negation, so exactly one module radio ends up checked.
                firstModuleTextColor = ViewDataBinding.getColorFromResource(this.radioFirstModule, firstModule ? ColorIds.registerInputSet : ColorIds.registerRadioOther);
                otherModuleTextColor = ViewDataBinding.getColorFromResource(this.radioOtherModule, firstModule ? ColorIds.registerRadioOther : ColorIds.registerInputSet);
                otherModule = !firstModule;
            } else {
                firstModuleTextColor = 0;
                otherModuleTextColor = 0;
                otherModule = false;
                firstModule = false;
            }
            // 4161 is 0x1041. A null item reads as gender 0.
            if ((dirtyFlags & 4161) != 0) {
                int gender;
                if (item != null) {
                    gender = item.getGender();
                } else {
                    gender = 0;
                }
                // Gender 0 checks the first radio and 1 checks the second, while any other value,
                // such as 2, checks neither. The colours follow firstGender alone, so for 2 the
                // second radio still gets the registerInputSet tint and text colour.
                secondGender = true;
                if (gender == 0) {
                    firstGender = true;
                } else {
                    firstGender = false;
                }
                if (gender != 1) {
                    secondGender = false;
                }
                if ((dirtyFlags & 4161) != 0) {
                    // As with modules, these bits feed the colour masks: 2^28 and 2^36 when true,
                    // and 2^27 and 2^35 when false.
                    if (firstGender) {
                        dirtyFlags = dirtyFlags | 268435456 | 1073741824 | 4294967296L | 68719476736L;
                    } else {
                        dirtyFlags = dirtyFlags | 134217728 | 536870912 | 2147483648L | 34359738368L;
                    }
                }
                if (firstGender) {
                    firstGenderTextColor = ViewDataBinding.getColorFromResource(this.radioGenderFirst, ColorIds.registerInputSet);
                } else {
                    firstGenderTextColor = ViewDataBinding.getColorFromResource(this.radioGenderFirst, ColorIds.registerRadioOther);
                }
                secondGenderTextColor = ViewDataBinding.getColorFromResource(this.radioGenderSecond, firstGender ? ColorIds.registerRadioOther : ColorIds.registerInputSet);
            } else {
                firstGenderTextColor = 0;
                secondGenderTextColor = 0;
                secondGender = false;
                firstGender = false;
            }
            // 4225 is 0x1081. birthdateVisibility stays at 8 unless editable is true.
            if ((dirtyFlags & 4225) != 0) {
                boolean editable;
                if (item != null) {
                    editable = item.isEditable();
                } else {
                    editable = false;
                }
                if ((dirtyFlags & 4225) != 0) {
                    if (editable) {
                        dirtyFlags |= 67108864;
                    } else {
                        dirtyFlags |= 33554432;
                    }
                }
                if (editable) {
                    birthdateVisibility = 0;
                }
            } else {
                birthdateVisibility = 0;
            }
            // 4353 is 0x1101, with the same empty test as the name fields.
            if ((dirtyFlags & 4353) != 0) {
                if (item != null) {
                    birthdate = item.getBirthdateText();
                } else {
                    birthdate = null;
                }
                birthdateEmpty = TextUtils.isEmpty(birthdate);
                if ((dirtyFlags & 4353) != 0) {
                    if (birthdateEmpty) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
            } else {
                birthdate = null;
                birthdateEmpty = false;
            }
            // 4113 is 0x1011, the first-name bit plus 0x1 and 0x1000.
            if ((dirtyFlags & 4113) != 0) {
                firstName = item != null ? item.getFirstName() : null;
                firstNameEmpty = TextUtils.isEmpty(firstName);
                if ((dirtyFlags & 4113) != 0) {
                    if (firstNameEmpty) {
                        dirtyFlags |= 1099511627776L;
                    } else {
                        dirtyFlags |= 549755813888L;
                    }
                }
            } else {
                firstNameEmpty = false;
                firstName = null;
            }
        } else {
            // These defaults are never written to views, because every apply step below tests a
            // mask that is zero here. Only the child bindings at the end run.
            firstName = null;
            lastName = null;
            birthdate = null;
            birthdateEmpty = false;
            firstGenderTextColor = 0;
            secondGenderTextColor = 0;
            activeVisibility = 0;
            moduleVisibility = 0;
            lastNameEmpty = false;
            firstModule = false;
            secondGender = false;
            firstGender = false;
            firstModuleTextColor = 0;
            otherModuleTextColor = 0;
            otherModule = false;
            firstNameEmpty = false;
            birthdateVisibility = 0;
        }
        // An empty last name is shown as the register_click_to_edit string, while setEmpty still
        // receives true.
        long lastNameDirty = dirtyFlags & 4129;
        if (lastNameDirty != 0) {
            if (lastNameEmpty) {
                lastName = getRoot().getResources().getString(StringResourceIds.register_click_to_edit);
            }
        } else {
            lastName = null;
        }
        int inputSetColor;
        // 172067389440 is 2^37|2^35|2^28|2^18, one bit for each outcome of the module and gender
        // sections, so this id is set whenever either section ran. The tints receive the ColorIds
        // value itself, whereas the text colours were resolved through getColorFromResource.
        if ((dirtyFlags & 172067389440L) != 0) {
            inputSetColor = ColorIds.registerInputSet;
        } else {
            inputSetColor = 0;
        }
        long birthdateDirty = dirtyFlags & 4353;
        if (birthdateDirty != 0) {
            if (birthdateEmpty) {
                birthdate = getRoot().getResources().getString(StringResourceIds.register_click_to_edit);
            }
        } else {
            birthdate = null;
        }
        long firstNameDirty = dirtyFlags & 4113;
        if (firstNameDirty != 0) {
            if (firstNameEmpty) {
                firstNameText = getRoot().getResources().getString(StringResourceIds.register_click_to_edit);
            } else {
                firstNameText = firstName;
            }
        }
        int radioOtherColor;
        // 343731732480 is 2^38|2^36|2^27|2^17, again one bit for each outcome of the module and
        // gender sections.
        if ((dirtyFlags & 343731732480L) != 0) {
            radioOtherColor = ColorIds.registerRadioOther;
        } else {
            radioOtherColor = 0;
        }
        long moduleDirty = dirtyFlags & 5121;
        int firstModuleTint;
        int otherModuleTint;
        if (moduleDirty != 0) {
            // For example, firstModule true gives radioFirstModule the registerInputSet id and
            // radioOtherModule the registerRadioOther id.
            firstModuleTint = firstModule ? inputSetColor : radioOtherColor;
            otherModuleTint = firstModule ? radioOtherColor : inputSetColor;
        } else {
            firstModuleTint = 0;
            otherModuleTint = 0;
        }
        long genderDirty = dirtyFlags & 4161;
        int secondGenderTint;
        int firstGenderTint;
        if (genderDirty != 0) {
            secondGenderTint = !firstGender ? inputSetColor : radioOtherColor;
            firstGenderTint = firstGender ? inputSetColor : radioOtherColor;
        } else {
            firstGenderTint = 0;
            secondGenderTint = 0;
        }
        if ((dirtyFlags & 6145) != 0) {
            this.activeIndicator.setVisibility(activeVisibility);
        }
        if ((dirtyFlags & 4225) != 0) {
            // The whole root view of the included birthdate field is hidden, not just its value.
            this.inputBirthdate.getRoot().setVisibility(birthdateVisibility);
        }
        // The labels are constant resources, so they are written only on a full pass (0x1000) and
        // never on property changes.
        if ((dirtyFlags & 4096) != 0) {
            this.inputBirthdate.setLabel(getRoot().getResources().getString(StringResourceIds.register_child_birthdate));
            this.inputFirstName.setLabel(getRoot().getResources().getString(StringResourceIds.register_child_first_name));
            this.inputLastName.setLabel(getRoot().getResources().getString(StringResourceIds.register_child_last_name));
        }
        // Value and empty flag are pushed together from the same read, so the placeholder text and
        // the true empty flag always arrive as a pair.
        if (birthdateDirty != 0) {
            this.inputBirthdate.setValue(birthdate);
            this.inputBirthdate.setEmpty(birthdateEmpty);
        }
        if (firstNameDirty != 0) {
            this.inputFirstName.setValue(firstNameText);
            this.inputFirstName.setEmpty(firstNameEmpty);
        }
        if (lastNameDirty != 0) {
            this.inputLastName.setValue(lastName);
            this.inputLastName.setEmpty(lastNameEmpty);
        }
        if ((dirtyFlags & 4609) != 0) {
            this.moduleGroup.setVisibility(moduleVisibility);
            this.moduleLabel.setVisibility(moduleVisibility);
        }
        if (moduleDirty != 0) {
            ViewAnimations.setButtonTint(this.radioFirstModule, firstModuleTint);
            CompoundButtonBindingAdapter.setChecked(this.radioFirstModule, firstModule);
            this.radioFirstModule.setTextColor(firstModuleTextColor);
            ViewAnimations.setButtonTint(this.radioOtherModule, otherModuleTint);
            CompoundButtonBindingAdapter.setChecked(this.radioOtherModule, otherModule);
            this.radioOtherModule.setTextColor(otherModuleTextColor);
        }
        if (genderDirty != 0) {
            ViewAnimations.setButtonTint(this.radioGenderFirst, firstGenderTint);
            CompoundButtonBindingAdapter.setChecked(this.radioGenderFirst, firstGender);
            this.radioGenderFirst.setTextColor(firstGenderTextColor);
            ViewAnimations.setButtonTint(this.radioGenderSecond, secondGenderTint);
            CompoundButtonBindingAdapter.setChecked(this.radioGenderSecond, secondGender);
            this.radioGenderSecond.setTextColor(secondGenderTextColor);
        }
        // Runs last, after the values and labels above are set, so the included fields apply them
        // in this same pass. These calls run even when no section did.
        ViewDataBinding.executeBindingsOn(this.inputFirstName);
        ViewDataBinding.executeBindingsOn(this.inputLastName);
        ViewDataBinding.executeBindingsOn(this.inputBirthdate);
    }
}
