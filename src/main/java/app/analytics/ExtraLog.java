/*
 * Logs extra-content opens directly on the event queue. Extra notifications and alerts go to
 * EventSender's count and time patterns with category 2.
 */
package app.analytics;

import android.content.Context;

import analytics.AnalyticsSyncHelper;
import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

public class ExtraLog {
    public static void logExtraOpen(int extraCount, String language, Context context){
        // The extra count fills the item-id position, with subjects info 0.
        AnalyticsEvent openEvent = new AnalyticsEvent(2, 12, 7, language, 0, extraCount);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(openEvent);
    }

    public static void sendExtraNotification(Context context, int id, String language) {
        // subCategory is derived from id by toSyncAction, and both labels stay null.
        EventSender.sendEventWithCounts(context, 2,
                AnalyticsSyncHelper.toSyncAction(id), 0, 0, null, null,
                language);
    }

    public static void sendExtraAlert(Context context, int id, String language) {
        EventSender.sendEventWithTimes(context, 2,
                AnalyticsSyncHelper.toSyncAction(id), 0, 0, null, null,
                language);
    }
}
