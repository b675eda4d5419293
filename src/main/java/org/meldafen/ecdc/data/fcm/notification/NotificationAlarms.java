/*
 * Schedules one AlarmManager alarm per upcoming plannable message, and builds the notification
 * request shown when such an alarm fires. refreshAlarms cancels on an io thread, then on the main
 * thread calls planAlarmsForCurrentUser, which starts planAlarmsAsync on an io thread again, which
 * calls planAlarms; each step opens its own Realm. Cancelling and planning query messages with the
 * same arguments, and every alarm is keyed by message id through createAlarmIntent, so a refresh
 * removes the old set before it sets the new one. planningInProgress makes a concurrent second
 * call to planAlarms return at once.
 */
package org.meldafen.ecdc.data.fcm.notification;

import app.replace.ReplacementFormatter;
import app.replace.LocalizedStrings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.navigation.Screen;
import app.navigation.NavigationRequest;

import app.content2.ContentStartDateSync;

import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;

import app.logging.ErrorLogger;

import app.notification.NotificationRequest;

import app.prefs.AppPrefs;

public class NotificationAlarms {
    // Upper bound passed to the message query when planning and cancelling alarms
    public static int messageLimit = 8;

    /**
     * Claimed by planAlarms while it plans; a call that finds it already true returns without
     * planning, and the finally block resets it.
     */
    public static final AtomicBoolean planningInProgress = new AtomicBoolean(false);

