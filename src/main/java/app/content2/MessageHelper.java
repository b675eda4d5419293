/*
 * Builds survey dialogs and notifications from stored messages, and creates messages and marks
 * them shown in Realm. A survey dialog comes from the JSON text of the first survey-type message,
 * and both of its buttons mark that message shown through markShownById, which opens the default
 * Realm for its own transaction. showNotification rewrites a message's text with placeholder
 * replacements and picks the screen to open. createMessage fills a new message from the profile,
 * saves it and returns the record read back by id.
 */
package app.content2;

import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.data.realm.ContentPageDao;
import app.data.realm.MessageQueries;
import app.dialog.AlertDialogBuilder;
import app.format.DateFormatter;
import app.format.TextUtils2;
import app.logging.ErrorLogger;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.notification.NotificationHelper;
import app.notification.NotificationRequest;
import org.meldafen.ecdc.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class MessageHelper {

    // Message type of survey messages
    private static final int SURVEY = 11;

    /**
     * Returns null when no survey message exists, when its text isn't valid JSON (the exception is
     * logged), or when buildSurveyDialog gives none. Only the first message returned is tried, so
     * an expired first survey hides later ones.
     */
    public static Dialog getSurveyDialog(Realm realm, Context context, User currentUser, UserProfile userProfile, String languageCode) {
        Dialog dialog = null;

        List<Message> messages = MessageQueries.findMessagesByType(realm, SURVEY, false);

        if (messages.size() > 0) {
            Message surveyMessage = messages.get(0);

            try {
                dialog = buildSurveyDialog(context, surveyMessage, currentUser, userProfile, languageCode);
            } catch (JSONException e) {
                ErrorLogger.logException(e);
            }
        }

        return dialog;
    }

    /**
     * The startup message: the survey dialog of getSurveyDialog, which its builder shows at once.
     * Null when there is none.
     */
    public static Dialog showStartupMessage(Realm realm, Context context, User currentUser, UserProfile userProfile, String languageCode) {
        return getSurveyDialog(realm, context, currentUser, userProfile, languageCode);
    }

    /**
     * Changes a managed object, so the caller must hold a write transaction on realm; an unknown
     * id does nothing.
     */
    public static void markShown(int messageId, Realm realm) {
        Message message = MessageQueries.findMessageById(realm, messageId);
        if (message != null) {
            message.setShown(true);
        }
    }

    /**
     * Closes the Realm in finally, so it is released even when the transaction throws, and button
     * listeners that hold no Realm can call it.
     */
    public static void markShownById(int messageId) {
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransaction(txRealm -> {
                markShown(messageId, txRealm);
            });
        }
        finally {
            realm.close();
        }
    }

    public static void openSurveyLink(Message message, Uri link, Context context) {
        markShownById(message.getId());

        Intent viewSurveyIntent = new Intent(Intent.ACTION_VIEW, link);
        context.startActivity(viewSurveyIntent);
    }

    public static void dismissMessage(Message message) {
        markShownById(message.getId());
    }

    public static Dialog buildSurveyDialog(Context context, Message message, User currentUser,
                                           UserProfile profile, String languageCode) throws JSONException {
        // The text must be a JSON object, read for the keys end, text, url, ok and cancel; a parse
        // failure propagates to the caller.
        JSONObject aux = new JSONObject(message.getText());

        String endsString = TextUtils2.optNullableString(aux, "end");
        Date end = DateFormatter.parseDateTime(endsString);

        // A past end date means no dialog, and with no end the survey has no expiry.
        if (end != null && end.before(new Date())) {
            return null;
        }

        String bodyText = TextUtils2.optNullableString(aux, "text");
        String url = TextUtils2.optNullableString(aux, "url");
        String okText = TextUtils2.optNullableString(aux, "ok");
        String cancelText = TextUtils2.optNullableString(aux, "cancel");

        if (url == null) {
            ErrorLogger.logMessage("Error: received survey without survey link!");
            return null;
        }

        // A missing body becomes empty text, and empty ok or cancel labels aren't applied.
        AlertDialogBuilder dialog = new AlertDialogBuilder(context, bodyText == null ? "" : bodyText);
        dialog.setTitle(message.getTitle());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(okText)) {
            dialog.setOkText(okText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setCancelText(cancelText);
        }

        // Fill in the user placeholders and append the language and user id
        Uri link = Uri.parse(url.replace("ecdc.user.email", profile.getEmail() != null ? profile.getEmail() : "")
                .replace("ecdc.user.id", currentUser.getServerUserId() + ""))
                .buildUpon()
                .appendQueryParameter("l", languageCode)
                .appendQueryParameter("u", currentUser.getServerUserId() + "")
                .build();

        // The link replaces both placeholders as plain text, using an empty string when there is
        // no email, then appends l and u. For example, with language en and server user id 42 the
        // query ends l=en&u=42. OK opens the link and cancel only dismisses, and each marks the
        // message shown first.
        dialog.setOkListener(() -> openSurveyLink(message, link, context));
        dialog.setCancelListener(() -> dismissMessage(message));

        return dialog.create();
    }

    public static void showNotification(Realm realm, Context context, Message inMessage, UserProfile userProfile) {
        // A managed message is copied out of Realm, so the text rewrite below neither changes the
        // stored record nor needs a transaction; an unmanaged message is changed in place.
        Message message = inMessage.isManaged() ? realm.copyFromRealm(inMessage) : inMessage;

        String notificationTitle = message.getTitle();
        if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = context.getString(R.string.push_message_fcm_title_default);
        }

        LocalizedStrings localizedStrings = new LocalizedStrings(context);
        ReplacementFormatter replacer = new ReplacementFormatter(localizedStrings, userProfile.getCurrentLanguage());

        message.setText(replacer.replaceAll(message.getText(), userProfile));

        // Home is the default, and a survey opens the messages screen only when
        // config_enable_message_section is true.
        NavigationRequest home = new NavigationRequest(Screen.HOME);
        NavigationRequest target = home;
        if (message.getType() == SURVEY) {
            if (context.getResources().getBoolean(R.bool.config_enable_message_section)) {
                target = new NavigationRequest(Screen.MESSAGES);
            }
        }
        // With a linked page, the chosen target's depth becomes that page's day number; an id of 0
        // or less, or no page found, leaves the target as built.
        if (message.getContentPageId() > 0) {
            ContentPage page = ContentPageDao.findPageById(realm, message.getContentPageId());

            if (page != null) {
                target.setDepth(page.getDayNumber());
            }
        }

        // Action 2 sets the quick-share flag to 1, and every other action sets it to 0.
        int quickShare = message.getAction() == 2 ? 1 : 0;

        NotificationRequest request = new NotificationRequest(-1, -1, -1,
                notificationTitle, message.getText(), false,
                message.getType(), target, userProfile.getCurrentLanguage(), quickShare);

        NotificationHelper notificationHelper = new NotificationHelper();
        notificationHelper.showNotification(context, request);
    }

    /**
     * Types in SIMPLE_JSON_MESSAGES take sender and body from JSON in text, and an empty text
     * leaves the body unset on that path. Fancy JSON and every other type store text as given.
     */
    public static Message createMessage(Realm realm, UserProfile profile,
                                        int type, String title, String text, boolean shown, Date sent) {

        Message message = new Message(type);
        if (Arrays.asList(MessageType.SIMPLE_JSON_MESSAGES).contains(type)) {
            message = parseJsonMessage(message, text);

        } else if (Arrays.asList(MessageType.FANCY_JSON_MESSAGES).contains(type)) {
            message.setText(text);

        } else {
            message.setText(text);
        }
        message.setTitle(title);

        message.setDayNumber(ContentStartDateSync.daysSince(profile.getContentStartDate()));
        message.setTime(sent);
        message.setSnooze(false);
        message.setShown(shown);
        message.setPersist(true);
        message.setAction(4);
        // Listed with the module the profile is on when it arrives.
        message.setModuleId(profile.getCurrentModule());

        // Save the new message to the local DB
        MessageQueries.saveMessage(realm, message);

        // Returns the stored record looked up by the message's id rather than the local object.
        return MessageQueries.findMessageById(realm, message.getId());
    }

    /**
     * Sets the sender from the from key and the body from the text key, and returns the same
     * instance it was given; empty input changes nothing.
     */
    public static Message parseJsonMessage(Message message, String jsonMessageText) {
        if (TextUtils.isEmpty(jsonMessageText)) {
            return message;
        }

        try {
            JSONObject aux = new JSONObject(jsonMessageText);
            String from = TextUtils2.optNullableString(aux, "from");
            String body = TextUtils2.optNullableString(aux, "text");

            message.setFromName(from);
            message.setText(body);

        } catch (JSONException e) {
            // Log json errors and keep the message as it is
            ErrorLogger.logException(e);
        }

        return message;
    }
}
