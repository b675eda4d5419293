/*
 * Lets the user register a velveto by a typed name, or pick a listed match from the server, and
 * hands the result to other code as a sticky event. In the dialog from showVelvetoResults, picking
 * a row applies that server velveto and closes the view at once. Saving the typed text stores it
 * with id 0. Later, confirmAndSave checks province, area and name, asks the user to confirm, and
 * only then does saveVelvetoToServer post the name. On success the returned id replaces 0, and the
 * choice is published before a delayed success dialog.
 */
package app.velveto;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.listdialog.ListInputDialogBuilder;
import app.listdialog.ListInputPresenter;

import app.content2.Provinces;
import app.holder.VelvetoLocation;
import app.view.widget.RadioItem;

import registration.ColorResolver;

import app.dialog.AppDialog;
import app.dialog.AlertDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.meldafen.ecdc.data.connect.response.VelvetoResponse;
import org.meldafen.ecdc.data.connect.sender.VelvetoSender;
import org.meldafen.ecdc.data.model.Province;
import org.meldafen.ecdc.data.model.velveto.ContentProviderType;

import search.CrecheSearch;

import org.meldafen.ecdc.R;

/**
 * Presenter for registering a velveto that is not yet on the server.
 */
public class NewVelvetoFragment extends VelvetoRegistrationPresenter {

    public NewVelvetoFragment(Context context, RegistrationView view, boolean isUserProfileUpdate, ColorResolver colorResolver) {
        super(context, view, isUserProfileUpdate, colorResolver);
        loadDataController();
    }

    @Override
    public void showSearch() {
        // Searching is not offered here. The search action instead asks whether to cancel the
        // registration, and answering yes closes the view.
        confirmCancel();
    }

    @Override
    public boolean isVelvetoRegistration() {
        return true;
    }

    @Override
    public void onLocationPermissionNeeded() {
        // The save flow takes the place of the location-permission step: it validates, asks for
        // confirmation, then posts the new velveto to the server.
        confirmAndSave();
    }

    @Override
    public void clearSelection() {
        // Only the location is cleared, so a typed name survives. The existing-velveto flow also
        // resets the velveto.
        clearLocation();
    }

    @Override
    public void showVelvetoResults(ListInputPresenter presenter, CrecheSearch state, String areaName, String title, String message) {
        // The footer shows the stored name unless the controller already holds a server velveto,
        // meaning a positive id and a name. For example, id 0 with a typed name shows that name,
        // while id 12 with a name shows no footer.
        new ListInputDialogBuilder(getContext(), presenter, state, index -> onVelvetoSelectedAt(presenter, index))
                .setTitle(getFormattedString(R.string.register_new_velveto_name_question, getString(R.string.velveto_institution_capital)))
                .setSearchHint(getFormattedString(R.string.register_new_velveto_name_hint, getString(R.string.velveto_institution)))
                .setFooterText(getDataController().getVelvetoId() > 0 && !TextUtils.isEmpty(getDataController().getVelvetoName()) ? null : getDataController().getVelvetoName())
                .setEmptyText(getString(R.string.did_you_mean))
                .disableLoadOnEmpty()
                .hideProgress()
                .setPageSize(3)
                .setShowClear(true)
                .setCloseLabel(getString(R.string.register_button_save))
                .setResultListener(this::onNameConfirmed)
                .setAutoFocus(true)
                .setAutoDismiss(true)
                .build();
    }

    private void onVelvetoSelectedAt(ListInputPresenter presenter, int idx) {
        onVelvetoResponse(idx, presenter);
    }

    private void onNameConfirmed(String result) {
        // A typed name gets id 0 and the default provider. A real id arrives only from the server,
        // in finishSaving.
        applyVelveto(0, result, ContentProviderType.DEFAULT.getId());
    }

    public final void saveVelvetoToServer() {
        final AppDialog progressDialog =
                new AlertDialogBuilder(getContext(), getFormattedString(R.string.register_new_velveto_saving_at_server_pending, getString(R.string.velveto_institution)))
                        .setCancelable(true)
                        .setShowProgress(true)
                        .setCanceledOnTouchOutside(true)
                        .setShowButtons(false)
                        .setTitle(R.string.sync_dialog_title)
                        .show();

        VelvetoSender velvetoSender = new VelvetoSender(getContext());
        // confirmAndSave only reaches this after isFormValid passes, so the controller sent here
        // has a province, an area and a non-blank name.
        velvetoSender.saveNewVelvetoAtServer(getDataController(), new VelvetoSender.SaveVelvetoResponseListener() {
            @Override
            public void onSuccess(int velvetoId) {
                // The view may be gone by the time the reply arrives. Returning early skips
                // applying the id and publishing it.
                if (isDisposed()) {
                    return;
                }
                finishSaving(velvetoId, progressDialog);
            }

            @Override
            public void onFailure(final boolean isDuplicateVelvetoName) {
                // The one-second delay matches finishSaving, so the progress dialog stays up a
                // moment before its message changes in both outcomes.
                new Handler().postDelayed(() -> showFailure(progressDialog, isDuplicateVelvetoName), 1000);
            }

            private void showFailure(AppDialog progressDialog, boolean isDuplicateVelvetoName) {
                if (isDisposed()) {
                    return;
                }
                String message;
                // A duplicate name gets its own message, separate from a general failure.
                if (isDuplicateVelvetoName) {
                    message = getFormattedString(R.string.warning_new_velveto_name_not_accepted, getString(R.string.velveto_institution));
                } else {
                    message = getFormattedString(R.string.register_new_velveto_failure, getString(R.string.velveto_institution));
                }
                // The progress dialog is reused. Its message and title change, its dismiss button
                // is enabled, and it is made non-cancelable.
                progressDialog.setMessage(message);
                progressDialog.setTitle(getString(R.string.failure));
                progressDialog.setDismissButtonEnabled(true);
                progressDialog.setCancelable(false);
            }
        });
    }

