/*
 * Displays a user's profile (name, mobile number, location, velveto details, a list of children
 * and a choice of modules) and passes taps back to a UserProfilePresenter. The presenter, created
 * in restoreState, drives the screen by calling the UserProfileView setters here, which only write
 * into the views ButterKnife binds in onCreateView, so the presenter must not call them before the
 * views are bound. Each child row is inflated on its own and tagged with childTag, so that
 * setChildModuleChecked can find the row again by child id. Module radio buttons and child toggles
 * report changes to the presenter, and their listeners are detached while the code itself changes
 * a checked state, so that change is not echoed back. Edit taps either go through the presenter or
 * open a dialog fragment directly.
 */
package org.meldafen.ecdc.ui.settings.userprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.DimenResources;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.Screen;

import profile.UserProfilePresenter;
import profile.UserProfileView;

import injection.SettingsThemeColors;

import java.util.List;

import org.meldafen.ecdc.ui.register.child.RegisterChildFragment;
import org.meldafen.ecdc.ui.register.velveto.RegisterVelvetoFragment;
import org.meldafen.ecdc.ui.register.user.RegisterUserFragment;

public class UserProfileFragment extends BaseContentFragment implements UserProfileView, SettingsThemeColors {

    /**
     * These view fields are filled by UserProfileFragment_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and they are set back to null on unbind, so setters called outside that
     * window would dereference null.
     */
    @BindView(org.meldafen.ecdc.R.id.text_user_full_name) public TextView textUserFullName;
    @BindView(org.meldafen.ecdc.R.id.text_parent_or_teacher) public TextView textParentOrTeacher;
    @BindView(org.meldafen.ecdc.R.id.text_velveto_name) public TextView textVelvetoName;
    @BindView(org.meldafen.ecdc.R.id.text_velveto_area) public TextView textVelvetoArea;
    @BindView(org.meldafen.ecdc.R.id.text_velveto_province) public TextView textVelvetoProvince;
    @BindView(org.meldafen.ecdc.R.id.text_children_empty) public TextView textChildrenEmpty;
    @BindView(org.meldafen.ecdc.R.id.container_children_items) public LinearLayout containerChildrenItems;
    @BindView(org.meldafen.ecdc.R.id.text_user_mobile_number) public TextView textUserMobileNumber;
    @BindView(org.meldafen.ecdc.R.id.container_children) public LinearLayout containerChildren;
    @BindView(org.meldafen.ecdc.R.id.text_user_area) public TextView textUserArea;
    @BindView(org.meldafen.ecdc.R.id.container_user_location) public ViewGroup containerUserLocation;
    @BindView(org.meldafen.ecdc.R.id.container_module_section) public ViewGroup containerModuleSection;
    @BindView(org.meldafen.ecdc.R.id.input_module_container) public RadioGroup containerModulesRadioGroup;
    @BindView(org.meldafen.ecdc.R.id.text_user_province) public TextView textUserProvince;

    /**
     * Created only in restoreState; every click handler and toggle callback dereferences it, and
     * getPresenter returns null until then.
     */
    public UserProfilePresenter presenter;

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void restoreState(Bundle state) {
        presenter = new UserProfilePresenter(getActivity(), this);
    }

    @Override
    public Screen getScreen() {
        return Screen.USER_PROFILE;
    }

    @Override
    public String getSubtitle() {
        return getString(StringResourceIds.main_title_user_registration);
    }

