/*
 * Builds AnalyticsEvent objects and routes them to the EventQueue selected by the
 * developer-settings preference, in two patterns. sendEventWithTimes queues the action-2 event as
 * deferred. It also schedules action-3 and action-4 events with delays read from integer
 * resources, each under the key EventQueue.eventKey gives for it. sendEventWithCounts completes
 * the action-2 event instead. It passes the keys of equally built action-3 and action-4 events to
 * cancelDelayed without tracking them.
 */
package app.analytics;

import android.content.Context;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;
import app.resources2.DurationResources;

public class EventSender {
    /**
     * Only cancels: each event serves to compute a key for cancelDelayed, and neither event is
     * tracked.
     */
    public static void sendEventPair(AnalyticsEvent event1, AnalyticsEvent event2, Context context){
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).cancelDelayed(EventQueue.eventKey(event1));
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).cancelDelayed(EventQueue.eventKey(event2));
    }
    /**
     * Takes subjectsInfo and itemId before the strings, while the constructor wants language
     * fourth. The method reorders them and sets both labels, which callers often pass as null.
     */
    public static AnalyticsEvent buildEvent(int category, int subCategory, int action, int subjectsInfo, int itemId, String label, String subInfo, String language) {
        AnalyticsEvent event = new AnalyticsEvent(category, subCategory, action, language, subjectsInfo, itemId);
        event.setLabel(label);
        event.setSecondaryLabel(subInfo);
        return event;
    }

    // actions 2, 3 and 4: visit, time consumed and time loved
    public static void sendEventWithTimes(Context context, int category, int subCategory, int subjectsInfo, int itemId, String label, String subInfo, String language) {
        sendEvent(buildEvent(category, subCategory, 2, subjectsInfo, itemId, label, subInfo, language), context);
        sendTimeConsumed(context, buildEvent(category, subCategory, 3, subjectsInfo, itemId, label, subInfo, language));
        sendTimeLoved(context, buildEvent(category, subCategory, 4, subjectsInfo, itemId, label, subInfo, language));
    }

    public static void sendEventWithCounts(Context context, int category, int subCategory, int subjectsInfo, int itemId, String label, String subInfo, String language) {
        sendEventNoStats(buildEvent(category, subCategory, 2, subjectsInfo, itemId, label, subInfo, language), context);
        // Built from the same arguments as the delayed events of sendEventWithTimes, so the
        // cancelled keys are computed from matching fields.
        sendEventPair(buildEvent(category, subCategory, 3, subjectsInfo, itemId, label, subInfo, language),
                buildEvent(category, subCategory, 4, subjectsInfo, itemId, label, subInfo, language), context);
    }

    public static void sendEvent(AnalyticsEvent event, Context context) {
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).trackDeferred(event, EventQueue.eventKey(event));
    }

    public static void sendEventNoStats(AnalyticsEvent event, Context context) {
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).completeEvent(event);
    }

    public static void sendTimeConsumed(Context context, AnalyticsEvent event) {
        // The delay is the integer resource value as read, with no unit conversion here.
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).trackDelayed(event, context.getResources().getInteger(DurationResources.anal_page_time_consumed), EventQueue.eventKey(event));
    }

    public static void sendTimeLoved(Context context, AnalyticsEvent event) {
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).trackDelayed(event, context.getResources().getInteger(DurationResources.anal_page_time_loved), EventQueue.eventKey(event));
    }
}
