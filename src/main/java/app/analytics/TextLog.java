/*
 * Logs text-content events under category 14. Opens and shares are tracked directly on the
 * EventQueue chosen by the developer-settings preference. Notifications, reminders and alerts go
 * through EventSender's count and time patterns.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class TextLog {
    public static void logTextOpen(Context context, ContentPage contentPage, String section) {
        // The theme's server id fills the subjects position and the page id the item id.
        AnalyticsEvent openEvent = new AnalyticsEvent(14,
                2,
                7, contentPage.getLanguage(),
                contentPage.getTheme().getServerId(), contentPage.getId());
        // TextUtils.isEmpty treats both null and the empty string as empty, so the secondary label
        // is set only for a non-empty section.
        if (!TextUtils.isEmpty(section)) {
            openEvent.setSecondaryLabel(section);
        }
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(openEvent);
    }

    public static void sendTextNotification(Context context, String language, String id) {
        // subCategory 2 carries the id as label, while the reminder variants use subCategory 23
        // with no label.
        EventSender.sendEventWithCounts(context, 14,
                2, 0, 0, id, null,
                language);
    }

    public static void sendTextReminder(Context context, String language) {
        EventSender.sendEventWithCounts(context, 14,
                23, 0, 0, null, null,
                language);
    }

    public static void sendTextAlert(Context context, String language, String id) {
        EventSender.sendEventWithTimes(context, 14,
                2, 0, 0, id, null,
                language);
    }

    public static void sendTextAlertReminder(Context context, String language) {
        EventSender.sendEventWithTimes(context, 14,
                23, 0, 0, null, null,
                language);
    }

    public static void logTextShare(Context context, String language, String shareType, String id) {
        // Action 24. shareType is always the label, and id becomes the secondary label only when
        // it is non-empty.
        AnalyticsEvent share = new AnalyticsEvent(14,
                2,
                24, language,
                0, 0);
        share.setLabel(shareType);
        if (!TextUtils.isEmpty(id)) {
            share.setSecondaryLabel(id);
        }
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(share);
    }
}
