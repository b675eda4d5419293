/*
 * Tracks favorite-related events on the EventQueue chosen by the developer-settings preference,
 * without flushing.
 */
package app.analytics;

import android.content.Context;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.prefs.AppPrefs;

public class FavoriteLog {
    public static void logFavoriteAdded(int page_id,Context context){
        // Category 3, subCategory 0 and action 17, with an empty language and the page id as item
        // id.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(3,0, 17
                ,"",0,page_id);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }
    public static void logFavoriteToggled(boolean enabled, String language, Context context){
        // enabled maps to action 15 and disabled to 14.
        int action_type;
        if (enabled) {
            action_type = 15;
        } else {
            action_type = 14;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(6, 1, action_type, language, 0, 0);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }
    public static void logFavoriteRemoved(boolean enabled, String language, Context context){
        int action_type ;
        if(enabled){
            action_type = 15;
        }
        else{
            action_type = 14;
        }
        // Uses the same 15/14 mapping as logFavoriteToggled; only category 10 instead of 6
        // separates the two events.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(10, 1, action_type, language, 0, 0);
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(context.getApplicationContext())).track(analyticsEvent);
    }
}
