/*
 * Tracks a page rating as category 1, subCategory 14 on the EventQueue chosen by the
 * developer-settings preference.
 */
package app.analytics;

import android.content.Context;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserRating;

public class RatingLog {
    public static void logPageRating(ContentPage contentPage, UserRating rating, int dayNumber, Context context) {
        // NONE ratings are skipped, GOOD gives action 20 and any other rating gives 21. The day
        // number comes from the caller, not the page.
        if (contentPage == null || !contentPage.isValid() || rating == UserRating.NONE) {
            return;
        }
        AnalyticsEvent click = new AnalyticsEvent(1,
                14,
                rating == UserRating.GOOD ? 20 : 21,
                contentPage.getLanguage(), dayNumber, contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(click);
    }
}
