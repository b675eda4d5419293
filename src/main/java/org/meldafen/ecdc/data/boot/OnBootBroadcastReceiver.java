/*
 * Handles boot-completed and package-replaced broadcasts by enqueuing a one-time
 * EcdcPlanAlarmsWorker job through WorkManager; after a package replacement it also clears the
 * device-info-saved preference.
 */
package org.meldafen.ecdc.data.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;

import app.logging.ErrorLogger;

import app.prefs.AppPrefs;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Reschedules the plan alarms when the device has booted or the app has been updated.
 */
public class OnBootBroadcastReceiver extends BroadcastReceiver {


    public final void scheduleAlarms(Context context) {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(EcdcPlanAlarmsWorker.class).build();

        // Unique work is keyed by the worker class name. With APPEND_OR_REPLACE, a new request is
        // chained after pending work of that name, or starts a fresh chain if earlier work failed
        // or was cancelled, so repeated broadcasts do not run parallel copies.
        WorkManager
                .getInstance(context)
                .enqueueUniqueWork(EcdcPlanAlarmsWorker.class.getName(), ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            ErrorLogger.logMessage("Error, intent or action null " + intent);
            return;
        }
        if (!intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)
                && !intent.getAction().equalsIgnoreCase(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            intent.toString();
            return;
        }

        // Reschedule the alarms
        scheduleAlarms(context);

        if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            // app was updated, mark the device info as not saved
            AppPrefs.DeviceInfoPrefs.setDeviceInfoSaved(context, false);
        }

    }
}
