/*
 * Uploads locally stored analytics events to the server as CSV and manages the sync account used
 * for scheduled syncs. performSync reads all events from Realm, builds the CSV with CsvExporter,
 * posts it through the injected ApiClientText, and on success hands the numeric reply to
 * RowSequenceHelper.deleteBySequence. HTTP, I/O and parse failures go to the static handlers,
 * which count them on an optional SyncResult. startSync calls performSync only when at least two
 * rows exist. analyticsApi is filled by injection in the constructor, so an instance must be
 * constructed before performSync runs.
 */
package org.meldafen.ecdc.data.anal.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.CsvExporter;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.realm.RowSequenceHelper;

import app.analytics2.AnalyticsEvent;

import app.injection.ComponentSource;

import io.realm.Realm;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import app.logging.ErrorLogger;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientText;

import app.resources2.StringResourceIds;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the analytics from local db and sends them to the server
 * using {@link ApiClientText}
 */
public class AnalyticsSync {

    // Make sure this is only accessible after calling injector.inject(this)
    @Inject
    public ApiClientText analyticsApi;

    /**
     * The application context must implement ComponentSource, or this cast throws
     * ClassCastException; the inject call is what makes analyticsApi non-null.
     */
    public AnalyticsSync(Context context) {
        ComponentSource componentSource = (ComponentSource) context.getApplicationContext();
        componentSource.getComponent().inject(this);
    }

    /**
     * Create an account for the given Sync Adapter.
     *
     * @param context The application context
     *
     * @return The account that was successfully added to the AccountManager or
     * null if creation was not successful
     */
    public static Account createSyncAccount(Context context) {
        String accountName = context.getString(StringResourceIds.analytics_sync_account_name, context.getString(StringResourceIds.app_name));

        Account account = new Account(accountName, context.getString(StringResourceIds.config_sync_adapter_account_type));
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // The Account is returned whenever no SecurityException occurs, even if the AccountManager
        // is unavailable or addAccountExplicitly does not add it because it already exists; null
        // marks only the SecurityException case.
        try {
            if (accountManager != null) {
                accountManager.addAccountExplicitly(account, null, null);
            }
        } catch (SecurityException e) {
            ErrorLogger.logMessageAndException("Failed to add sync adapter account.", e);
            return null;
        }
        return account;
    }

    /**
     * Returns null when account creation failed, and automatic sync is then not enabled for the
     * configured authority.
     */
    public static Account enableSyncAutomatically(Context context) {
        Account account = createSyncAccount(context);
        if (account != null) {

            /*
             * Inform the system that this account supports sync
             */
            ContentResolver.setSyncAutomatically(account, context.getString(StringResourceIds.config_sync_adapter_authority), true);
        }
        return account;
    }

    /**
     * Each failed HTTP response counts as a conflict, and the eleventh one within the same
     * SyncResult sets tooManyRetries so the sync manager stops retrying; with a null syncResult,
     * as startSync passes, the failure is only logged.
     */
    public static void onHttpError(@Nullable SyncResult syncResult, Response<ResponseBody> response, int eventsSent) {
        ErrorLogger.logMessage("onPerformSync error! Tried " + eventsSent + " items, not all correctly sent. Code " + response.code() + ": " + response.message());
        if (syncResult != null) {
            syncResult.stats.numConflictDetectedExceptions++;
            if (syncResult.stats.numConflictDetectedExceptions > 10) {
                syncResult.tooManyRetries = true;
            }
        }
    }

    /**
     * Only the SyncResult stats change here, with the same more-than-10 threshold.
     */
    public static void onIoError(@Nullable SyncResult syncResult, IOException e) {
        if (syncResult != null) {
            syncResult.stats.numIoExceptions++;
            if (syncResult.stats.numIoExceptions > 10) {
                syncResult.tooManyRetries = true;
            }
        }

    }

    public static void onParseError(@Nullable SyncResult syncResult, NumberFormatException e) {
        ErrorLogger.logMessageAndException("onPerformSync error formatting response body", e);
        if (syncResult != null) {
            syncResult.stats.numParseExceptions++;
            if (syncResult.stats.numParseExceptions > 10) {
                syncResult.tooManyRetries = true;
            }
        }
    }