    /**
     * Returns the root without attaching it to container (attachToRoot is false), and stores the
     * root and the binder in fields not declared in this class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate with the Bordeaux theme applied
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), StyleRes.AppThemeBordeaux);
        // The cloned inflater resolves theme attributes in the layout against the wrapped theme
        // instead of the activity's own theme.
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        rootView = (ViewGroup) localInflater.inflate(LayoutIds.user_profile, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void setUserFullName(String value) {
        textUserFullName.setText(value);
    }

    @Override
    public void setParentOrTeacher(String value) {
        textParentOrTeacher.setText(value);
    }

    @Override
    public void setVelvetoName(String value) {
        textVelvetoName.setText(value);
    }

    @Override
    public void setVelvetoArea(String value) {
        textVelvetoArea.setText(value);
    }

    @Override
    public void setVelvetoProvince(String value) {
        textVelvetoProvince.setText(value);
    }

    @Override
    public void setUserLocationVisible(boolean show) {
        containerUserLocation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setParentOrTeacherVisible(boolean show) {
        textParentOrTeacher.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserMobileNumber(String value) {
        textUserMobileNumber.setText(value);
    }

    @Override
    public void setUserMobileNumberEntered(boolean entered) {
        // The number shows in dark grey once it has been entered and in the primary color while it
        // has not.
        textUserMobileNumber.setTextColor(
                ContextCompat.getColor(
                        getActivity(),
                        entered ? ColorIds.textColorDarkGrey : ColorIds.colorPrimary));
    }

    @Override
    public void setUserProvince(String value) {
        textUserProvince.setText(value);
    }

    // Removes the child rows, keeping plain text views such as the empty label
    @Override
    public void clearChildren() {
        // Walks from the last index down so that removing a view does not shift the views still to
        // be checked. With children [empty label, row A, row B], index 2 removes B, index 1
        // removes A and index 0 keeps the label. Rows are never TextViews because addChild casts
        // each inflated row to ViewGroup.
        for (int i = containerChildrenItems.getChildCount() - 1; i >= 0; i--)
            if (!(containerChildrenItems.getChildAt(i) instanceof TextView))
                containerChildrenItems.removeViewAt(i);
    }

    /**
     * Builds one row for a child and appends it to containerChildrenItems; the row is tagged with
     * childTag(id) so setChildModuleChecked can find it later.
     */
    @Override
    public void addChild(int id, String name, String gender, boolean boy, String moduleName) {
        ViewGroup container = (ViewGroup) getLayoutInflater()
                .inflate(LayoutIds.user_profile_child, containerChildrenItems, false);
        container.setTag(childTag(id));
        TextView textView = container.findViewById(ViewIds.text_child_name);
        TextView childGender = container.findViewById(ViewIds.text_child_details);
        RadioButton radioButton = container.findViewById(ViewIds.radio_module);

        // A null gender hides the details line entirely; otherwise the boy flag picks the format
        // string and gender is formatted into it.
        if (gender == null)
            childGender.setVisibility(View.GONE);
        else {
            childGender.setVisibility(View.VISIBLE);
            childGender.setText(getString(boy
                            ? StringResourceIds.profile_child_boy
                            : StringResourceIds.profile_child_girl,
                    gender));
        }

        // Bottom padding is applied whether or not the details line is visible.
        childGender.setPadding(0, 0, 0,
                getResources().getDimensionPixelOffset(DimenResources.user_profile_child_bottom_margin));

        textView.setText(name);

        // A child with no module name gets no visible toggle.
        radioButton.setVisibility(moduleName == null ? View.GONE : View.VISIBLE);
        radioButton.setText(moduleName);

        // The lambda captures this child's id, so a toggle reports which child changed to
        // presenter.toggleChildModule.
        radioButton.setOnCheckedChangeListener(
                (compoundButton, checked) -> onChildModuleToggled(id, compoundButton, checked));

        containerChildrenItems.addView(container);
    }

    /**
     * ids and modules are parallel lists: each button's label is taken from modules at the index
     * of the first occurrence of its id in ids, and the button whose id equals selectedModuleId
     * starts checked.
     */
    @Override
    public void setModules(List<Integer> ids, List<String> modules, int selectedModuleId) {
        containerModulesRadioGroup.removeAllViews();
        // The group listener is removed while buttons are rebuilt and checked, so that restoring
        // the selection does not call presenter.selectModule, then it is attached again after the
        // loop.
        containerModulesRadioGroup.setOnCheckedChangeListener(null);

        for (int id : ids) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(id);
            radioButton.setText(modules.get(ids.indexOf(id)));
            radioButton.setTextColor(getResources().getColor(ColorIds.textColorDarkGrey));

            radioButton.setChecked(selectedModuleId == id);
            containerModulesRadioGroup.addView(radioButton);
        }

