/*
 * Keeps the user's content start date in step with the server and turns it into day numbers, dates
 * and labels. fetchContentStartDate enqueues an API call whose successful, non-304 response goes
 * through handleContentStartResponse to applyContentStartDate. That method stores a changed date
 * on the default profile in a Realm transaction and, when the new date is set, schedules
 * syncContent on a computation thread. syncContent rebuilds each profile language's data, posts a
 * PageOptions event when a start date exists and refreshes notification alarms. The day helpers
 * count the start date's own day as day 1.
 */
package app.content2;

import android.content.Context;

import app.data.realm.UserProfileQueries;
import app.format.DateFormatter;
import app.injection.ComponentSource;
import app.prefs.AppPrefs;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;

import data.PageOptions;

import io.realm.Realm;

import java.util.Date;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.fcm.notification.NotificationAlarms;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the content start date of the user and applies it to the stored profile.
 */
public class ContentStartDateSync {
    /**
     * Filled through the application component in the constructor and used by
     * fetchContentStartDate.
     */
    public ApiClientJson apiClient;

    /**
     * The application context must implement ComponentSource, otherwise the cast throws
     * ClassCastException.
     */
    public ContentStartDateSync(final Context context) {
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    // region initial start

    /**
     * Calculates the start content day based on the given content date.
     *
     * @param startDate The day on which the pages were enabled
     * @return The current day (first day == 1)
     */
    public static int daysSince(final Date startDate) {
        // Example: a start date of today gives 1 and yesterday gives 2; a null start date gives 1.
        return daysBetween(startDate, new Date());
    }

    public static Date addDays(Date source, int days) {
        // days is a day number rather than an offset, since it goes through toMillis: day 3 lands
        // two days after day 1, with no time-of-day offset.
        return new Date(toMillis(source, days));
    }

    public static String getDayLabel(Context context, DateFormatter dateFormatter, int dayNumber, Date startDate, int currentDayNumber) {
        String label;
        // Days next to the current one get relative words; any other day is formatted as a weekday
        // date counted from the start date.
        if (dayNumber == currentDayNumber) {
            label = context.getString(StringResourceIds.today);

        } else if (dayNumber == currentDayNumber - 1) {
            label = context.getString(StringResourceIds.yesterday);

        } else if (dayNumber == currentDayNumber + 1) {
            label = context.getString(StringResourceIds.tomorrow);

        } else {
            label = dateFormatter.formatWeekdayDate(addDays(startDate, dayNumber));
        }

        return label;
    }

    public static int daysBetween(final Date fromDate, final Date toDate) {
        if (fromDate == null) {
            return 1;
        }

        int fromDay = DateFormatter.toDayNumber(fromDate.getTime());
        int toDay = DateFormatter.toDayNumber(toDate.getTime());

        // Inclusive count, so the same day gives 1; e.g. fromDay 100 and toDay 102 give 3.
        return toDay - fromDay + 1;
    }

    public static int getVisibleDayCount(Context context, UserProfile user) {
        // Returns Integer.MAX_VALUE, making every day visible, when the config flag allows future
        // pages or a super user has turned on showing future items; otherwise only days up to
        // today count.
        if (context.getResources().getBoolean(ConfigResources.config_show_future_content_pages) ||
                (user.isSuperUser() && AppPrefs.SearchPrefs.isShowFutureItems(context))) {
            return Integer.MAX_VALUE;
        }
        return daysSince(user.getContentStartDate());
    }

    // endregion

    // region ACTIVATE CONTENT PAGES

    public static long toMillis(final Date startDate, final int dayNumber) {
        return toMillisFrom(startDate, dayNumber, null);
    }

    public static long toMillisFrom(final Date startDate, final int dayNumber, final Date startTime) {
        // Worked example: if toDayNumber gives 10 for startDate, with dayNumber 3 and a startTime
        // 9 hours into its epoch day, the result is (9 + 2) * 86400000 + 32400000 = 982800000.
        long startMillis = DateFormatter.toDayNumber(startDate.getTime()) - 1; // start at 1st start date day

        long dayNumberBoost = dayNumber - 1; // day 1 pages have no offset, day 2 pages have a day of offset

        long dayMillis = 24 * 60 * 60 * 1000L; // One day worth of milliseconds
        long offsetMillis = (startTime != null ? startTime.getTime() % dayMillis : 0); // time of day of the start time

        return (startMillis + dayNumberBoost) * dayMillis + offsetMillis;
    }

    public static Boolean syncContent(final Context context, final Context appContext, boolean revertBadge) throws Exception {
        // Opens its own Realm instance and closes it on exit, on whatever thread calls it;
        // scheduleContentSync places it on a computation thread.
        try (final Realm realm = Realm.getDefaultInstance()) { // use auto close
            final UserProfile user = UserProfileQueries.findDefaultProfile(realm);
            // For each profile language, its last-modified prefs are cleared before
            // LanguageHelper.updateLanguageData deletes its pages, messages and categories and
            // refreshes its theme images.
            for (final String lang : user.getLanguagesList()) {
                AppPrefs.LastModifiedPrefs.clearLanguage(context, lang);
                LanguageHelper.updateLanguageData(appContext, realm, lang);
            }

            // The PageOptions event, carrying revertBadge and the localized title and message, is
            // posted only when a start date is set.
            if (user.getContentStartDate() != null) {
                final String contentTitle = context.getString(StringResourceIds.push_message_download_content_title_default, context.getString(StringResourceIds.app_name));
                final String message = context.getString(StringResourceIds.sync_dialog_warning_content_update_without_lang);
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new PageOptions(false, revertBadge, contentTitle, message));
            }

            NotificationAlarms.refreshAlarms(appContext); // Update message notifications

            return Boolean.TRUE;
        }

    }

