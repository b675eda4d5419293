package app.velveto;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import app.listdialog.ListInputDialogBuilder;
import app.listdialog.ListInputPresenter;

import app.cancellation.ConfirmCallback;
import app.content2.ContentStartDateSync;
import app.holder.VelvetoLocation;
import app.view.widget.RadioItem;

import androidx.appcompat.content.res.AppCompatResources;

import base.AppContext;

import registration.ColorResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.connect.response.VelvetoResponse;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.velveto.ContentProviderType;
import org.meldafen.ecdc.data.model.velveto.Velveto;
import org.meldafen.ecdc.ui.register.velveto.RegisterVelvetoFragment;

import app.dialog.AlertDialogBuilder;

import search.CrecheSearch;

import org.meldafen.ecdc.R;

/**
 * Presenter for choosing a velveto that already exists, and for saving that choice to the user
 * profile.
 */
public class ExistingVelvetoFragment extends VelvetoRegistrationPresenter {

    public ExistingVelvetoFragment(Context context, RegistrationView view, boolean isUserProfileUpdate, ColorResolver colorResolver) {
        super(context, view, isUserProfileUpdate, colorResolver);
    }

    @Override
    public void showSearch() {
        // No-op.
    }

    @Override
    public void showVelvetoResults(ListInputPresenter presenter, CrecheSearch state, String areaName, String title, String message) {
        // Picking a row applies that velveto. The "new" action leaves the list and opens the
        // register dialog instead.
        new ListInputDialogBuilder(getContext(), presenter, state, index -> onVelvetoItemSelected(presenter, index))
                .setTitle(getFormattedString(R.string.register_velveto_name_question, getDataController().getAreaName(), areaName, getString(R.string.velveto_institution_capital)))
                .setListHeader(title)
                .setListFooter(message)
                .setEmptyMessage(getString(R.string.error_fetching_items_default))
                .setResultListener(this::onNewVelvetoRequested)
                .setCloseLabel(getFormattedString(R.string.register_velveto_new, getString(R.string.velveto_institution)))
                .setIcon(AppCompatResources.getDrawable(getContext(), R.drawable.ic_add_circle_outline_white_24dp))
                .setShowClear(true)
                .build();

    }

    @Override
    public void onAreaChanged() {
        resetVelvetoSelection();
    }

    @Override
    public void onCreateHook() {
        showDoneMessage();
    }

    @Override
    public void onLocationPermissionNeeded() {
        checkVelvetoBeforeProceed(this::proceedIfConfirmed);
    }

    private void proceedIfConfirmed(boolean result) {
        if (result) {
            saveUserProfile();
        }
    }

    /**
     * The result is ignored, so the content start date is fetched whether or not the server save
     * succeeded.
     */
    private void onProfileSaved(boolean result) {
        ContentStartDateSync contentStartDateSync = new ContentStartDateSync(getContext());
        contentStartDateSync.fetchContentStartDate(getContext());
    }

    private void onVelvetoItemSelected(ListInputPresenter presenter, int idx) {
        final RadioItem item = presenter.findItem(idx);
        // A null item means no row at that index, and nothing is applied.
        if (item != null) {
            applyVelveto(idx, (VelvetoResponse) item.getTag());
        }
    }

    private void onNewVelvetoRequested(String text) {
        showRegisterVelvetoDialog();
    }

    @Override
    public void clearSelection() {
        clearLocation();
        resetVelvetoSelection();
    }

    /**
     * Id 0 and a null name fail isFormComplete, so after a reset the user must pick a velveto again
     * before saving.
     */
    public final void resetVelvetoSelection() {
        getDataController().setVelvetoId(0);
        getDataController().setVelvetoName(null);
        getDataController().setProviderId(ContentProviderType.DEFAULT.getId());
    }

    private void closeFragment() {
        getView().dismiss();
    }