    /**
     * string() reads and consumes the whole body. An empty body leaves local rows untouched, and a
     * non-numeric body throws NumberFormatException, which performSync routes to onParseError.
     * Example: a body of "42" calls RowSequenceHelper.deleteBySequence(realm, 42).
     */
    public static void saveLastSentTimestamp(Realm realm, ResponseBody body, List<AnalyticsEvent> analyticsEvents) throws IOException {
        String rowSequenceStr = body.string();
        if (!TextUtils.isEmpty(rowSequenceStr)) {
            long rowSequence = Long.parseLong(rowSequenceStr);
            RowSequenceHelper.deleteBySequence(realm, rowSequence);
        }
    }

    public void performSync(@Nullable SyncResult syncResult, int jobId, Context context) {
        Call<ResponseBody> analyticsSyncCall = null;
        ResponseBody responseBody = null;
        // try-with-resources closes the Realm on every exit, including the early return when there
        // is nothing to send.
        try (Realm realm = Realm.getDefaultInstance()) {
            List<AnalyticsEvent> analyticsEvents = RowSequenceHelper.findAll(realm);
            // when the first event's value is greater than 1, the last event is left out of the upload
            boolean isDeviceWasBeforeSim = analyticsEvents != null && analyticsEvents.size() > 0
                    && analyticsEvents.get(0).getEventTime() > 1;
            // Example: with three events whose first has event time 5, eventsToSend is 2; a single
            // such event gives 0, and the method returns before any network call.
            int eventsToSend = analyticsEvents != null ? (isDeviceWasBeforeSim ? analyticsEvents.size() - 1 : analyticsEvents.size()) : 0;
            if (eventsToSend <= 0) {
                return;
            }

            String analsyticsCSVInput = CsvExporter.toCsv(analyticsEvents, isDeviceWasBeforeSim);
            long timestamp = System.currentTimeMillis() / 1000L;
            analyticsSyncCall = analyticsApi.saveAnalytics(timestamp, analsyticsCSVInput);
            // execute blocks the calling thread; an IOException here skips the rest of the try
            // block, including the Firebase stats.
            Response<ResponseBody> analsyticsCSVResponse = analyticsSyncCall.execute();
            responseBody = analsyticsCSVResponse.body();
            if (analsyticsCSVResponse.isSuccessful()) {
                saveLastSentTimestamp(realm, responseBody, analyticsEvents);
            } else {
                onHttpError(syncResult, analsyticsCSVResponse, eventsToSend);
            }

            // LOG ONLY STATS TO GOOGLE ANALYTICS
            DateFormat df = DateFormat.getTimeInstance();
            // Stats are logged for both successful and failed HTTP responses, with a time-only
            // string formatted in GMT.
            df.setTimeZone(TimeZone.getTimeZone("gmt"));
            String utcTime = df.format(new Date());

            Bundle bundle = new Bundle();
            bundle.putString("Message", analsyticsCSVResponse.message());
            bundle.putString("UTCTimeStamp", utcTime);
            bundle.putString("Events To Send", String.valueOf(eventsToSend));
            bundle.putString("Success", String.valueOf(analsyticsCSVResponse.isSuccessful()));

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("Sync Analytics for : " + jobId, bundle);
        } catch (IOException e) {
            onIoError(syncResult, e);
            // Removes any cache entry stored under this request's URL.
            ApiClient.clearCacheForUrl(analyticsSyncCall.request().url().toString());
        } catch (NumberFormatException e) {
            onParseError(syncResult, e);
        } finally {
            // Retrofit returns a null body() for unsuccessful responses, hence the check; closing
            // releases the underlying connection.
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }

    public void startSync(int jobId, Context context) {
        try (Realm realm = Realm.getDefaultInstance()) {
            long rowsCount = RowSequenceHelper.count(realm);
            // sync only when there is more than one row
            boolean isRowSequenceGreaterThanZero = (rowsCount - 1L) > 0;
            if (isRowSequenceGreaterThanZero) {
                performSync(null, jobId, context);
            }
        }
    }
}
