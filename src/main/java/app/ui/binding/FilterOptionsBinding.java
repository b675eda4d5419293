/*
 * Abstract data-binding holder for a filter form that takes a ChildItem as its view model. The
 * constructor receives the inflated views and stores them in final fields, while subclasses
 * implement setViewModel to push the item into those views. The form has a root layout and an
 * indicator image, three included input-field bindings, one radio group with two radio buttons and
 * a label, and two further radio buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.child.ChildItem;

public abstract class FilterOptionsBinding extends ViewDataBinding {

    /**
     * Public and not final, unlike the view fields, so it can change after construction;
     * assignment goes through the abstract setViewModel.
     */
    public ChildItem viewModel;

    public final RelativeLayout rootLayout;

    /**
     * The options icon
     */
    public final ImageView activeIndicator;

    /**
     * The first option
     */
    public final InputFieldBinding inputBirthdate;

    /**
     * The second option
     */
    public final InputFieldBinding inputFirstName;

    /**
     * The third option
     */
    public final InputFieldBinding inputLastName;

    /**
     * The options
     */
    public final RadioGroup moduleGroup;

    /**
     * The first radio marker
     */
    public final AppCompatRadioButton radioFirstModule;

    /**
     * The second radio marker
     */
    public final AppCompatRadioButton radioOtherModule;

    public final TextView moduleLabel;

    /**
     * The third radio marker
     */
    public final AppCompatRadioButton radioGenderFirst;

    /**
     * The fourth radio marker
     */
    public final AppCompatRadioButton radioGenderSecond;

    /**
     * Set the view model
     *
     * @param viewModel The view model
     */
    public abstract void setViewModel(ChildItem viewModel);

    /**
     * Parameter order does not follow field order: the three InputFieldBinding arguments go to
     * birthdate, first name and last name, and the radio group stored as moduleGroup is the
     * eleventh argument.
     */
    public FilterOptionsBinding(Object _bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   RelativeLayout root1,
                                   TextView hintText,
                                   ImageView icon,
                                   InputFieldBinding optionOne,
                                   InputFieldBinding optionTwo,
                                   RadioGroup optionGroup,
                                   InputFieldBinding optionThree,
                                   RadioGroup spareGroup,
                                   AppCompatRadioButton firstRadio,
                                   AppCompatRadioButton secondRadio,
                                   TextView optionDescription, AppCompatRadioButton thirdRadio,
                                   AppCompatRadioButton fourthRadio) {
        // Hands the binding component, root view and count of observed local fields to
        // ViewDataBinding before any view field is assigned.
        super(_bindingComponent, root, localFieldCount);

        this.rootLayout = root1;
        this.activeIndicator = icon;
        // optionOne, optionTwo and optionThree fill birthdate, first name and last name in that
        // order, so callers must pass the matching included bindings in those positions.
        this.inputBirthdate = optionOne;
        this.inputFirstName = optionTwo;
        this.inputLastName = optionThree;
        // moduleGroup is filled from spareGroup, not from the earlier RadioGroup parameter, so the
        // group holding the module radios must be passed in that later slot.
        this.moduleGroup = spareGroup;
        this.radioFirstModule = firstRadio;
        this.radioOtherModule = secondRadio;
        // The label takes the optionDescription argument.
        this.moduleLabel = optionDescription;

        // The last two constructor arguments become the gender radio buttons.
        this.radioGenderFirst = thirdRadio;
        this.radioGenderSecond = fourthRadio;
    }
}
