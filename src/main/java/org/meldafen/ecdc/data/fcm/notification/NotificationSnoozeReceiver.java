/*
 * Handles a snooze of a shown notification: it logs the dismissal, removes the notification, marks
 * the message unshown and sets a new alarm for the same message id after the snooze time. Marking
 * the message unshown matters because NotificationAlarmReceiver shows only messages whose shown
 * flag is false. The new alarm uses the same id-keyed PendingIntent, so it replaces any alarm
 * already set for that message.
 */
package org.meldafen.ecdc.data.fcm.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import app.analytics.AlarmLog;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;
import app.data.realm.ContentPageDao;

import app.logging.ErrorLogger;

import app.notification.NotificationRequest;

import app.prefs.AppPrefs;

public class NotificationSnoozeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            ErrorLogger.logMessage("Error, getting a Snooze Broadcast without an intent");
            return;
        }

        if (!intent.hasExtra("EXTRA_INT_MESSAGE_ID")) {
            ErrorLogger.logMessage("Error, getting a Snooze Broadcast intent without an EXTRA_INT_MESSAGE_ID");
            return;
        }

        try (final Realm db = Realm.getDefaultInstance()) {
            final int messageId = intent.getIntExtra("EXTRA_INT_MESSAGE_ID", 0);
            final Message message = MessageQueries.findMessageById(db, messageId);
            if (message != null) {
                final UserProfile profile = UserProfileQueries.findDefaultProfile(db);
                final ContentPage page = ContentPageDao.findPageById(db, message.getContentPageId());
                // The request is built the same way NotificationAlarmReceiver builds it; here it
                // supplies the dismissal log entry and the notification id to cancel.
                final NotificationRequest request = NotificationAlarms.buildNotification(context, message, page, profile);
                AlarmLog.logAlarmDismissed(request, context);
                final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(request.getMessageId());
                }

                // Mark as unshown
                if (message.isShown()) {
                    // Writes only when the flag is set; the transaction is needed to change the
                    // managed message.
                    db.executeTransaction((t) -> markUnshown(message, t));
                }

                // The value is in milliseconds: for example 10 minutes gives 10 * 60 * 1000 =
                // 600000.
                final long snoozeTimeMinutes = AppPrefs.NotificationPrefs.getSnoozeTimeMinutes(context) * 60 * 1000;
                NotificationAlarms.setAlarm(context, messageId, System.currentTimeMillis() + snoozeTimeMinutes);

            } else {
                String errorMessage = "Error, Message ID : " + messageId + " could not find message";
                ErrorLogger.logMessage(errorMessage);
            }
        }
    }

    /**
     * Runs inside executeTransaction; the transaction argument is not read.
     */
    public static void markUnshown(Message message, Realm transaction) {
        message.setShown(false);
    }
}
