/*
 * Logs theme opens directly and theme notifications and alerts through EventSender, all under
 * category 9 and subCategory 2.
 */
package app.analytics;

import android.content.Context;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class ThemeLog {
    public static void logThemeOpen(ContentPage contentPage, Context context) {
        // The theme's server id fills the subjects position and the page id the item id.
        AnalyticsEvent openEvent = new AnalyticsEvent(9,
                2,
                7, contentPage.getLanguage(),
                contentPage.getTheme().getServerId(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(openEvent);
    }

    /**
     * Takes context last, unlike sendThemeAlert, which takes it first. The theme string becomes
     * the label.
     */
    public static void sendThemeNotification(String theme, String lang, Context context) {
        EventSender.sendEventWithCounts(context, 9,
                2, 0, 0, theme, null,
                lang);
    }

    public static void sendThemeAlert(Context context, String theme, String lang) {
        EventSender.sendEventWithTimes(context, 9,
                2, 0, 0, theme, null,
                lang);
    }
}
