/*
 * Turns each incoming push data message into a stored message and, when one was built, announces
 * it on the event bus and shows its notification. onMessageReceived opens one Realm instance,
 * loads the default profile and passes both to buildMessage and then to deliverMessage, so both
 * run inside that open instance. Any exception from either step ends in the single catch that logs
 * it. Messages without a data payload are logged and dropped.
 */
package org.meldafen.ecdc.data.fcm;

import app.replace.ReplacementFormatter;
import app.replace.LocalizedStrings;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import event.MessageReceivedEvent;

import app.resources2.StringResourceIds;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.content2.MessageHelper;

import app.data.realm.UserProfileQueries;

import app.logging.ErrorLogger;

import app.prefs.AppPrefs;

public class EcdcFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param message FCM message received.
     */
    @SuppressWarnings({"IfStatementWithIdenticalBranches", "TypeMayBeWeakened"})
    @Override
    public void onMessageReceived(final RemoteMessage message) {
        if (message != null && message.getData() != null) {
            // The try-with-resources closes the Realm after delivery, so managed objects read here
            // are not valid once onMessageReceived returns.
            try (final Realm db = Realm.getDefaultInstance()) {
                final UserProfile profile = UserProfileQueries.findDefaultProfile(db);
                // Trace text, it is built but not logged
                new StringBuilder().append("onMessageReceived ").append(message.getData());
                final Message parsedMessage = buildMessage(db, message, profile);
                if (parsedMessage != null) {
                    // Send MessageReceived event
                    EventBus.getDefault().post(new MessageReceivedEvent());

                    // Show the notification for the parsed message
                    deliverMessage(db, parsedMessage, profile);
                }

            } catch (final Exception e) {
                ErrorLogger.logMessageAndException("Error parsing notification message", e);
            }

        } else {
            String errorMessage = "Error: we only accept data messages, " +
                    "but message has no data. remoteMessage = " + message;
            ErrorLogger.logMessage(errorMessage);
        }
    }

    public final Message buildMessage(final Realm db,
                                      final RemoteMessage message,
                                      final UserProfile profile) {

        final Map<String, String> data = message.getData();

        final String messageId = data.get("title");
        final String title = data.get("title");
        final String text = data.get("message");
        // Integer.valueOf throws NumberFormatException when the "type" key is missing or not a
        // number; that exception reaches the catch in onMessageReceived, so such a message is only
        // logged. After unboxing, a type of 0 becomes 14 and any other value is kept.
        final Integer type = Integer.valueOf(data.get("type"));

        String cleanedText = text;
        if (text != null) {
            // Placeholders in the text are replaced for the profile's current language, so profile
            // has to be non-null whenever the message carries text.
            ReplacementFormatter formatter = new ReplacementFormatter(
                    new LocalizedStrings(EcdcFirebaseMessagingService.this),
                    profile.getCurrentLanguage());

            cleanedText = formatter.replaceAll(text, profile);
        }

        // In case the type is not set by FCM use type 14
        final int msgType = type == 0 ? 14 : type;
        // A missing or empty title falls back to the default push title string resource.
        final String msgTitle = !TextUtils.isEmpty(title) ? title
                : getString(StringResourceIds.push_message_fcm_title_default);

        // The check runs on the text after replacement, so a text that comes out empty is rejected
        // as well; null is returned and createMessage is never called.
        if (TextUtils.isEmpty(cleanedText)) {
            String errorMessage = "Error: Message data does not contain or has an empty " +
                    "'message' param. Data keys " + data.size() + ", data " + data;
            ErrorLogger.logMessage(errorMessage);
            return null;
        }

        // Type 11 messages are created with isShown false and every other type as shown; for
        // example an incoming type 0 is stored as type 14 and shown.
        final boolean isShown = msgType != 11;
        return MessageHelper.createMessage(db, profile, msgType, msgTitle,
                cleanedText, isShown, new Date());
    }

    /**
     * Filters the message by type and notification preferences, then hands it to
     * MessageHelper.showNotification.
     */
    public final void deliverMessage(final Realm db, final Message parsedMessage, final UserProfile profile) {
        // Chat messages are dropped unless both velveto notifications and velveto messages are
        // enabled.
        if (Arrays.asList(MessageType.CHAT_MESSAGES).contains(parsedMessage.getType()) &&
                (!AppPrefs.NotificationPrefs.isVelvetoNotifications(this) ||
                        !AppPrefs.NotificationPrefs.isVelvetoMessages(this))) {
            // Returning here only skips the notification: buildMessage has already created the
            // message and the MessageReceivedEvent has already been posted.
            return;
        }
        // Fancy JSON messages are parsed from their text before they are shown
        if (Arrays.asList(MessageType.FANCY_JSON_MESSAGES).contains(parsedMessage.getType())) {
            // copyFromRealm yields an unmanaged copy, so changes made while parsing its JSON text
            // are not written back to the stored message and need no transaction.
            final Message snapshotMessage = db.copyFromRealm(parsedMessage);
            final Message localMessage = MessageHelper.parseJsonMessage(snapshotMessage, snapshotMessage.getText());
            MessageHelper.showNotification(db, this, localMessage, profile);
        } else {
            MessageHelper.showNotification(db, this, parsedMessage, profile);
        }
    }
}
