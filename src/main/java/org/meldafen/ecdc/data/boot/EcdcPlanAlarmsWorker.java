package org.meldafen.ecdc.data.boot;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.meldafen.ecdc.data.fcm.notification.NotificationAlarms;

/**
 * The work OnBootBroadcastReceiver enqueues after a boot or an update: plans the timed-message
 * alarms again, as the system dropped them.
 */
public class EcdcPlanAlarmsWorker extends Worker {

    public EcdcPlanAlarmsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            NotificationAlarms.planAlarmsAsync(getApplicationContext());
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }
}