    /**
     * Cancels the planned alarms in the background, then plans them again.
     *
     * @param context any context, its application context is used
     */
    public static void refreshAlarms(Context context) {
        // Only the application context is captured by the background chain, so no Activity is held
        // while it runs.
        final Context applicationContext = context.getApplicationContext(); // leak prevention
        // Errors end in an empty handler, so failures show up only through the ErrorLogger call
        // inside cancelAlarms. The result is not checked, so planning follows even when
        // cancelAlarms returned false.
        io.reactivex.Observable.fromCallable(() -> cancelAlarms(applicationContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onAlarmsCancelled(applicationContext, result), error -> { });
    }

    /**
     * The message id is both the request code and the extra. Each message therefore gets its own
     * PendingIntent, and the same id gives back a matching one that AlarmManager.set replaces and
     * cancel removes; NotificationAlarmReceiver reads the extra.
     */
    public static PendingIntent createAlarmIntent(Context context, int id) {
        final Intent intent = new Intent(context, NotificationAlarmReceiver.class);
        intent.putExtra("EXTRA_INT_MESSAGE_ID", id);
        return PendingIntent.getBroadcast(context, id, intent, 0);
    }

    public static void onAlarmsCancelled(Context context, Object result) throws Exception {
        // Schedule the alarms again
        planAlarmsForCurrentUser(context);
    }

    /**
     * Returns true for fromCallable; an exception is logged and rethrown into the empty error
     * handler in scheduleRefresh.
     */
    public static Boolean planAlarmsAsync(Context context) throws Exception {
        try (final Realm db = Realm.getDefaultInstance()) {
            final UserProfile profile = UserProfileQueries.findDefaultProfile(db);
            planAlarms(context, profile);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            throw e;
        }

        return true;
    }

    /**
     * Schedule alarms for the current user
     *
     * @param context service context
     */
    public static void planAlarmsForCurrentUser(final Context context) {
        try (final Realm db = Realm.getDefaultInstance()) {
            final UserProfile profile = UserProfileQueries.findDefaultProfile(db);
            scheduleRefresh(context, profile);
        }
    }

    /**
     * Schedule alarms for a particular user profile
     *
     * @param context service context
     * @param profile the user whose alarms we are scheduling
     */
    public static void planAlarms(Context context, UserProfile profile) {
        if (profile == null) return;
        if (!profile.isRegistered()) return;
        // getAndSet claims the flag atomically, and the early return sits before the try, so a
        // call that did not claim the flag never clears it in the finally.
        if (planningInProgress.getAndSet(true)) return;
        try (final Realm db = Realm.getDefaultInstance()) {
        // The user day is counted from the profile's content start date and, together with
        // messageLimit, bounds which messages the query returns.
        final int userDay = ContentStartDateSync.daysSince(profile.getContentStartDate());
        final List<Message> messages = MessageQueries.findMessagesInRange(db, userDay, 0, messageLimit, false,
                profile.getCurrentLanguage(), MessageType.PLANNABLE_TYPES);
        if (messages != null && messages.size() > 0) {

            int hour = -1, minute = -1;
            String activityNotificationTimeString = AppPrefs.NotificationPrefs.getActivityNotificationTime(context);
            if (!TextUtils.isEmpty(activityNotificationTimeString)) {
                // The stored time is read as hour:minute, so "08:30" gives hour 8 and minute 30.
                String[] times = activityNotificationTimeString.split(":");
                hour = Integer.valueOf(times[0]);
                minute = Integer.valueOf(times[1]);
            }

            Date time;
            // One Calendar is reused for all messages. For type 2 only hour, minute and second are
            // set, so its date and milliseconds carry over from the current time or from the
            // previous message's time.
            Calendar rightThisMinute = Calendar.getInstance();
            for (Message msg : messages) {
                // Type 2 messages use the chosen notification time when there is one
                if (msg.getType() == 2 && !TextUtils.isEmpty(activityNotificationTimeString)) {
                    rightThisMinute.set(Calendar.HOUR_OF_DAY, hour);
                    rightThisMinute.set(Calendar.MINUTE, minute);
                    rightThisMinute.set(Calendar.SECOND, 0);
                } else {
                    Date msgTime = msg.getTime();
                    rightThisMinute.setTime(msgTime);
                }

                time = rightThisMinute.getTime();
                // The time of day is combined with the content start date and the message's day
                // number to give the alarm's epoch milliseconds.
                final long alarmTime = ContentStartDateSync.toMillisFrom(profile.getContentStartDate(), msg.getDayNumber(), time);
                // Trace text, it is built but not logged
                new StringBuilder().append("Planning alarm for ").append(new Date(alarmTime)).append(", text: ")
                        .append(msg.getText()).append(" - ModuleId: ").append(msg.getModuleId())
                        .append(" - Language: ").append(msg.getLanguage()).append(" - Provider: ")
                        .append(msg.getProvider()).append(" - Persist: ").append(msg.getPersist());
                // Setting an alarm for an id that already has one replaces it, because the
                // PendingIntent matches.
                setAlarm(context, msg.getId(), alarmTime);
            }
        }
        } finally {
            // Released even when the query or an alarm call throws, so a later refresh can plan
            // again.
            planningInProgress.set(false);
        }
    }

    /**
     * Returns false when there is no profile or the query gives null, and true after cancelling;
     * refreshAlarms plans afterwards in every case.
     */
    public static Object cancelAlarms(Context context) throws Exception {
        try (final Realm db = Realm.getDefaultInstance()) {
            final UserProfile profile = UserProfileQueries.findDefaultProfile(db);
            if (profile == null) return false;
            final int userDay = ContentStartDateSync.daysSince(profile.getContentStartDate());
            // Uses the same arguments as planAlarms, so it finds the alarms planned earlier as
            // long as the user day and language have not changed since then.
            final List<Message> messages = MessageQueries.findMessagesInRange(db, userDay, 0,
                    messageLimit, false, profile.getCurrentLanguage(), MessageType.PLANNABLE_TYPES);
            if (messages == null) return false;

            for (Message msg : messages) {
                final PendingIntent alarmIntent = createAlarmIntent(context, msg.getId());
                final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(alarmIntent);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            throw e;
        }

        return true;
    }

    /**
     * Spawns a Alarm with a specific messageId
     *
     * @param context   context used to reach the AlarmManager
     * @param messageId messageId as an Alarm Reference
     * @param time      Time when the Alarm will trigger
     */
    public static void setAlarm(Context context, int messageId, long time) {
        final PendingIntent alarmIntent = createAlarmIntent(context, messageId);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP counts time in wall-clock milliseconds and wakes the device when the
            // alarm is due.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, alarmIntent);
        }
    }

    /**
     * Fire and forget message scheduling. Checks if user is registered and
     * schedules timed notification Alarms
     *
     * @param context service context
     * @param user    UserProfile
     */
    public static void scheduleRefresh(final Context context, UserProfile user) {
        // A missing or unregistered profile gets no alarms; planAlarms repeats these checks for
        // its own callers.
        if (user == null) return;
        if (!user.isRegistered()) return;

        final Context appContext = context.getApplicationContext();

        // The planning result is discarded and errors are swallowed; failures are logged only
        // inside planAlarmsAsync.
        io.reactivex.Observable.fromCallable(() -> planAlarmsAsync(appContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> { }, error -> { });
    }

    /**
     * Builds the navigation target from the message action. Action 4 opens the message at its day
     * number, and action 2 opens the linked content page when one was found. Any other action gets
     * the destination from toDestination with no extra fields.
     */
    public static NotificationRequest buildNotification(Context context, Message message, ContentPage page, UserProfile profile) {
        NavigationRequest nav = new NavigationRequest(toDestination(message.getAction()));
        switch (message.getAction()) {
            // Opens a single message
            case 4:
                nav.setContentId(message.getId());
                nav.setDepth(message.getDayNumber());
                break;
            // Opens a single content page
            case 2:
                if (page != null) {
                    nav.setCount(page.getGroupId());
                    nav.setSectionId(page.getType());
                    nav.setDepth(page.getDayNumber());
                    nav.setDisplayType(page.getDisplayType());
                }
                break;
        }

        // The last constructor argument is 1 only for content-page messages (action 2), otherwise
        // 0.
        final boolean encodeContentPage = message.getAction() == 2;
        final ReplacementFormatter formatter = new ReplacementFormatter(
                new LocalizedStrings(context), profile.getCurrentLanguage());

        return new NotificationRequest(
                message.getId(),
                message.getDayNumber(),
                message.getAction(),
                formatter.replaceAll(message.getTitle(), profile),
                formatter.replaceAll(message.getText(), profile),
                message.isSnooze(),
                message.getType(),
                nav,
                profile.getCurrentLanguage(),
                encodeContentPage ? 1 : 0);
    }

    /**
     * Every action other than 2 and 4, including 1, maps to HOME.
     */
    public static Screen toDestination(int action) {
        if (action == 2) {
            return Screen.CONTENT_PAGE_SINGLE;
        } else if (action == 4) {
            return Screen.MESSAGE_SINGLE;
        } else if (action == 1) {
            return Screen.HOME;
        }
        return Screen.HOME;
    }
}