    /**
     * Only matters when the controller uses a velveto. A profile with no velveto then always counts
     * as changed.
     */
    public final boolean hasUnsavedChanges() {
        boolean hasChanged = false;
        if (getDataController().isUsingVelveto()) {
            if (getUserProfile().getVelveto() == null) {
                hasChanged = true;
            } else {
                // With a null profile location, only the velveto name and id are compared. Province
                // and area are skipped.
                Location location = getUserProfile().getLocation();
                if (!TextUtils.equals(getUserProfile().getVelveto().getName(), getDataController().getVelvetoName())
                        || getUserProfile().getVelveto().getId() != getDataController().getVelvetoId()
                        || (location != null && (!TextUtils.equals(location.getProvinceCode(), getDataController().getProvinceCode()) || !TextUtils.equals(location.getAreaName(), getDataController().getAreaName())))) {
                    hasChanged = true;
                }
            }
        }

        return hasChanged;
    }

    /**
     * The message depends on what is empty. With province and area both empty, it names both, plus
     * the velveto if one is in use and has no name. With only the area empty, it names the area.
     * Otherwise it names the velveto only when one is in use.
     */
    public final String buildMissingFieldsWarning() {
        CharSequence baseString = getString(R.string.warning_fields_missing_continue_existing_velveto);
        if (TextUtils.isEmpty(getDataController().getProvinceCode()) && TextUtils.isEmpty(getDataController().getAreaName())) {
            if (getDataController().isUsingVelveto() && TextUtils.isEmpty(getDataController().getVelvetoName())) {
                baseString = baseString + " " + getFormattedString(R.string.warning_fields_missing_province_area_velveto, getString(R.string.velveto_institution));
            } else {
                baseString = baseString + " " + getString(R.string.warning_fields_missing_province_area);
            }
        } else if (TextUtils.isEmpty(getDataController().getAreaName())) {
            if (getDataController().isUsingVelveto() && TextUtils.isEmpty(getDataController().getVelvetoName())) {
                baseString = baseString + " " + getFormattedString(R.string.warning_fields_missing_area_velveto, getString(R.string.velveto_institution_capital));
            } else {
                baseString = baseString + " " + getString(R.string.warning_fields_missing_area);
            }
        } else {
            if (getDataController().isUsingVelveto()) {
                baseString = baseString + " " + getFormattedString(R.string.warning_fields_missing_velveto, getString(R.string.velveto_institution_capital));
            }
        }

        return baseString.toString();
    }

    public final boolean isFormComplete() {
        // Province and area are always required.
        boolean isFormComplete = !TextUtils.isEmpty(getDataController().getProvinceCode()) && !TextUtils.isEmpty(getDataController().getAreaName());

        if (getDataController().isUsingVelveto()) {
            // When a velveto is used, it also needs a positive id and a name. A name typed with id
            // 0 is not complete.
            isFormComplete = isFormComplete && getDataController().getVelvetoId() > 0 && !TextUtils.isEmpty(getDataController().getVelvetoName());
        }

        return isFormComplete;
    }

    public final void showRegisterVelvetoDialog() {
        openRegisterVelvetoDialog();
    }

    public static void confirmChange(ConfirmCallback callback) {
        callback.onResult(true);
    }

    public static void cancelChange(ConfirmCallback callback) {
        callback.onResult(false);
    }

    public final void applyVelveto(int idx, VelvetoResponse velveto) {
        // Nothing is applied when idx equals the stored velveto id.
        if (idx != getDataController().getVelvetoId()) {
            applyVelveto(idx, velveto.getName(), velveto.getProvider());
            applyProvinceCode(velveto.getLocation().getProvinceCode());
            applyLocation(velveto.getLocation());
        }
    }

    public final void saveUserProfile() {
        // The local profile is persisted before the server save starts.
        persistProfile();
        UserProfileSender userProfileSender = new UserProfileSender(getContext());
        userProfileSender.saveUserProfileAtServer(getRealm(), getContext(), this::onProfileSaved);

        // The branch below is taken straight away and does not depend on the save result.
        if (isManualArea()) {
            getView().dismiss();
        } else {
            getView().showLocationPermission();
        }
    }

    public final void openRegisterVelvetoDialog() {
        // The context must be an AppContext, or this cast throws ClassCastException.
        FragmentTransaction ft = ((AppContext) getContext()).getSupportFragmentManager().beginTransaction();

        final ColorResolver dataController = (ColorResolver) getDataController().clone();
        // The name is cleared on the clone, not on getDataController(), so the register dialog
        // starts with an empty name.
        dataController.setVelvetoName(null);
        RegisterVelvetoFragment registerVelvetoFragment = RegisterVelvetoFragment.newInstance(2, true, dataController);
        registerVelvetoFragment.show(ft, "dialog");
    }

