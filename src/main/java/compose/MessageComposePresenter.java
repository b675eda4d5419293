/*
 * Drives the message compose screen: it guards leaving and sending with dialogs, lets the user
 * pick the audience, and posts the message asynchronously through apiClient. targetType is shared
 * state. The picker writes it through setTargetType, which also repaints the sender name and
 * target label. onSendClicked reads it to decide whether a confirmation comes before sendMessage.
 * A successful response shows a toast and closes the view; failures reach handleSendError, which
 * picks a dialog by code.
 */
package compose;

import android.text.TextUtils;
import android.widget.Toast;

import base.AppContext;
import okhttp3.ResponseBody;
import app.dialog.AlertDialogBuilder;
import app.injection.ComponentSource;
import app.listdialog.ListPickerDialogBuilder;
import app.logging.ErrorLogger;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;
import app.view.widget.RadioItem;

import java.util.ArrayList;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.request.SendMessageRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageComposePresenter extends BasePresenter {
    /**
     * Filled through component injection in the constructor; sending before that would fail.
     */
    public ApiClientJson apiClient;

    /**
     * These codes are the radio item ids in the picker and the audience type sent in the request.
     */
    private static final int TARGET_ALL_MEMBERS = 1;
    private static final int TARGET_CRECHES = 2;

    public MessageComposeView view;
    /**
     * Starts on the creches target, so sending without opening the picker needs no confirmation.
     */
    public int targetType = TARGET_CRECHES;

    public MessageComposePresenter(AppContext appContext, MessageComposeView view) {
        super(appContext, view);
        ((ComponentSource) appContext.getApplicationContext()).getComponent().inject(this);
        this.view = view;
    }

    public void onBackPressed(String subject, String message) {
        // With both fields empty nothing would be lost, so the screen closes at once; any text
        // brings up a discard dialog whose OK closes it.
        if (TextUtils.isEmpty(subject) && TextUtils.isEmpty(message)) {
            closeAfterDiscard();
        } else {
            new AlertDialogBuilder(getContext(), StringResourceIds.compose_warning_back_message)
                    .setOkText(StringResourceIds.discard)
                    .setCancelable(true)
                    .setOkListener(this::closeAfterDiscard)
                    .show();
        }
    }

    private void closeAfterDiscard() {
        view.close();
    }

    public void onSendClicked(String subject, String message) {
        // Only an empty body blocks sending; an empty subject is replaced later by a default.
        if (TextUtils.isEmpty(message)) {
            new AlertDialogBuilder(getContext(), StringResourceIds.compose_warning_no_body)
                    .show();
        } else if (targetType == TARGET_ALL_MEMBERS) {
            // Sending to all members needs confirmation; the send runs only from the dialog's OK
            // listener.
            new AlertDialogBuilder(getContext(), StringResourceIds.compose_warning_many_users)
                    .setOkText(StringResourceIds.compose_warning_okay_button)
                    .setCancelable(true)
                    .setOkListener(()->this.sendAfterConfirm(subject, message))
                    .show();
        } else {
            sendMessage(targetType, subject, message);
        }
    }

    private void sendAfterConfirm(String subject, String message) {
        // Reads targetType when OK is pressed, not when the dialog was opened.
        sendMessage(targetType, subject, message);
    }

    public void onTargetClicked() {
        showTargetPicker();
    }

    public final void showTargetPicker() {
        ArrayList<RadioItem> radioItems = new ArrayList<>();
        radioItems.add(new RadioItem(TARGET_CRECHES, getString(StringResourceIds.message_target_all_velveto_teachers)));
        radioItems.add(new RadioItem(TARGET_ALL_MEMBERS, getString(StringResourceIds.message_target_all_members)));
        // The picker's selection callback hands its value to setTargetType.
        new ListPickerDialogBuilder(getContext(), radioItems, (selectedType)->setTargetType(selectedType))
                .setTitleResId(StringResourceIds.message_target_title)
                .setSelectedIndex(targetType)
                .build();
    }

    public final void setTargetType(int targetType) {
        this.targetType = targetType;
        // Reuses setRefreshing to repaint the sender name and the target label for the new target.
        setRefreshing(false);
    }

    public final void sendMessage(int audienceType, String subject, String message) {
        // Example: subject "" with body "Hi" sends the default subject string together with "Hi".
        if (TextUtils.isEmpty(subject)) {
            subject = getString(StringResourceIds.message_subject_default);
        }

        SendMessageRequest request = new SendMessageRequest(subject, message, audienceType);
        Call<ResponseBody> messageResponseCall = apiClient.sendMessage(request);
        messageResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-success HTTP responses go to handleSendError with their status code and
                // message.
                if (response.isSuccessful()) {
                    onMessageSent(response);
                } else {
                    handleSendError(response.code(), response.message());
                }
                // The body is closed on both paths once handling is done.
                ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // -1 marks a transport failure where no HTTP response exists.
                handleSendError(-1, null);
            }
        });
    }

    public final void handleSendError(int code, String message) {
        // Callbacks can arrive after the presenter is disposed; then no dialog is shown.
        if (isDisposed()) return;

        // -1 and 403 are logged. 406 maps to the bad-language message and 403 to the auth message.
        // Any other code gets the internet-error message.
        if (code == -1) {
            ErrorLogger.logMessage("onSendMessageFailed " + code + ": " + message);
            new AlertDialogBuilder(getContext(), StringResourceIds.message_send_error_other)
                    .show();
        } else if (code == 406) {
            new AlertDialogBuilder(getContext(), StringResourceIds.message_send_error_bad_language)
                    .show();
        } else if (code == 403) {
            ErrorLogger.logMessage("onSendMessageFailed " + code + ": " + message);
            new AlertDialogBuilder(getContext(), StringResourceIds.message_send_error_auth)
                    .show();
        } else {
            new AlertDialogBuilder(getContext(), StringResourceIds.message_send_error_internet)
                    .show();
        }
    }

    public final void onMessageSent(Response<ResponseBody> response) {
        // The toast is built on the application context, not on the screen being closed.
        Toast.makeText(getContext().getApplicationContext(), StringResourceIds.message_sent_message, Toast.LENGTH_LONG).show();
        view.close();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Once disposed this does nothing; otherwise it reloads the sender name from the user
        // profile and updates the target label.
        if (isDisposed()) return;

        view.setSenderName(getUserProfile().getDisplayName());
        updateTargetLabel();
    }

    public final void updateTargetLabel() {
        // Any targetType other than the creches code shows the all-members label.
        int targetResId = targetType == TARGET_CRECHES ? StringResourceIds.message_target_all_velveto_teachers : StringResourceIds.message_target_all_members;
        view.setTargetLabelResId(targetResId);
    }
}
