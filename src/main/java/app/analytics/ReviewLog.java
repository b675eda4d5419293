/*
 * Sends review notifications and alerts as category 7, subCategory 2 events through EventSender's
 * count and time patterns, with dayNumber as subjects info and pageId as item id.
 */
package app.analytics;

import android.content.Context;

public class ReviewLog {
    public static void sendReviewNotification(Context context, int pageId, int dayNumber, String language) {
        EventSender.sendEventWithCounts(context, 7,
                2, dayNumber, pageId, null, null,
                language);
    }

    public static void sendReviewAlert(Context context, int pageId, int dayNumber, String language) {
        EventSender.sendEventWithTimes(context, 7,
                2, dayNumber, pageId, null, null,
                language);
    }
}