    public final void showAlmostDoneDialog() {
        String message = buildMissingFieldsWarning();

        new AlertDialogBuilder(getContext(), message)
                .setTitle(R.string.almost)
                .show();

    }

    public final void showDoneMessage() {
        String message;
        // A complete form gets the done message, addressed by first name when the profile has one.
        // Otherwise the user sees the same missing-fields text as the almost-done dialog.
        if (isFormComplete()) {
            if (!TextUtils.isEmpty(getUserProfile().getFirstName())) {
                message = getFormattedString(R.string.register_velveto_help_msg_done_name, getUserProfile().getFirstName(), getDataController().getDisplayName());
            } else {
                message = getFormattedString(R.string.register_velveto_help_msg_done, getDataController().getDisplayName());
            }
        } else {
            message = buildMissingFieldsWarning();
        }

        new AlertDialogBuilder(getContext(), message).show();
    }

    /**
     * Every path answers the callback. In the warning dialog path, it is answered from the yes or
     * no button.
     */
    public final void checkVelvetoBeforeProceed(ConfirmCallback callback) {
        // explicit check that the form contains a valid selection we're allowed to save.
        if (!isFormComplete()) {
            showAlmostDoneDialog();
            callback.onResult(false);
            return;
        }

        final Velveto selectedVelveto = getUserProfile().getVelveto();
        final boolean usingVelvetoInUserProfile = getUserProfile().isUsingVelveto();

        // A profile flagged as using a velveto but holding none goes ahead with no change warning.
        if (usingVelvetoInUserProfile && selectedVelveto == null) {
            callback.onResult(true);
            return;
        }

        boolean isRemovingVelveto = !getDataController().isUsingVelveto() && selectedVelveto != null;
        boolean isAddingVelveto = getDataController().isUsingVelveto() && selectedVelveto == null;

        // The warning is off unless this resource flag is true.
        boolean shouldWarnOnChange = getContext().getResources().getBoolean(R.bool.config_show_change_velveto_warning);

        // Warns on adding or removing a velveto, or on switching to a different velveto id.
        boolean shouldShowWarning =
                shouldWarnOnChange && (isAddingVelveto || isRemovingVelveto || (selectedVelveto != null && selectedVelveto.getId() != getDataController().getVelvetoId()));

        if (shouldShowWarning) {
            new AlertDialogBuilder(getContext(), getFormattedString(R.string.register_velveto_change_warning, getString(R.string.velveto_institution)))
                    .setOkText(R.string.yes)
                    .setCancelText(R.string.no)
                    .setOkListener(() -> confirmChange(callback))
                    .setCancelListener(() -> cancelChange(callback))
                    .show();
        } else {
            callback.onResult(true);
        }
    }

    public final boolean isVelvetoStatusMismatched() {
        // True when the two flags agree. For example, a no-velveto profile with a controller using
        // a velveto gives true == true, which is a mismatch.
        return getUserProfile().isNoVelvetoUser() == getDataController().isUsingVelveto();
    }

    @Override
    public boolean validateInput(boolean isConfirm) {
        boolean handled = false;

        if (isConfirm) {
            // Returning true tells the caller the confirm is handled. The fragment closes only if
            // the user says yes.
            if (hasUnsavedChanges() || isVelvetoStatusMismatched()) {
                new AlertDialogBuilder(getContext(), R.string.discard_changes)
                        .setOkText(R.string.yes)
                        .setCancelText(R.string.no)
                        .setOkListener(() -> closeFragment())
                        .show();

                handled = true;
            }
        }

        return handled;
    }

    /**
     * Delivered on the main thread, so the dialogs and view calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVelvetoSelectedEvent(VelvetoLocation velveto) {
        EventBus.getDefault().removeStickyEvent(velveto);

        applyVelvetoAndLocation(velveto.getVelveto(), velveto.getLocation());
    }
}
