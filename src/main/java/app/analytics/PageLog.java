/*
 * Logs page share and view events directly. Page announcements and updates go through
 * EventSender's count and time patterns. All four methods ignore a null or invalid page and take
 * the category from the page type's sync group.
 */
package app.analytics;

import android.content.Context;

import analytics.AnalyticsSyncHelper;
import analytics.EventQueue;
import app.prefs.AppPrefs;
import app.resources2.ConfigResources;
import app.analytics2.AnalyticsEvent;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class PageLog {
    public static void logPageShared(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        // Action 7 with subCategory from toSyncAction; logPageViewed instead uses
        // toSyncSubCategory and action 5.
        AnalyticsEvent visit = new AnalyticsEvent(AnalyticsSyncHelper.toSyncGroup(contentPage.getType()),
                AnalyticsSyncHelper.toSyncAction(contentPage.getType()),
                7, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(visit);
    }

    public static void logPageViewed(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent visit = new AnalyticsEvent(AnalyticsSyncHelper.toSyncGroup(contentPage.getType()),
                AnalyticsSyncHelper.toSyncSubCategory(contentPage.getType()),
                5, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(visit);
    }

    public static void sendPageAnnouncement(Context context, ContentPage contentPage, int id) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        int action;
        // Type 1 pages get 19 when the today-screen text-button config flag is set, and every
        // other case uses toSyncAction. The value becomes the subCategory argument of
        // sendEventWithCounts, not its action, which EventSender fixes at 2, 3 and 4.
        if (contentPage.getType() == 1 && context.getResources().getBoolean(ConfigResources.config_today_screen_show_text_button)) {
            action = 19;
        }else{
            action = AnalyticsSyncHelper.toSyncAction(contentPage.getType());
        }
        // id fills subjects info and the page id fills item id; both labels stay null.
        EventSender.sendEventWithCounts(context, AnalyticsSyncHelper.toSyncGroup(contentPage.getType()),
                action, id, contentPage.getId(), null, null,
                contentPage.getLanguage());
    }

    /**
     * Same subCategory choice as sendPageAnnouncement, but sent through the time pattern.
     */
    public static void sendPageUpdate(Context context, ContentPage contentPage, int id) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        int action;
        if (contentPage.getType() == 1 && context.getResources().getBoolean(ConfigResources.config_today_screen_show_text_button)) {
            action = 19;
        }else{
            action = AnalyticsSyncHelper.toSyncAction(contentPage.getType());
        }
        EventSender.sendEventWithTimes(context, AnalyticsSyncHelper.toSyncGroup(contentPage.getType()),
                action, id, contentPage.getId(), null, null,
                contentPage.getLanguage());
    }

}
