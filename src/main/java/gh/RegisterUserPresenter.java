package gh;

import android.text.InputType;
import android.text.TextUtils;

import app.dialog.AlertDialogBuilder;
import app.dialog.InputDialogs;
import app.profile.state.ProfileState;
import app.profile.state.ProfileStateMapper;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;

import base.AppContext;

import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserType;

import register.PagerCallback;

/**
 * The user's own details: teacher or parent, whether a parent's child goes to a velveto, names
 * and (when asked for) a phone number. Continue checks the form and stores it on the profile; in
 * the wizard the next page follows, as a dialog the profile goes to the server and the page closes.
 */
public class RegisterUserPresenter extends BasePresenter {
    private final RegisterUserView userView;
    private final boolean dialogMode;
    private final ProfileState state;

    public RegisterUserPresenter(AppContext context, RegisterUserView view, ProfileState state, boolean dialogMode,
                                 boolean showPhoneNumber) {
        super(context, view);
        this.userView = view;
        this.dialogMode = dialogMode;
        UserProfile profile = getUserProfile();
        this.state = state != null ? state : new ProfileStateMapper().toProfileState(profile, showPhoneNumber, profile.getEmail());
        this.state.setButtonText(getString2(dialogMode ? StringResourceIds.register_button_save : StringResourceIds.do_continue));
    }

    public ProfileState getProfileState() {
        return state;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        userView.onProfileChanged(state);
        userView.setVelvetoUsageVisible(state.getType() == UserType.PARENT, false);
    }

    /** A teacher works at a velveto; a parent says whether the child goes to one. */
    public int selectUserType(boolean parent) {
        state.setType(parent ? UserType.PARENT : UserType.TEACHER);
        if (!parent) state.setUsingVelveto(true);
        userView.setVelvetoUsageVisible(parent, true);
        return state.getType();
    }

    public void onVelvetoUsageSelected(boolean usingVelveto) {
        state.setUsingVelveto(usingVelveto);
    }

    public void onFirstNameClicked() {
        editName(StringResourceIds.register_your_first_name, state.getFirstName(), true);
    }

    public void onLastNameClicked() {
        editName(StringResourceIds.register_your_last_name, state.getLastName(), false);
    }

    private void editName(int title, String value, boolean first) {
        new InputDialogs().createTextInputDialog(getContext(), getString2(title), value,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                -1, 50, false, text -> {
                    if (first) state.setFirstName(text);
                    else state.setLastName(text);
                }).show();
    }

    public void onPhoneClicked() {
        new InputDialogs().createTextInputDialog(getContext(), getString2(StringResourceIds.register_phone_number),
                state.getPhoneNumber(), InputType.TYPE_CLASS_PHONE, 10, 10, false, state::setPhoneNumber).show();
    }

    public void onIconClicked() {
        new AlertDialogBuilder(getContext(), getString2(StringResourceIds.register_user_header_msg))
                .setTitle(StringResourceIds.register_user_header_title)
                .show();
    }

    /**
     * The message of what the form lacks, or null when it is complete: a type, both names, and a
     * phone number given (when asked for) starting with 0 and 10 digits long.
     */
    public String findMissingValue() {
        if (state.getType() != UserType.PARENT && state.getType() != UserType.TEACHER) {
            return getString2(StringResourceIds.warning_register_user_type_unset);
        }
        if (TextUtils.isEmpty(state.getFirstName()) || TextUtils.isEmpty(state.getLastName())) {
            return getString2(StringResourceIds.message_register_user_fill_in_fields);
        }
        String phone = state.getPhoneNumber();
        if (state.isActive() && !TextUtils.isEmpty(phone)) {
            if (!phone.startsWith("0")) return getString2(StringResourceIds.message_register_user_phone_zero);
            if (phone.length() != 10) return getString2(StringResourceIds.message_register_user_phone_length);
        }
        return null;
    }

    public void onContinueClicked(PagerCallback callbacks) {
        String missing = findMissingValue();
        if (missing != null) {
            new AlertDialogBuilder(getContext(), missing)
                    .setTitle(StringResourceIds.warning_missing_value_title)
                    .show();
            return;
        }
        UserProfile profile = getUserProfile();
        getRealm().executeTransaction(r -> {
            profile.setType(state.getType());
            profile.setUsesVelveto(state.isUsingVelveto());
            profile.setFirstName(state.getFirstName());
            profile.setLastName(state.getLastName());
            if (state.isActive()) profile.setPhoneNumber(state.getPhoneNumber());
        });
        if (dialogMode) {
            new UserProfileSender(getContext()).saveUserProfileAtServerIfDirty(getRealm(), getContext());
            userView.onClose();
        } else {
            callbacks.onReset();
        }
    }

    /** As a dialog, leaving with unsaved changes asks first; true when back is taken care of here. */
    public boolean handleBack(boolean dialog) {
        UserProfile profile = getUserProfile();
        boolean changed = !TextUtils.equals(profile.getFirstName(), state.getFirstName())
                || !TextUtils.equals(profile.getLastName(), state.getLastName())
                || profile.getType() != state.getType() || profile.isUsingVelveto() != state.isUsingVelveto();
        if (!dialog || !changed) return false;
        new AlertDialogBuilder(getContext(), StringResourceIds.discard_changes)
                .setOkText(StringResourceIds.yes)
                .setCancelText(StringResourceIds.no)
                .setOkListener(userView::onClose)
                .show();
        return true;
    }
}
