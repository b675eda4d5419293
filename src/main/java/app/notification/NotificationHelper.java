/*
 * Builds and posts a system notification for a NotificationRequest once the user's notification
 * preference allows it. The request's message type selects one of three channels, which
 * createChannels registers on Android O and later. Tapping the notification opens MainActivity
 * with navigation and logging extras. Snooze-enabled requests also get open and snooze action
 * buttons. The message id serves as both the notification id and the PendingIntent request code,
 * so a request with the same id replaces the earlier notification.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AlarmLog;
import app.prefs.AppPrefs;
import app.resources2.ColorIds;
import app.resources2.Drawable2;
import app.resources2.StringResourceIds;

import java.util.Arrays;

import org.meldafen.ecdc.data.fcm.notification.NotificationSnoozeReceiver;
import org.meldafen.ecdc.ui.main.MainActivity;

public class NotificationHelper {

    public void showNotification(Context context, NotificationRequest request) {
        // When notifications are turned off in the preferences, nothing is shown and
        // dispatchRequest is never posted.
        if (!AppPrefs.NotificationPrefs.isNotifications(context)) {
            return;
        }

        String channelId = channelIdFor(request.getMessageType());

        // dispatchRequest is queued on the main thread's looper instead of being run inline, so it
        // runs after the current main-thread work, even when showNotification itself is on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(() ->
                dispatchRequest(request, context));

        Intent openAppIntent = new Intent(context, MainActivity.class);
        openAppIntent.putExtra("PARAM_OPEN_APP_NAV_REQUEST", request.getOpenAppNavigationRequest());
        openAppIntent.putExtra("PARAM_OPEN_APP_FROM_NOTIFICATION_MESSAGE_ID", request.getMessageId());
        openAppIntent.putExtra("PARAM_OPEN_APP_FROM_NOTIFICATION_ACTION_TYPE_FOR_LOGGING", request.getActionType());
        // Using messageId as the request code keeps PendingIntents for different messages apart;
        // with FLAG_UPDATE_CURRENT, a second request with the same id overwrites the extras of the
        // first.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, request.getMessageId(), openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setDefaults(4)
                .setSmallIcon(Drawable2.ic_notification)
                .setAutoCancel(true)
                .setPriority(request.getPriority())
                .setContentTitle(request.getTitle())
                .setContentText(request.getMessage())
                .setColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.colorAccent))
                .setContentIntent(pendingIntent)
                .setChannelId(channelId);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(request.getTitle());
        style.bigText(request.getMessage());
        builder.setStyle(style);

        // Action buttons are added only on API level 16 and above.
        if (Build.VERSION.SDK_INT >= 16) {
            addActionButtons(context, pendingIntent, request, builder);
        }

        if (notificationManager != null) {
            // This replaces the accent color set on the builder above, so the notification is
            // built with notificationColor.
            builder.setColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.notificationColor));
            // notify is skipped when the system service is unavailable.
            notificationManager.notify(request.getMessageId(), builder.build());
        }
    }

    public void createChannels(Context context) {
        // Channels exist only from Android O; on older versions nothing is registered and the
        // builder's channel id is not used by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel contentChannel = new NotificationChannel("CHANNEL_CONTENT", context.getString(StringResourceIds.notification_channel_content_title), NotificationManager.IMPORTANCE_DEFAULT);
            contentChannel.setDescription(context.getString(StringResourceIds.notification_channel_content_description));
            NotificationChannel messagesChannel = new NotificationChannel("CHANNEL_MESSAGES", context.getString(StringResourceIds.notification_channel_messages_title), NotificationManager.IMPORTANCE_DEFAULT);
            messagesChannel.setDescription(context.getString(StringResourceIds.notification_channel_messages_description));
            // Progress notifications use low importance, below the default used by the other two
            // channels.
            NotificationChannel downloadProgressChannel = new NotificationChannel("CHANNEL_DOWNLOAD_PROGRESS", context.getString(StringResourceIds.notification_channel_download_progress_title), NotificationManager.IMPORTANCE_LOW);
            downloadProgressChannel.setDescription(context.getString(StringResourceIds.notification_channel_download_progress_description));
            NotificationManager notificationManager  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(Arrays.asList(contentChannel, messagesChannel, downloadProgressChannel));
            }
        }
    }

    /**
     * The returned ids must match those registered in createChannels. For example, 8 gives
     * CHANNEL_CONTENT, 10 gives CHANNEL_DOWNLOAD_PROGRESS, and any unlisted type such as 3 falls
     * through to CHANNEL_MESSAGES, the same result as the explicit list.
     */
    public static String channelIdFor(int messageType) {
        if (messageType == 2
                || messageType == 8) {
            return "CHANNEL_CONTENT";
        }
        if (messageType == 9
                || messageType == 14
                || messageType == 11
                || messageType == 12
                || messageType == 13) {
            return "CHANNEL_MESSAGES";
        }
        if (messageType == 10) {
            return "CHANNEL_DOWNLOAD_PROGRESS";
        }
        return "CHANNEL_MESSAGES";
    }

    public static void dispatchRequest(NotificationRequest request, Context context) {
        AlarmLog.logAlarmClosed(request, context);
    }

    public static void addActionButtons(Context context, PendingIntent pendingIntent, NotificationRequest request, NotificationCompat.Builder builder) {
        // Without snooze, no action buttons are added, and the notification can only be tapped.
        if (request.isSnoozeEnabled()) {
            // The open-app button reuses the content intent, so it behaves exactly like tapping
            // the notification.
            builder.addAction(Drawable2.ic_remove_red_eye_white_24dp, context.getString(StringResourceIds.push_message_button_open_app), pendingIntent);

            Intent snoozeIntent = new Intent(context, NotificationSnoozeReceiver.class);
            snoozeIntent.putExtra("EXTRA_INT_MESSAGE_ID", request.getMessageId());
            // This is a broadcast PendingIntent, so it doesn't clash with the activity
            // PendingIntent that shares the same request code.
            PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, request.getMessageId(), snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.addAction(Drawable2.ic_snooze_white_24dp, context.getString(StringResourceIds.push_message_button_snooze), snoozePendingIntent);
        }
    }
}