    public final void onVelvetoResponse(int extra, ListInputPresenter presenter) {
        // An index with no item does nothing. Otherwise the item's tag is taken as a
        // VelvetoResponse.
        RadioItem item = presenter.findItem(extra);

        if (item != null) {
            applyVelvetoResponse((VelvetoResponse) item.getTag());
        }
    }

    /**
     * Picking a listed match takes its server id, provider and location, then closes the view. No
     * new velveto is saved.
     */
    public final void applyVelvetoResponse(VelvetoResponse response) {
        applyVelveto(response.getId(), response.getName(), response.getProvider());
        applyProvinceCode(response.getLocation().getProvinceCode());
        applyLocation(response.getLocation());
        publishVelvetoSelected();
        getView().dismiss();
    }

    public final void finishSaving(int velvetoId, final AppDialog progressDialog) {
        // The stored typed name is kept. Only the id changes, from 0 to the server's value, with
        // the default provider.
        applyVelveto(velvetoId, getDataController().getVelvetoName(), ContentProviderType.DEFAULT.getId());
        // Published before the success dialog appears, so listeners get the velveto even if the
        // view goes away during the delay.
        publishVelvetoSelected();
        // The view closes only when the success dialog is dismissed, through the listener set in
        // showSuccessDialog, not when saving ends.
        new Handler().postDelayed(() -> showSuccessDialog(progressDialog), 1000);
    }

    private void showSuccessDialog(AppDialog progressDialog) {
        // Skipped if the presenter was disposed during the one-second delay; the velveto was
        // already published by then.
        if (isDisposed()) {
            return;
        }
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.success));
        progressDialog.setMessage(getFormattedString(R.string.register_new_velveto_success, getString(R.string.velveto_institution)));

        progressDialog.setDismissButtonEnabled(true);
        progressDialog.setOnDismissListener(dialog -> dismissDialog());
    }

    private void dismissDialog() {
        getView().dismiss();
    }

    @Override
    public void onAreaChanged() {
        // No-op.
    }

    @Override
    public boolean validateInput(boolean isConfirm) {
        // No-op.
        return false;
    }

    public boolean isFormValid() {
        boolean isFormValid = !TextUtils.isEmpty(getDataController().getProvinceCode())
                && !TextUtils.isEmpty(getDataController().getAreaName());

        String velvetoName = getDataController().getVelvetoName();
        // The name is trimmed, so a whitespace-only name such as "  " is invalid. Unlike the
        // existing-velveto flow, no id is needed here.
        isFormValid = isFormValid && velvetoName != null && !TextUtils.isEmpty(velvetoName.trim());
        return isFormValid;
    }

    public void confirmCancel() {
        new AlertDialogBuilder(getContext(), getFormattedString(R.string.register_new_velveto_cancel, getString(R.string.velveto_institution)))
                .setTitle(getFormattedString(R.string.register_new_velveto_cancel_title, getString(R.string.velveto_institution_capital)))
                .setCancelable(true)
                .setCancelText(R.string.no)
                .setOkText(R.string.yes)
                .setOkListener(this::dismissDialog)
                .show();
    }

    public final void publishVelvetoSelected() {
        // Clears the pending-save flag first, then posts sticky so a subscriber that registers
        // later still receives it. The existing-velveto presenter's subscriber removes the sticky
        // event on receipt and applies the velveto and location.
        getDataController().setPendingSave(false);
        EventBus.getDefault().postSticky(new VelvetoLocation(buildVelveto(), buildLocation()));
    }

    public final void showMissingFieldsWarning() {
        String baseMessage = getString(R.string.warning_fields_missing_continue_existing_velveto);

        // The suffix depends only on the area and the name. Both empty names the area and the
        // velveto, an empty area alone names the area, and every other case names the velveto.
        if (TextUtils.isEmpty(getDataController().getAreaName()) && TextUtils.isEmpty(getDataController().getVelvetoName())) {
            baseMessage = baseMessage + " " + getString(R.string.warning_fields_missing_area_velveto);
        } else if (TextUtils.isEmpty(getDataController().getAreaName()) && !TextUtils.isEmpty(getDataController().getVelvetoName())) {
            baseMessage = baseMessage + " " + getString(R.string.warning_fields_missing_area);
        } else {
            baseMessage = baseMessage + " " + getFormattedString(R.string.warning_fields_missing_velveto, getString(R.string.velveto_institution_capital));
        }

        new AlertDialogBuilder(getContext(), baseMessage)
                .setTitle(R.string.almost)
                .show();
    }

    public final void confirmAndSave() {
        if (!isFormValid()) {
            showMissingFieldsWarning();
        } else {
            // The province code is non-empty here because isFormValid passed. Its name resource
            // fills the prompt along with the area, the velveto name and both institution labels.
            final Province selectedProvince = Provinces.findByCode(getDataController().getProvinceCode());
            final String message = getFormattedString(R.string.register_new_velveto_save_prompt, getString(selectedProvince.getNameResId()), getDataController().getAreaName(), getDataController().getVelvetoName(), getString(R.string.velveto_institution), getString(R.string.velveto_institution_capital));

            new AlertDialogBuilder(getContext(), message)
                    .setTitle(R.string.register_button_save)
                    .setCancelable(false)
                    .setOkText(R.string.register_button_save)
                    .setCancelText(R.string.cancel)
                    .setOkListener(this::saveVelvetoToServer)
                    .show();

        }
    }
}
