/*
 * Logs events about one indexed item within a content page (played, shared, viewed, completed,
 * skipped) and about a day being opened. Each event is tracked on the EventQueue chosen by the
 * developer-settings preference. Every method ignores a null or invalid page, resolves the day
 * number, and uses mapEventType to turn the page type into the subCategory. Played and completed
 * events use category 1, while the others take the category from the page type's sync group. The
 * item methods store a one-based index as label.
 */
package app.analytics;

import android.content.Context;

import analytics.AnalyticsSyncHelper;
import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class PageIndexLog {
    public static void logPageIndexPlayed(ContentPage contentPage, int pageDayNumber, int index, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        // fall back to the given day number when the page has none
        int dayNumber = contentPage.getDayNumber() != 0 ? contentPage.getDayNumber() : pageDayNumber;
        // Category 1 and action 19. For example, page type 5 with page day 0, pageDayNumber 3 and
        // index 0 gives subCategory 4, day 3 and label "1".
        AnalyticsEvent index_played = new AnalyticsEvent(1, mapEventType(contentPage.getType()), 19,
                contentPage.getLanguage(), dayNumber, contentPage.getId());
        // The addition happens before concatenation, so index 9 yields "10".
        index_played.setLabel(index + 1 + "");
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(index_played);
    }

    public static void logPageIndexShared(ContentPage contentPage, int pageDayNumber, int index, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        // fall back to the given day number when the page has none
        int dayNumber = contentPage.getDayNumber() != 0 ? contentPage.getDayNumber() : pageDayNumber;
        // Action 12, with the category from the page type's sync group rather than the fixed 1
        // used by played and completed.
        AnalyticsEvent index_shared = new AnalyticsEvent(AnalyticsSyncHelper.toSyncGroup(contentPage.getType()), mapEventType(contentPage.getType()), 12,
                contentPage.getLanguage(), dayNumber, contentPage.getId());
        index_shared.setLabel(index + 1 + "");
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(index_shared);
    }

    public static void logPageIndexViewed(ContentPage contentPage, int pageDayNumber, int index, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        // fall back to the given day number when the page has none
        int dayNumber = contentPage.getDayNumber() != 0 ? contentPage.getDayNumber() : pageDayNumber;
        // Action 11; category and subCategory are derived as in logPageIndexShared.
        AnalyticsEvent index_viewed = new AnalyticsEvent(AnalyticsSyncHelper.toSyncGroup(contentPage.getType()), mapEventType(contentPage.getType()), 11,
                contentPage.getLanguage(), dayNumber, contentPage.getId());
        index_viewed.setLabel(index + 1 + "");
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(index_viewed);
    }

    public static void logPageIndexCompleted(ContentPage contentPage, int pageDayNumber, int index, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        // fall back to the given day number when the page has none
        int dayNumber = contentPage.getDayNumber() != 0 ? contentPage.getDayNumber() : pageDayNumber;
        // Category 1 and action 18, mirroring logPageIndexPlayed.
        AnalyticsEvent index_completed = new AnalyticsEvent(1, mapEventType(contentPage.getType()), 18,
                contentPage.getLanguage(), dayNumber, contentPage.getId());
        index_completed.setLabel(index + 1 + "");
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(index_completed);
    }

    public static void logPageIndexSkipped(ContentPage contentPage, int pageDayNumber, int index, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        // fall back to the given day number when the page has none
        int dayNumber = contentPage.getDayNumber() != 0 ? contentPage.getDayNumber() : pageDayNumber;
        // Action 10, with the category from the sync group.
        AnalyticsEvent index_skipped = new AnalyticsEvent(AnalyticsSyncHelper.toSyncGroup(contentPage.getType()), mapEventType(contentPage.getType()), 10,
                contentPage.getLanguage(), dayNumber, contentPage.getId());
        index_skipped.setLabel(index + 1 + "");
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(index_skipped);
    }

    /**
     * No index is passed, so no label is set. Otherwise it is built like logPageIndexViewed, but
     * with action 13.
     */
    public static void logPageDayOpened(ContentPage contentPage, int pageDayNumber, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        // fall back to the given day number when the page has none
        int dayNumber = contentPage.getDayNumber() != 0 ? contentPage.getDayNumber() : pageDayNumber;
        AnalyticsEvent index_shown = new AnalyticsEvent(AnalyticsSyncHelper.toSyncGroup(contentPage.getType()), mapEventType(contentPage.getType()), 13,
                contentPage.getLanguage(), dayNumber, contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(index_shown);
    }

    /**
     * Maps page types 3, 5, 6, 7, 8, 9, 10 and 11 to 11, 4, 5, 6, 10, 12, 7 and 9. Every other
     * type falls to 3, so type 8 gives 10 and type 4 gives 3.
     */
    public static int mapEventType(int type) {
        int mappedEventType;
        switch (type) {
            case 3:
                mappedEventType = 11;
                break;
            case 5:
                mappedEventType = 4;
                break;
            case 6:
                mappedEventType = 5;
                break;
            case 7:
                mappedEventType = 6;
                break;
            case 8:
                mappedEventType = 10;
                break;
            case 9:
                mappedEventType = 12;
                break;
            case 10:
                mappedEventType = 7;
                break;
            case 11:
                mappedEventType = 9;
                break;
            default:
                mappedEventType = 3;
                break;
        }

        return mappedEventType;
    }
}