        containerModulesRadioGroup.setOnCheckedChangeListener(this::onModuleSelected);
    }

    /**
     * Changes a child's toggle to match the presenter's state; if no row carries the tag for id
     * inside containerChildren, nothing happens.
     */
    @Override
    public void setChildModuleChecked(int id, boolean selected) {
        View container = containerChildren.findViewWithTag(childTag(id));

        if (container != null) {
            RadioButton radioButton = container.findViewById(ViewIds.radio_module);
            // The listener is cleared before setChecked, so this programmatic change does not call
            // toggleChildModule back into the presenter; a new listener is attached afterwards.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(selected);

            radioButton.setOnCheckedChangeListener(
                    (compoundButton, checked) -> onModuleToggled(id, compoundButton, checked));
        }
    }

    @Override
    public void setSectionVisible(boolean visible) {

    }

    @Override
    public void setVelvetoAreaVisible(boolean velvetoArea) {
        // One flag controls both the area and the province lines.
        textVelvetoArea.setVisibility(velvetoArea ? View.VISIBLE : View.GONE);
        textVelvetoProvince.setVisibility(velvetoArea ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChildrenVisible(boolean show) {
        containerChildren.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserArea(String value) {
        textUserArea.setText(value);
    }

    @Override
    public void setModuleSectionVisible(boolean show) {
        containerModuleSection.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChildrenEmptyVisible(boolean visibility) {
        textChildrenEmpty.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEditUserDetails() {
        // Opens the user-details dialog in edit mode, passing the boolean read from the
        // phone-number config resource.
        showDialog(RegisterUserFragment.newInstance(true,
                getResources().getBoolean(ConfigResources.config_register_ask_phone_number_via_profile_page)));
    }

    @Override
    public void showEditVelveto() {
        showDialog(RegisterVelvetoFragment.newInstance(1, true, null));
    }

    @OnClick(org.meldafen.ecdc.R.id.container_your_details)
    public void onEditUserDetailsClicked() {
        presenter.editUserDetails();
    }

    @OnClick(org.meldafen.ecdc.R.id.container_velveto)
    public void onEditVelvetoClicked() {
        presenter.editVelveto();
    }

    /**
     * Unlike the other edit taps, this opens the child dialog directly without going through the
     * presenter.
     */
    @OnClick(org.meldafen.ecdc.R.id.container_children)
    public void onEditYourChildrenClicked() {
        showDialog(RegisterChildFragment.newInstance(true));
    }

    @OnClick(org.meldafen.ecdc.R.id.container_user_location)
    public void onEditLocationClicked() {
        presenter.editLocation();
    }

    private void onChildModuleToggled(int id, CompoundButton compoundButton, boolean isChecked) {
        setModuleChecked(id, isChecked);
    }

    private void onModuleToggled(int id, CompoundButton compoundButton, boolean isChecked) {
        setModuleChecked(id, isChecked);
    }

    /**
     * Both toggle callbacks end here, so any child module change reaches the presenter as a child
     * id and its new checked state.
     */
    public final void setModuleChecked(int id, boolean isChecked) {
        presenter.toggleChildModule(id, isChecked);
    }

    private void onModuleSelected(RadioGroup group, int id) {
        presenter.selectModule(id);
    }

    public final void showDialog(DialogFragment fragment) {
        // getContext() must be an AppCompatActivity or the cast throws; show commits the
        // transaction, adding the dialog under the tag "dialog".
        fragment.show(((androidx.appcompat.app.AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction(), "dialog");
    }

    /**
     * Both theme getters return color resource ids, not resolved color values.
     */
    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeProfileAccent;
    }

    @Override
    public int getSettingsColor() {
        return ColorIds.colorAppThemeProfile;
    }

    // Tag used to find a child's row again
    public final String childTag(int id) {
        // For example, child id 7 gives the tag "CC7"; addChild sets this tag and
        // setChildModuleChecked looks it up, so both must use this method.
        return "CC" + id;
    }
}
