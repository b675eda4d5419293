/*
 * Base binding type for a registration form. It holds final references to a next Button, a
 * container LinearLayout, three included InputFieldBinding sub-bindings, a RadioGroup with its
 * title TextView and four radio buttons, plus the ProfileState last passed to setModel. The
 * constructor arguments imageIcon, usageContainer, usageContainerTitle and textTitle are accepted
 * but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.profile.state.ProfileState;

public abstract class RegisterFormBindingBase extends ViewDataBinding {

  public final Button nextButton;

  public final LinearLayout container;

  /**
   * These are sub-bindings of included layouts rather than views, and their root views come from
   * getRoot().
   */
  public final InputFieldBinding firstNameInput;

  public final InputFieldBinding lastNameInput;

  public final RadioGroup usageGroup;

  public final TextView usageTitle;

  public final InputFieldBinding phoneInput;

  public final AppCompatRadioButton radioOption1;

  public final AppCompatRadioButton radioOption2;

  public final AppCompatRadioButton radioOption3;

  public final AppCompatRadioButton radioOption4;

  public ProfileState mModel;

  public RegisterFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, LinearLayout container, ImageView imageIcon, RadioGroup usageContainer,
      TextView usageContainerTitle, InputFieldBinding firstNameInput, InputFieldBinding lastNameInput,
      RadioGroup usageGroup, TextView usageTitle, InputFieldBinding phoneInput,
      AppCompatRadioButton radioOption1, AppCompatRadioButton radioOption2,
      AppCompatRadioButton radioOption3, AppCompatRadioButton radioOption4, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.container = container;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.usageGroup = usageGroup;
    this.usageTitle = usageTitle;
    this.phoneInput = phoneInput;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
  }

  /**
   * RegisterFormBindingImpl registers the state for property-change callbacks, stores it in mModel
   * and schedules a rebind.
   */
  public abstract void setModel(ProfileState model);
}
