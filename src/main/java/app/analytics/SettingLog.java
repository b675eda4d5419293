/*
 * Tracks a setting toggle as category 1, subCategory 0.
 */
package app.analytics;

import android.content.Context;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

public class SettingLog {
    public static void logToggleSetting(int setting, String language, boolean enabled, Context context) {
        int action;
        // Enabled gives action 8 and disabled 9. The setting number is stored as a string label,
        // e.g. 4 becomes "4".
        if (enabled) {
            action = 8;
        } else {
            action = 9;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1, 0, action, language, 0, 0);
        analyticsEvent.setLabel(String.valueOf(setting));
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

}
