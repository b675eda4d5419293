/*
 * Records user actions on content pages as AnalyticsEvent objects and tracks them on the
 * EventQueue chosen by the developer-settings preference; none of these methods flushes the queue.
 * Every method returns without tracking when its page is null or not valid. The child-page methods
 * also log an error when the parent page is null. Most events use category 1 with action 7 and
 * differ only in the subCategory code, while the page's language, day number and id fill the
 * remaining constructor positions.
 */
package app.analytics;

import android.content.Context;

import analytics.AnalyticsSyncHelper;
import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.logging.ErrorLogger;
import app.prefs.AppPrefs;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class ContentEventLog {
    /**
     * A null parent is logged as an error, while an invalid parent or a null or invalid child
     * returns silently. Language and day number come from the parent but the id comes from the
     * child, with the subCategory derived from the child's type.
     */
    public static void logChildPageView(ContentPage parentContentPage, ContentPage contentPage, Context context) {
        if (parentContentPage == null) {
            ErrorLogger.logMessage("Error, parentPage is null on logging");
            return;
        }
        if (!parentContentPage.isValid() || contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent visit = new AnalyticsEvent(1,
                AnalyticsSyncHelper.toSyncAction(contentPage.getType()),
                7, parentContentPage.getLanguage(),
                parentContentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(visit);
    }

    /**
     * Category comes from the page type's sync group, with subCategory 13 and action 2.
     * logPageStep uses the same subCategory and action but a fixed category 1 plus a step label.
     */
    public static void logPageStart(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(AnalyticsSyncHelper.toSyncGroup(contentPage.getType()),
                13,
                2, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    /**
     * Same checks and parent/child field split as logChildPageView, but with a fixed subCategory 6
     * and action 5 instead of a type-derived subCategory.
     */
    public static void logChildPageClick(ContentPage parentContentPage, ContentPage contentPage, Context context) {
        if (parentContentPage == null) {
            ErrorLogger.logMessage("Error, parentPage is null on logging");
            return;
        }
        if (!parentContentPage.isValid() || contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent click = new AnalyticsEvent(1,
                6,
                5, parentContentPage.getLanguage(),
                parentContentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(click);
    }

    /**
     * The bookmark, note, highlight, copy, search and read events share category 1 and action 7.
     * Only their subCategory tells them apart: 17, 16, 11, 18, 15 and 8 in that order.
     */
    public static void logPageBookmark(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                17,
                7, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    public static void logPageNote(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                16,
                7, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    public static void logPageHighlight(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                11,
                7, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    public static void logPageCopy(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                18,
                7, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    public static void logPageSearch(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                15,
                7, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    public static void logPageStep(ContentPage contentPage, int index, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                13,
                2, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        // Evaluated left to right, so the addition happens before concatenation: index 4 becomes
        // "5", not "41". The label is therefore one-based.
        analyticsEvent.setSecondaryLabel(index + 1 + "");
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    public static void logPageRead(ContentPage contentPage, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                8,
                7, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }

    /**
     * Reuses subCategory 8 from logPageRead, so only the action separates these events: 22 when
     * liked, 23 when unliked.
     */
    public static void logPageLike(ContentPage contentPage, boolean liked, Context context) {
        if (contentPage == null || !contentPage.isValid()) {
            return;
        }
        int action = liked ? 22 : 23;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(1,
                8,
                action, contentPage.getLanguage(),
                contentPage.getDayNumber(), contentPage.getId());
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }
}
