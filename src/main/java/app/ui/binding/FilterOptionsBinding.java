package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.child.ChildItem;

/**
 * Holds the views of a filter options block bound to a ChildItem. The option fields are bindings
 * of included layouts. setViewModel is left to subclasses.
 */
public abstract class FilterOptionsBinding extends ViewDataBinding {

    public ChildItem mViewModel;

    /**
     * This is the RelativeLayout passed in as root1. It is separate from the View root handed to
     * ViewDataBinding.
     */
    public final RelativeLayout root;

    /**
     * The options icon
     */
    public final ImageView icon;

    /**
     * The first option
     */
    public final InputFieldBinding optionOne;

    /**
     * The second option
     */
    public final InputFieldBinding optionTwo;

    /**
     * The third option
     */
    public final InputFieldBinding optionThree;

    /**
     * The options
     */
    public final RadioGroup optionGroup;

    /**
     * The first radio marker
     */
    public final AppCompatRadioButton firstRadio;

    /**
     * The second radio marker
     */
    public final AppCompatRadioButton secondRadio;

    public final TextView optionDescription;

    /**
     * The third radio marker
     */
    public final AppCompatRadioButton thirdRadio;

    /**
     * The fourth radio marker
     */
    public final AppCompatRadioButton fourthRadio;

    /**
     * Set the view model
     *
     * @param viewModel The view model
     */
    public abstract void setViewModel(ChildItem viewModel);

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
        // localFieldCount is the number of observable fields a subclass can register.
        super(_bindingComponent, root, localFieldCount);

        // Java requires each final field to be assigned exactly once here. Some parameters are
        // accepted without being kept in a field.
        this.root = root1;
        this.icon = icon;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionGroup = spareGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.optionDescription = optionDescription;

        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
    }
}
