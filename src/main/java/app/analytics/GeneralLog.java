/*
 * Tracks app-level events (app open, section open, URL open) on the EventQueue selected by the
 * developer-settings preference.
 */
package app.analytics;

import android.content.Context;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

public class GeneralLog {
    public static void logAppOpen(Context context) {
        AnalyticsEvent openEvent = new AnalyticsEvent(5,
                0,
                0, "", 0, 0);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(openEvent);
    }

    public static void logSectionOpen(String section, Context context) {
        // The section string is passed in the constructor's language position, with action 5 and
        // every numeric field otherwise 0.
        AnalyticsEvent openEvent = new AnalyticsEvent(0, 0,
                5, section, 0, 0);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(openEvent);
    }

    public static void logUrlOpen(Context context, String section, String url, boolean external) {
        // External links give item id 1 and in-app links 2. The section and URL go into the label
        // and secondary label.
        long place = external ? 1L : 2L;
        AnalyticsEvent openEvent = new AnalyticsEvent(4, 0, 0, "", 0, place);
        openEvent.setLabel(section);
        openEvent.setSecondaryLabel(url);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(openEvent);
    }

}