    public static void scheduleContentSync(final Context context, final boolean revertBadge) {
        final Context appContext = context.getApplicationContext();
        // Runs syncContent off the main thread; a successful result is ignored and any exception
        // is only logged as a warning.
        io.reactivex.Observable
                .fromCallable(() -> syncContent(context, appContext, revertBadge))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> { }, // complete is a no-op
                        error -> android.util.Log.w("ContentStartDateSync", "Content sync failed", error));
    }

    public static void applyContentStartDate(final Context context, final UserProfileResponse contentStart) {
        try (final Realm realm = Realm.getDefaultInstance()) { // use auto close
            final UserProfile user = UserProfileQueries.findDefaultProfile(realm);

            final Date currentDate = user.getContentStartDate();
            Date newDate = DateFormatter.parseDate(contentStart.getStartDate());

            // Counts as changed unless both dates are null or both are equal, so null to a date, a
            // date to null and a different date all count.
            boolean startDateChanged = !((newDate == null && currentDate == null) ||
                    (newDate != null && currentDate != null && newDate.equals(currentDate)));
            if (startDateChanged) {
                realm.executeTransaction(tr -> {
                    setContentStartDate(user, newDate, tr);
                });
                // A cleared start date is stored but triggers no sync; a sync started here always
                // passes revertBadge as true.
                if (user.getContentStartDate() != null) {
                    ContentStartDateSync.scheduleContentSync(context.getApplicationContext(), true);
                }
            }
        }
    }

    /**
     * Must be called inside a Realm write transaction, as applyContentStartDate does.
     */
    public static void setContentStartDate(UserProfile user, Date contentStartDate, Realm tr) {
        user.setContentStartDate(contentStartDate);
    }

    // endregion

    public void fetchContentStartDate(final Context context) {
        apiClient.getContentStartDate().enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                okhttp3.Response okResponse = response.raw().networkResponse();
                // A 304 network response means nothing changed, so nothing is applied;
                // unsuccessful responses are ignored as well.
                if (response.isSuccessful() && okResponse != null && okResponse.code() == 304) {
                    // Not modified
                    return;
                }

                if (response.isSuccessful()) {
                    ContentStartDateSync.handleContentStartResponse(context, response.body());
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                // TODO: improve on failure logic
            }
        });
    }

    public static void handleContentStartResponse(final Context context, final UserProfileResponse r) {
        applyContentStartDate(context, r);
    }
}
