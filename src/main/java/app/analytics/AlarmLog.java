/*
 * Turns alarm and reminder lifecycle calls into AnalyticsEvent records and tracks them on the
 * EventQueue instance selected by the developer-settings preference of the application context.
 * Closed alarms, dismissed alarms, reminder sets and reminder updates are flushed right after
 * tracking. Scheduled alarms are only tracked. Reminder events are built only for full syncs, and
 * toReminderType picks their category from the sync origin.
 */
package app.analytics;

import android.content.Context;

import analytics.AnalyticsSyncHelper;
import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.navigation.NavigationRequest;
import app.notification.NotificationRequest;
import app.prefs.AppPrefs;
import app.logging.ErrorLogger;
import app.sync.ReminderTimes;
import app.sync.SyncState;

public class AlarmLog {
    /**
     * A null request is logged and dropped. Otherwise the event is built from the message type,
     * summary and message id with subCategory 1 and action 1, and the queue is flushed straight
     * away.
     */
    public static void logAlarmClosed(NotificationRequest notificationAlarmRequest, Context context) {
        if (notificationAlarmRequest == null) {
            ErrorLogger.logMessage("Error, onClosed: notificationAlarmRequest is null on logging");
            return;
        }
        // Uses the navigation depth when the request has an open-app navigation request, otherwise
        // the request's category; e.g. no navigation request and category 4 gives 4.
        int day = notificationAlarmRequest.getOpenAppNavigationRequest() == null ? notificationAlarmRequest.getCategory() : notificationAlarmRequest.getOpenAppNavigationRequest().getDepth();
        AnalyticsEvent click = new AnalyticsEvent(AnalyticsSyncHelper.toSyncCategory(notificationAlarmRequest.getMessageType()),
                1,
                1, notificationAlarmRequest.getSummary(),
                day, notificationAlarmRequest.getMessageId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(click);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).flushPendingEvents();
    }

    /**
     * The navigation depth takes the position where the other alarm methods put their day value,
     * and the day argument goes in the item-id position.
     */
    public static void logAlarmScheduled(int sampleType, int day, NavigationRequest navigationRequest, String language, Context context) {
        AnalyticsEvent scheduled = new AnalyticsEvent(AnalyticsSyncHelper.toSyncCategory(sampleType),
                1,
                2, language,
                navigationRequest.getDepth(), day);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(scheduled);
    }

    public static void logAlarmDismissed(NotificationRequest notificationAlarmRequest, Context context) {
        if (notificationAlarmRequest == null) {
            ErrorLogger.logMessage("Error, onClosed: notificationAlarmRequest is null on logging");
            return;
        }
        // Unlike logAlarmClosed, a missing navigation request gives 0 rather than the category.
        // Action 6 separates this event from the close event.
        int day = notificationAlarmRequest.getOpenAppNavigationRequest() == null ? 0 : notificationAlarmRequest.getOpenAppNavigationRequest().getDepth();
        AnalyticsEvent dismiss = new AnalyticsEvent(AnalyticsSyncHelper.toSyncCategory(notificationAlarmRequest.getMessageType()),
                1,
                6, notificationAlarmRequest.getSummary(),
                day, notificationAlarmRequest.getMessageId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(dismiss);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).flushPendingEvents();
    }

    /**
     * Returns without tracking unless the sync is full. subCategory is 1 for a new-content sync
     * and 0 otherwise, and the hour becomes a string label, e.g. 7 gives "7".
     */
    public static void logReminderSet(String language, SyncState syncState, int id, int hour, int dayNumber, Context context) {
        if (!syncState.isFullSync()) {
            return;
        }
        AnalyticsEvent reminder = new AnalyticsEvent(toReminderType(syncState),
                syncState.isNewContentSync() ? 1 : 0,
                22, language, dayNumber,
                ReminderTimes.getReminderTime(id));
        reminder.setLabel(String.valueOf(hour));
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(reminder);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).flushPendingEvents();
    }

    /**
     * Same gating and fields as logReminderSet, but with action 23 and the minute as secondary
     * label; hour 7, minute 30 give "7" and "30".
     */
    public static void logReminderUpdated(String language, SyncState syncState, int id, long selectedHour, int selectedMinute, int dayNumber, Context context) {
        if (!syncState.isFullSync()) {
            return;
        }
        AnalyticsEvent update = new AnalyticsEvent(toReminderType(syncState),
                syncState.isNewContentSync() ? 1 : 0,
                23, language, dayNumber,
                ReminderTimes.getReminderTime(id));
        update.setLabel(String.valueOf(selectedHour));
        update.setSecondaryLabel(String.valueOf(selectedMinute));
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(update);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).flushPendingEvents();
    }

    /**
     * Origin 2 maps to 13 and origin 3 to 12. Any other origin gives 10 when user initiated and 11
     * otherwise.
     */
    public static int toReminderType(SyncState syncState) {
        switch (syncState.getOrigin()) {
            case 2:
                return 13;
            case 3:
                return 12;
            default: {
                return syncState.isUserInitiated() ? 10 : 11;
            }
        }
    }
}
