/*
 * Works out how many days to sync before and after today, for a sync type chosen from app
 * visibility and connectivity. getSyncType picks the type. The day methods combine it with the
 * config_sync_all_in_past resource, the static syncAllInPast flag set through setSyncAllInPast,
 * and their own syncAllInPast parameter, which is a separate value that shadows the static field.
 */
package app.sync2;

import android.content.Context;

import app.resources2.ConfigResources;
import app.resources2.DurationResources;

import app.sync.ReminderTimes;

import org.meldafen.ecdc.ui.main.app.ActivityLifecycleTracker;

import app.format.ConnectionChecker;

public class SyncDays {

    /**
     * Shared by the whole process; when true, like the config_sync_all_in_past resource, it makes
     * the past-day methods return 1.
     */
    public static boolean syncAllInPast = false;

    /**
     * When the parameter is false, the full future span is used whatever the sync type; only when
     * it is true does the type choose among the three resources, and any type other than 30 or 20
     * gets the nano value.
     */
    public static int getDaysToSyncInFuture(Context context, boolean syncAllInPast, int syncType) {
        // sync types: 30 full, 20 low profile, 10 nano profile
        if(syncAllInPast) {
            if(syncType == 30) {
                return context.getResources().getInteger(DurationResources.days_to_sync_in_future_full);
            }
            if(syncType == 20) {
                return context.getResources().getInteger(DurationResources.days_to_sync_in_future_low_profile);
            }
            return context.getResources().getInteger(DurationResources.days_to_sync_in_future_nano_profile);
        } else {
            return context.getResources().getInteger(DurationResources.days_to_sync_in_future_full);
        }
    }

    /**
     * Example with both flags off and the parameter true: daysToSyncInPast 30 gives 30 - 14 = 16,
     * and 10 gives -4, clamped to 1; with the parameter false and type 20 or 10, 30 is returned
     * unchanged.
     */
    public static int getDaysToSyncInPast(Context context, boolean syncAllInPast, int daysToSyncInPast, int syncType) {
        if(context.getResources().getBoolean(ConfigResources.config_sync_all_in_past) || SyncDays.syncAllInPast) {
            return 1;
        } else if(!syncAllInPast && isLowProfile(syncType)) {
            return daysToSyncInPast;
        } else {
            final int currentFinalPreference = daysToSyncInPast - 14;
            return currentFinalPreference > 0 ? currentFinalPreference : 1;
        }
    }

    public static int getPastSyncDaysCapped(Context context, boolean syncAllInPast, int currentFinalPreference, int syncType) {
        // Returns the given value only when all three flags are off and the type is low profile;
        // every other case yields 1.
        if (!context.getResources().getBoolean(ConfigResources.config_sync_all_in_past) && !SyncDays.syncAllInPast && !syncAllInPast && isLowProfile(syncType)) {
            return currentFinalPreference;
        } else {
            return 1;
        }
    }

    public static int resolvePastSyncDays(Context context, int timePreference, int pastSyncDays) {
        // -1 means no value was given, so the span comes from timePreference, for example 20 gives
        // 6 and 10 gives -4, clamped to 1; any other value is returned unchanged.
        if(pastSyncDays == -1) {
            if(context.getResources().getBoolean(ConfigResources.config_sync_all_in_past) || SyncDays.syncAllInPast) {
                pastSyncDays = 1;
            } else {
                pastSyncDays = timePreference - 14;
                if(pastSyncDays < 1) {
                    pastSyncDays = 1;
                }
            }
        }
        return pastSyncDays;
    }

    public static int getSyncType(Context context) {
        int syncType;
        // In the foreground, with an activity both resumed and started, a connection gives 30 and
        // none gives 20; in the background a connection gives 20 and none gives 10.
        if (ActivityLifecycleTracker.isAnyActivityResumed() && ActivityLifecycleTracker.isAnyActivityStarted()) {
            boolean isConnected = ConnectionChecker.isConnected(context.getApplicationContext());
            if (isConnected) {
                syncType = 30;
            } else {
                syncType = 20;
            }
        } else {
            syncType = ConnectionChecker.isConnected(context.getApplicationContext()) ? 20 : 10;
        }
        new StringBuilder().append("getSyncType : ").append(ReminderTimes.toName(syncType));

        return syncType;
    }

    public static void setSyncAllInPast(boolean syncAllInPast) {
        SyncDays.syncAllInPast = syncAllInPast;
    }

    public static boolean isLowProfile(int syncType) {
        // Both 20 and 10 count as low profile, and 30 does not.
        return syncType <= 20;
    }


}
