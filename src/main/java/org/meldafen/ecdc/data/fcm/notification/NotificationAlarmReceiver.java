/*
 * Shows the notification for a planned message when its alarm fires, then replans the alarms. The
 * message id arrives as the EXTRA_INT_MESSAGE_ID extra set by
 * NotificationAlarms.createAlarmIntent. The receiver looks the message up, checks it against the
 * default profile, marks it shown in a transaction and hands a request built by
 * NotificationAlarms.buildNotification to NotificationHelper.
 */
package org.meldafen.ecdc.data.fcm.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.velveto.ContentProviderType;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;
import app.data.realm.ContentPageDao;

import app.logging.ErrorLogger;

import app.notification.NotificationRequest;
import app.notification.NotificationHelper;

public class NotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Trace text, it is built but not logged
        new StringBuilder().append("onReceive ").append(intent);
        if (intent == null) {
            ErrorLogger.logMessage("Error, getting a Broadcast without an intent");
            return;
        }

        if (!intent.hasExtra("EXTRA_INT_MESSAGE_ID")) {
            ErrorLogger.logMessage("Error, getting a Broadcast intent without an EXTRA_INT_MESSAGE_ID");
            return;
        }

        try (final Realm db = Realm.getDefaultInstance()) {
            // The default 0 is only a fallback, because hasExtra above has already confirmed that
            // the extra is present.
            final int messageId = intent.getIntExtra("EXTRA_INT_MESSAGE_ID", 0);
            final UserProfile profile = UserProfileQueries.findDefaultProfile(db);
            final Message message = MessageQueries.findMessageById(db, messageId);
            if (message != null) {
                // A profile without a velveto counts as the DEFAULT provider.
                int providerId = ContentProviderType.DEFAULT.getId();
                if (profile.getVelveto() != null) {
                    providerId = profile.getVelveto().getProvider();
                }

                // A message is shown once at most, and only for the profile's current module and
                // language. A TLI-provider message goes only to a profile whose provider is TLI: a
                // DEFAULT-provider profile skips a TLI message, while a TLI profile gets both TLI
                // and other messages.
                if (!message.isShown()
                    && profile.getCurrentModule() == message.getModuleId()
                    && profile.getCurrentLanguage().equals(message.getLanguage())
                    && !(providerId != ContentProviderType.TLI.getId() && message.getProvider() == ContentProviderType.TLI.getId())) {

                    final ContentPage page = ContentPageDao.findPageById(db, message.getContentPageId());
                    final NotificationRequest request = NotificationAlarms.buildNotification(context, message, page, profile);

                    // Persist/Mark Message as Shown
                    db.executeTransaction((transaction) -> markShown(message, transaction));

                    // The shown flag is committed before posting, so a repeat alarm for the same
                    // id fails the isShown check and is skipped.
                    NotificationHelper helper = new NotificationHelper();
                    helper.showNotification(context, request);
                } else {
                    // Skipped messages leave the alarms as they are
                    return;
                }
            } else {
                String errorMessage = "Error, Message ID : " + messageId + " could not find message";
                ErrorLogger.logMessage(errorMessage);
            }

            // Reached after a shown message or an unknown id, but not after a skipped one;
            // refreshAlarms cancels and replans the alarms in the background.
            NotificationAlarms.refreshAlarms(context.getApplicationContext());
        }
    }

    /**
     * The transaction argument is not read; it only matches the lambda passed to db.executeTransaction.
     */
    public static void markShown(Message message, Realm transaction) {
        // Runs inside executeTransaction, which is what permits the write to the managed message.
        message.setShown(true);
    }
}
