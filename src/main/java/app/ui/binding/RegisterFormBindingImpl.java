/*
 * Binds a ProfileState to a registration form. Three included input sub-bindings show first name,
 * last name and phone number, the next button shows buttonText, and two pairs of radio buttons
 * reflect isUsingVelveto and type. setModel and model property callbacks OR bits into dirtyFlags
 * and request a rebind. executeBindings then takes the bits, reads only the properties whose masks
 * they hit, records each boolean branch in higher bits and writes the views and sub-bindings. The
 * sub-bindings are invalidated, checked for pending work and executed together with this binding.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewAnimations;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.resources2.IndexTable;
import app.resources2.ColorIds;
import org.meldafen.ecdc.R;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.profile.state.ProfileState;

public class RegisterFormBindingImpl extends RegisterFormBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);

  public static final SparseIntArray sViewsWithIds;

  static {
    String[] includedLayouts31 = {"form_input","form_input","form_input"};
    int[] includedLayouts32 = {9,10,11};
    int[] includedLayouts33 = {LayoutIds.form_input,LayoutIds.form_input,LayoutIds.form_input};
    // Slot 1, the container LinearLayout, holds three form_input includes that mapBindings places
    // in slots 9, 10 and 11. These become firstNameInput, lastNameInput and phoneInput.
    sIncludes.setIncludes(1, includedLayouts31, includedLayouts32, includedLayouts33);

    sViewsWithIds = new SparseIntArray();
    // Views located by id take slots 12 to 15. They follow the untagged views in slots 0 to 8 and
    // the includes in slots 9 to 11.
    sViewsWithIds.put(R.id.image_icon, 12);
    sViewsWithIds.put(R.id.text_title, 13);
    sViewsWithIds.put(R.id.input_velveto_usage_title, 14);
    sViewsWithIds.put(R.id.input_velveto_usage_container, 15);
  }

  public final ScrollView scrollView;

  /**
   * Bits 0x1, 0x4 and 0x8 are text changes in the first-name, last-name and phone sub-bindings.
   * 0x2 is a new model or its text property, 0x10 to 0x800 are the model properties listed at
   * onChangeModel, and 0x1000 is full invalidation. Bits from 0x2000 up are only set on the local
   * copy inside executeBindings. The initial -1 is replaced by the constructor's invalidateAll.
   */
  public long dirtyFlags = -1L;

  public RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order. Slot 0 is the ScrollView root, 1 the container, 2
    // and 3 the usage title and group, and 4 to 7 the radio options 3, 4, 2 and 1 in that order.
    // Slot 8 is the next button.
    super(bindingComponent, root, 4, (Button)bindings[8], (LinearLayout)bindings[1], (ImageView)bindings[12], (RadioGroup)bindings[15], (TextView)bindings[14], (InputFieldBinding) bindings[9], (InputFieldBinding) bindings[10], (RadioGroup)bindings[3], (TextView)bindings[2], (InputFieldBinding) bindings[11], (AppCompatRadioButton)bindings[7], (AppCompatRadioButton)bindings[6], (AppCompatRadioButton)bindings[4], (AppCompatRadioButton)bindings[5], (TextView)bindings[13]);
    this.nextButton.setTag(null);
    this.container.setTag(null);
    // Each included binding is attached as a child of this one, so its rebind requests go through
    // this binding.
    setContainedBinding(firstNameInput);
    setContainedBinding(lastNameInput);
    this.usageGroup.setTag(null);
    this.usageTitle.setTag(null);
    setContainedBinding(phoneInput);
    this.scrollView = (ScrollView)bindings[0];
    this.scrollView.setTag(null);
    this.radioOption1.setTag(null);
    this.radioOption2.setTag(null);
    this.radioOption3.setTag(null);
    this.radioOption4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1000 is in every property mask in executeBindings and is the only bit that writes the
      // static labels. The three sub-bindings are also invalidated so the whole tree is redrawn.
      dirtyFlags = 0x1000L;
    }
    firstNameInput.invalidateAll();
    lastNameInput.invalidateAll();
    phoneInput.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any sub-binding also counts, because executeBindings runs them at its end.
    if (firstNameInput.hasPendingBindings()) {
      return true;
    }
    if (lastNameInput.hasPendingBindings()) {
      return true;
    }
    if (phoneInput.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are 0 for the first-name sub-binding, 1 for the model registered by
    // setModel, 2 for last name and 3 for phone.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstName((InputFieldBinding) object, fieldId);
      case 1 :
        return onChangeModel((ProfileState) object, fieldId);
      case 2 :
        return onChangeLastName((InputFieldBinding) object, fieldId);
      case 3 :
        return onChangePhoneNumber((InputFieldBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeFirstName(InputFieldBinding FirstName, int fieldId) {
    if (fieldId == IndexTable.text) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Each observed model property sets the bit that executeBindings reads it under: firstName 0x10,
   * lastName 0x20, active 0x40, phoneNumber 0x80, enabled 0x100, type 0x200, usingVelveto 0x400,
   * buttonText 0x800. An unlisted property returns false and schedules nothing.
   */
  public final boolean onChangeModel(ProfileState Model, int fieldId) {
    // The model's text property shares 0x2 with setModel, so it triggers a re-read of every model
    // property.
    if (fieldId == IndexTable.text) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == IndexTable.firstName) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == IndexTable.lastName) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == IndexTable.active) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == IndexTable.phoneNumber) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == IndexTable.enabled) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == IndexTable.type) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == IndexTable.usingVelveto) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == IndexTable.buttonText) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangePhoneNumber(InputFieldBinding PhoneNumber, int fieldId) {
    if (fieldId == IndexTable.text) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeLastName(InputFieldBinding LastName, int fieldId) {
    if (fieldId == IndexTable.text) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setModel(ProfileState Model) {
    // Local field 1 now observes this state, so callbacks from a previously set state stop
    // reaching onFieldChange.
    updateRegistration(1, Model);
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(IndexTable.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The pending bits are copied and cleared under the lock. The local copy then also gathers the
    // branch bits below, which are never written back to the field.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProfileState Model = mModel;
    // The defaults of null, false and 0 are only written to a view under the same mask that would
    // have computed a real value.
    java.lang.String ModelButtonText = null;
    java.lang.String ModelFirstName = null;
    java.lang.String ModelLastName = null;
    java.lang.String ModelPhoneNumber = null;
    boolean TextUtilsIsEmptyModelFirstName = false;
    boolean TextUtilsIsEmptyModelLastName = false;
    boolean TextUtilsIsEmptyModelPhoneNumber = false;
    boolean ModelType1 = false;
    boolean ModelType2 = false;
    boolean ModelIsUsingVelveto = false;
    boolean ModelIsNotUsingVelveto = false;
    int ModelIsActiveVisibility = 0;
    int ModelIsEnabledVisibility = 0;
    int RadioOption1TextColor = 0;
    int RadioOption2TextColor = 0;
    int RadioOption3TextColor = 0;
    int RadioOption4TextColor = 0;

    // 0x1ff2 is the union of 0x2, 0x10 to 0x800 and 0x1000. The sub-binding bits 0x1, 0x4 and 0x8
    // lie outside every mask here, so on their own they only lead to the executeBindingsOn calls
    // at the end.
    if ((dirtyFlags & 0x1ff2L) != 0) {
      long dirtyFlagsOrDirtyModelType = dirtyFlags & 0x1202L;
      if (dirtyFlagsOrDirtyModelType != 0) {
        // A null model reads as type 0, so neither option 3 nor option 4 is checked and both get
        // registerRadioOther.
        int ModelType = 0;
        if (Model != null) {
          // read Model.type
          ModelType = Model.getType();
        }
        // read Model.type == 2
        ModelType2 = (ModelType) == (2);
        // read Model.type == 1
        ModelType1 = (ModelType) == (1);
        // These branch bits select color ids further down. 0x4000 (type 2) and 0x40000 (type 1)
        // are in the registerInputSet mask, and 0x2000 and 0x20000 are in the registerRadioOther
        // mask.
        if (ModelType2) {
          dirtyFlags |= 0x4000L;
          dirtyFlags |= 0x1000000L;
        }
        else {
          dirtyFlags |= 0x2000L;
          dirtyFlags |= 0x800000L;
        }
        if (ModelType1) {
          dirtyFlags |= 0x40000L;
          dirtyFlags |= 0x400000000L;
        }
        else {
          dirtyFlags |= 0x20000L;
          dirtyFlags |= 0x200000000L;
        }
        // Text colors are resolved here from resource ids into color values, while the tints
        // further down pass the ids themselves.
        RadioOption4TextColor = ViewDataBinding.getColorFromResource(this.radioOption4, ModelType2 ? ColorIds.registerInputSet : ColorIds.registerRadioOther);
        RadioOption3TextColor = ViewDataBinding.getColorFromResource(this.radioOption3, ModelType1 ? ColorIds.registerInputSet : ColorIds.registerRadioOther);
      }
      // buttonText is only read when 0x800, 0x2 or 0x1000 is set, and a null model leaves the
      // button text null.
      if ((dirtyFlags & 0x1802L) != 0 && Model != null) {
        // read Model.buttonText
        ModelButtonText = Model.getButtonText();
      }
      long dirtyFlagsOrDirtyModelIsActive = dirtyFlags & 0x1042L;
      if (dirtyFlagsOrDirtyModelIsActive != 0) {
        boolean ModelIsActive = false;
        if (Model != null) {
          // read Model.isActive
          ModelIsActive = Model.isActive();
        }
        // For example, isActive false gives View.GONE, which later hides the whole phone
        // sub-binding root.
        if (ModelIsActive) {
          dirtyFlags |= 0x4000000000L;
        }
        else {
          dirtyFlags |= 0x2000000000L;
        }
        // read Model.isActive ? View.VISIBLE : View.GONE
        ModelIsActiveVisibility = (ModelIsActive ? android.view.View.VISIBLE : android.view.View.GONE);
      }
      long dirtyFlagsOrDirtyModelIsUsingVelveto = dirtyFlags & 0x1402L;
      if (dirtyFlagsOrDirtyModelIsUsingVelveto != 0) {
        // A null model counts as not using it, so option 1 ends up checked.
        if (Model != null) {
          // read Model.isUsingVelveto
          ModelIsUsingVelveto = Model.isUsingVelveto();
        }
        // true marks 0x10000 (option 1 gets registerRadioOther) and 0x4000000 (option 2 gets
        // registerInputSet). false marks 0x8000 and 0x2000000 for the reverse.
        if (ModelIsUsingVelveto) {
          dirtyFlags |= 0x10000L;
          dirtyFlags |= 0x400000L;
          dirtyFlags |= 0x4000000L;
          dirtyFlags |= 0x10000000L;
        }
        else {
          dirtyFlags |= 0x8000L;
          dirtyFlags |= 0x200000L;
          dirtyFlags |= 0x2000000L;
          dirtyFlags |= 0x8000000L;
        }
        RadioOption1TextColor = ViewDataBinding.getColorFromResource(this.radioOption1, ModelIsUsingVelveto ? ColorIds.registerRadioOther : ColorIds.registerInputSet);
        RadioOption2TextColor = ViewDataBinding.getColorFromResource(this.radioOption2, ModelIsUsingVelveto ? ColorIds.registerInputSet : ColorIds.registerRadioOther);
        // read !Model.isUsingVelveto
        ModelIsNotUsingVelveto = !ModelIsUsingVelveto;
      }
      long dirtyFlagsOrDirtyModelPhoneNumber = dirtyFlags & 0x1082L;
      if (dirtyFlagsOrDirtyModelPhoneNumber != 0) {
        if (Model != null) {
          // read Model.phoneNumber
          ModelPhoneNumber = Model.getPhoneNumber();
        }
        // read TextUtils.isEmpty(Model.phoneNumber)
        TextUtilsIsEmptyModelPhoneNumber = TextUtils.isEmpty(ModelPhoneNumber);
        // TextUtils.isEmpty is true for null and zero-length text alike, so a null model or a
        // blank phone number both take the placeholder path below.
        if (TextUtilsIsEmptyModelPhoneNumber) {
          dirtyFlags |= 0x40000000L;
        }
        else {
          dirtyFlags |= 0x20000000L;
        }
      }
      long dirtyFlagsOrDirtyModelFirstName = dirtyFlags & 0x1012L;
      if (dirtyFlagsOrDirtyModelFirstName != 0) {
        if (Model != null) {
          // read Model.firstName
          ModelFirstName = Model.getFirstName();
        }
        // read TextUtils.isEmpty(Model.firstName)
        TextUtilsIsEmptyModelFirstName = TextUtils.isEmpty(ModelFirstName);
        if (TextUtilsIsEmptyModelFirstName) {
          dirtyFlags |= 0x100000000L;
        }
        else {
          dirtyFlags |= 0x80000000L;
        }
      }
      long dirtyFlagsOrDirtyModelLastName = dirtyFlags & 0x1022L;
      if (dirtyFlagsOrDirtyModelLastName != 0) {
        if (Model != null) {
          // read Model.lastName
          ModelLastName = Model.getLastName();
        }
        // read TextUtils.isEmpty(Model.lastName)
        TextUtilsIsEmptyModelLastName = TextUtils.isEmpty(ModelLastName);
        if (TextUtilsIsEmptyModelLastName) {
          dirtyFlags |= 0x1000000000L;
        }
        else {
          dirtyFlags |= 0x800000000L;
        }
      }
      long dirtyFlagsOrDirtyModelEnabled = dirtyFlags & 0x1102L;
      if (dirtyFlagsOrDirtyModelEnabled != 0) {
        // With a null model, enabled is false, so the usage group and its title are hidden with
        // View.GONE.
        boolean ModelIsEnabled = false;
        if (Model != null) {
          // read Model.enabled
          ModelIsEnabled = Model.isEnabled();
        }
        if (ModelIsEnabled) {
          dirtyFlags |= 0x100000L;
        }
        else {
          dirtyFlags |= 0x80000L;
        }
        // read Model.enabled ? View.VISIBLE : View.GONE
        ModelIsEnabledVisibility = (ModelIsEnabled ? android.view.View.VISIBLE : android.view.View.GONE);
      }
    }
    // the color ids are only resolved when a branch that needs them was taken
    int ColorIdsRegisterInputSet = 0;
    // 0x404c000 = 0x4000 | 0x8000 | 0x40000 | 0x4000000, one bit for each branch that picks
    // registerInputSet. For example, type 1 with isUsingVelveto true sets 0x2000, 0x10000, 0x40000
    // and 0x4000000, which hits both this mask and 0x2032000.
    if ((dirtyFlags & 0x404c000L) != 0) {
      ColorIdsRegisterInputSet = ColorIds.registerInputSet;
    }
    long dirtyFlagsOrDirtyModelPhoneNumber = dirtyFlags & 0x1082L;
    java.lang.String PhoneNumberInputText = null;
    if (dirtyFlagsOrDirtyModelPhoneNumber != 0) {
      // An empty or null phone number shows the register_click_to_edit string along with
      // setEmpty(true), and any other number is shown as is along with setEmpty(false).
      PhoneNumberInputText = TextUtilsIsEmptyModelPhoneNumber ? getRoot().getResources().getString(StringResourceIds.register_click_to_edit) : ModelPhoneNumber;
    }
    // First and last name follow the same placeholder rule as the phone number.
    long dirtyFlagsOrDirtyModelFirstName = dirtyFlags & 0x1012L;
    java.lang.String FirstNameInputText = null;
    if (dirtyFlagsOrDirtyModelFirstName != 0) {
      FirstNameInputText = TextUtilsIsEmptyModelFirstName ? getRoot().getResources().getString(StringResourceIds.register_click_to_edit) : ModelFirstName;
    }
    long dirtyFlagsOrDirtyModelLastName = dirtyFlags & 0x1022L;
    java.lang.String LastNameInputText = null;
    if (dirtyFlagsOrDirtyModelLastName != 0) {
      LastNameInputText = TextUtilsIsEmptyModelLastName ? getRoot().getResources().getString(StringResourceIds.register_click_to_edit) : ModelLastName;
    }
    int ColorIdsRegisterRadioOther = 0;
    if ((dirtyFlags & 0x2032000L) != 0) {
      ColorIdsRegisterRadioOther = ColorIds.registerRadioOther;
    }
    long dirtyFlagsOrDirtyModelType = dirtyFlags & 0x1202L;
    int RadioOption3Tint = 0;
    int RadioOption4Tint = 0;
    if (dirtyFlagsOrDirtyModelType != 0) {
      // Each choice here is backed by the branch bit set with it in the same pass, so the chosen
      // color-id local has been filled rather than left at 0.
      RadioOption3Tint = ModelType1 ? ColorIdsRegisterInputSet : ColorIdsRegisterRadioOther;
      RadioOption4Tint = ModelType2 ? ColorIdsRegisterInputSet : ColorIdsRegisterRadioOther;
    }
    long dirtyFlagsOrDirtyModelIsUsingVelveto = dirtyFlags & 0x1402L;
    int RadioOption1Tint = 0;
    int RadioOption2Tint = 0;
    if (dirtyFlagsOrDirtyModelIsUsingVelveto != 0) {
      // Option 1 is checked when isUsingVelveto is false and option 2 when it is true. The checked
      // option gets registerInputSet.
      RadioOption1Tint = ModelIsUsingVelveto ? ColorIdsRegisterRadioOther : ColorIdsRegisterInputSet;
      RadioOption2Tint = !ModelIsUsingVelveto ? ColorIdsRegisterRadioOther : ColorIdsRegisterInputSet;
    }
    if ((dirtyFlags & 0x1802L) != 0) {
      TextViewBindingAdapter.setText(this.nextButton, ModelButtonText);
    }
    // The labels are fixed strings, written only on full invalidation, that is at construction and
    // on each invalidateAll.
    if ((dirtyFlags & 0x1000L) != 0) {
      firstNameInput.setLabel(getRoot().getResources().getString(StringResourceIds.register_your_first_name));
      lastNameInput.setLabel(getRoot().getResources().getString(StringResourceIds.register_your_last_name));
      phoneInput.setLabel(getRoot().getResources().getString(StringResourceIds.register_phone_number));
    }
    if (dirtyFlagsOrDirtyModelFirstName != 0) {
      firstNameInput.setValue(FirstNameInputText);
      // setEmpty receives the isEmpty result rather than the displayed text, so the sub-binding
      // can tell when the placeholder is showing.
      firstNameInput.setEmpty(TextUtilsIsEmptyModelFirstName);
    }
    if (dirtyFlagsOrDirtyModelLastName != 0) {
      lastNameInput.setValue(LastNameInputText);
      lastNameInput.setEmpty(TextUtilsIsEmptyModelLastName);
    }
    if ((dirtyFlags & 0x1102L) != 0) {
      this.usageGroup.setVisibility(ModelIsEnabledVisibility);
      this.usageTitle.setVisibility(ModelIsEnabledVisibility);
    }
    if ((dirtyFlags & 0x1042L) != 0) {
      // The visibility goes on the sub-binding's root view, so the whole included phone input is
      // shown or hidden.
      phoneInput.getRoot().setVisibility(ModelIsActiveVisibility);
    }
    if (dirtyFlagsOrDirtyModelPhoneNumber != 0) {
      phoneInput.setValue(PhoneNumberInputText);
      phoneInput.setEmpty(TextUtilsIsEmptyModelPhoneNumber);
    }
    if (dirtyFlagsOrDirtyModelIsUsingVelveto != 0) {
      ViewAnimations.setButtonTint(this.radioOption1, RadioOption1Tint);
      CompoundButtonBindingAdapter.setChecked(this.radioOption1, ModelIsNotUsingVelveto);
      this.radioOption1.setTextColor(RadioOption1TextColor);
      ViewAnimations.setButtonTint(this.radioOption2, RadioOption2Tint);
      CompoundButtonBindingAdapter.setChecked(this.radioOption2, ModelIsUsingVelveto);
      this.radioOption2.setTextColor(RadioOption2TextColor);
    }
    if (dirtyFlagsOrDirtyModelType != 0) {
      ViewAnimations.setButtonTint(this.radioOption3, RadioOption3Tint);
      CompoundButtonBindingAdapter.setChecked(this.radioOption3, ModelType1);
      this.radioOption3.setTextColor(RadioOption3TextColor);
      ViewAnimations.setButtonTint(this.radioOption4, RadioOption4Tint);
      CompoundButtonBindingAdapter.setChecked(this.radioOption4, ModelType2);
      this.radioOption4.setTextColor(RadioOption4TextColor);
    }
    // This runs last, so the sub-bindings pick up the labels, values and empty flags just set on
    // them.
    ViewDataBinding.executeBindingsOn(firstNameInput);
    ViewDataBinding.executeBindingsOn(lastNameInput);
    ViewDataBinding.executeBindingsOn(phoneInput);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only IndexTable.viewModel is accepted, the same id setModel notifies. Any other id returns false.
    if (IndexTable.viewModel == variableId) {
      // A value of the wrong type fails this cast with ClassCastException before setModel runs.
      setModel((ProfileState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
