/*
 * Runs a content sync for a user whose content starts today and checks, on the AlarmManager
 * shadow, the alarms NotificationAlarms plans for the synced messages. An alarm is found by
 * comparing its operation with the PendingIntent createAlarmIntent makes for a message id, and
 * fired by sending that same intent. The tests then read the posted notification and the message's
 * shown flag from Realm. Alarms are planned in the background, so every test that uses them first
 * polls with waitUntil until two are scheduled.
 */
package org.meldafen.ecdc.data.fcm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;
import app.sync.SyncState;

import io.realm.Realm;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.boot.OnBootBroadcastReceiver;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Y14-Y17: the timed messages' alarms, what they show, snoozing one, and planning them after a boot. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmsTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** A registered user whose content starts today, with the day's content synced. */
    private void syncedToday() {
        // The content start date is set to today before the sync, so the synced messages are timed
        // from today.
        app.registeredUser();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> UserProfileQueries.findDefaultProfile(r).setContentStartDate(new Date()));
        }
        // The third argument, true, marks the sync as started by the user; with false the sync
        // only posts a prompt, as SyncJobIntentServiceTest shows. English is the only language.
        SyncState state = new SyncState(true, true, true, 2);
        state.setUserLanguages(Collections.singletonList("eng"));
        Intent work = new Intent(context, SyncJobIntentService.class)
                .setAction("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST")
                .putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", state.toBundle());
        // onHandleWork runs the sync directly on the test thread, without going through the job
        // queue.
        Robolectric.setupService(SyncJobIntentService.class).onHandleWork(work);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowAlarmManager.ScheduledAlarm alarmOf(int messageId) {
        // A fresh intent for the same message id is compared with each scheduled alarm's
        // operation; get() fails the test if no alarm matches.
        PendingIntent operation = NotificationAlarms.createAlarmIntent(context, messageId);
        return alarms().getScheduledAlarms().stream().filter(alarm -> alarm.operation.equals(operation)).findFirst().get();
    }

    private static Message message(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(MessageQueries.findMessageById(realm, id));
        }
    }

    @Test
    public void syncPlansAnAlarmPerComingMessage() {
        syncedToday();
        AppTestRule.waitUntil(() -> alarms().getScheduledAlarms().size() == 2);
        List<ShadowAlarmManager.ScheduledAlarm> planned = alarms().getScheduledAlarms();
        // RTC_WAKEUP means a wall-clock trigger time that also wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, planned.get(0).getType());
        // Message 2 ("Story day") is day 2 at 08:00 UTC.
        long day2 = (System.currentTimeMillis() / 86400000L + 1) * 86400000L + 8 * 3600000L;
        // Traced in UTC: with now at 10:00 UTC on some day, dividing by 86400000 floors to that
        // day's start, +1 gives the next day, and +8 hours gives 08:00 UTC then; one alarm must
        // trigger at exactly that time.
        assertTrue(planned.stream().anyMatch(alarm -> alarm.getTriggerAtMs() == day2));
    }

    @Test
    public void alarmShowsItsMessageOnceAndSnoozeSetsItAgain() throws Exception {
        syncedToday();
        AppTestRule.waitUntil(() -> alarms().getScheduledAlarms().size() == 2);

        // Sending the alarm's intent must post notification 1 with the message's title and mark
        // message 1 shown in Realm.
        NotificationAlarms.createAlarmIntent(context, 1).send();
        AppTestRule.idle(0);
        Notification shown = shadowOf(notifications()).getNotification(1);
        assertEquals("Good morning", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(message(1).isShown());

        // Action 1 is snooze: it removes the notification, clears the shown flag and plans message
        // 1's alarm again.
        shown.actions[1].actionIntent.send();
        AppTestRule.idle(0);
        assertNull(shadowOf(notifications()).getNotification(1));
        assertFalse(message(1).isShown());
        long snoozed = alarmOf(1).getTriggerAtMs() - System.currentTimeMillis();
        // The new trigger must be at most 30 minutes from now and more than 29, which allows up to
        // a minute between the snooze and this reading; for example 1,799,500 ms ahead passes.
        assertTrue("snoozed for " + snoozed + " ms", snoozed > 29 * 60000L && snoozed <= 30 * 60000L);
    }

    @Test
    public void alarmOfAnotherModulesMessageShowsNothing() throws Exception {
        syncedToday();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Message 1 is given a different module id; its alarm must then post nothing and leave
            // the message unshown.
            realm.executeTransaction(r -> MessageQueries.findMessageById(r, 1).setModuleId(3));
        }
        NotificationAlarms.createAlarmIntent(context, 1).send();
        AppTestRule.idle(0);
        assertNull(shadowOf(notifications()).getNotification(1));
        assertFalse(message(1).isShown());
    }

    @Test
    public void bootPlansTheAlarmsAgain() {
        syncedToday();
        AppTestRule.waitUntil(() -> alarms().getScheduledAlarms().size() == 2);
        // Every planned alarm is cancelled, so the two found after the boot broadcast can only
        // come from the boot path.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }

        // The system creates the app's content providers when it starts the app: androidx.startup's
        // sets up WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "org.meldafen.ecdc.androidx-startup");
        // setClass makes the broadcast explicit, so it goes to OnBootBroadcastReceiver.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(context, OnBootBroadcastReceiver.class));
        AppTestRule.waitUntil(() -> alarms().getScheduledAlarms().size() == 2);
    }
}
