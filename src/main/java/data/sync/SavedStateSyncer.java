/*
 * Downloads saved page states for one language and writes them to Realm, skipping ids that
 * SavedStateQueries reports as dirty. The day range is derived as for content pages. An
 * incremental request passes the latest stored edit time, while a full sync asks only for days
 * beyond the cached ones. A successful response records the run time in the schedule store, and a
 * 304 writes nothing. A failed response or a cancelled task returns false. An IOException clears
 * the cached response for the request URL and returns false.
 */
package data.sync;

import android.content.Context;

import io.realm.Realm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPageType;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Response;

import app.content2.ContentStartDateSync;
import app.content2.IdValueTable;
import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;
import app.format.DateFormatter;
import app.format.ListUtils;
import app.format.TextUtils2;
import app.sync2.SyncDays;
import app.timing.RefreshSchedule;
import app.timing.ScheduleStore;
import sync.ContentSyncTask;

public class SavedStateSyncer {

    public final Context context;
    public ScheduleStore syncStore;
    public ApiClientJson apiClient;
    public ContentSyncTask task;
    public IdValueTable settings;
    public DateFormatter joiner;

    public SavedStateSyncer(Context context, ContentSyncTask task, ScheduleStore store,
               ApiClientJson apiClient, IdValueTable settings) {
        this.context = context;
        syncStore = store;
        this.apiClient = apiClient;
        this.settings = settings;
        this.task = task;
        joiner = new DateFormatter();
    }

    public final int computeSyncWindow(boolean initialLoad) {
        boolean futureDaysNeeded = !initialLoad;
        return SyncDays.getDaysToSyncInFuture(context, futureDaysNeeded, task.getSyncSetting());
    }

    public final void removeAlreadySaved(Realm realm, List<SavedState> states) {
        // Removes dirty entries from the caller's list in place through the iterator, then saves
        // the rest; for ids 3, 5 and 8 with 5 dirty, it saves 3 and 8.
        List<Integer> dirtyIds = SavedStateQueries.getDirtyIds(realm);
        for (Iterator<SavedState> i = states.iterator(); i.hasNext(); ) {
            SavedState state = i.next();
            if (dirtyIds.contains(state.getId())) {
                i.remove();
            }
        }
        SavedStateQueries.saveStates(realm, states);
    }

    public boolean syncSavedStates(Realm realm, UserProfile profile, String currentLanguage, boolean forceFullSync) {
        boolean syncSuccess = true;
        int daysSinceReg = 1;

        // The cached day number for the language plus one.
        int maxDayForLanguage = ContentPageDao.getDayNumberForLanguage(realm, currentLanguage) + daysSinceReg;
        int minDayNumberCached = ContentPageDao.getLatestDayNumber(realm, currentLanguage);
        int maxDayToSync = ContentStartDateSync.daysSince(profile.getContentStartDate());
        int minDays = SyncDays.resolvePastSyncDays(this.context, maxDayToSync, minDayNumberCached);
        int relativeDayNumbers = computeSyncWindow(minDayNumberCached == -1);
        // No cached day (-1) uses the SyncDays window; otherwise the span runs from the latest
        // cached day up to maxDayForLanguage.
        int days = minDayNumberCached == -1 ? relativeDayNumbers : maxDayForLanguage - minDayNumberCached;

        List<String> allIds = ListUtils.toStringList(settings.getIds());
        String tagIds = TextUtils2.joinCollection(allIds, ",");
        Call<List<SavedState>> call = null;
        if (forceFullSync) {
            // A full sync fetches only days beyond those covered, with an empty edit time; when
            // none remain, no request is made and the result is success.
            int daysNeeded = maxDayToSync + relativeDayNumbers;
            int remainingDays = daysNeeded - maxDayForLanguage;
            if (remainingDays > 0) {
                call = apiClient.getSavedStates("", tagIds, currentLanguage, maxDayForLanguage, remainingDays);
            }
        } else {
            // Null when no state has an edit time, in which case null is also passed on for
            // formatting.
            Number lastGetTime = SavedStateQueries.getLastEditTime(realm, ContentPageType.ALL_PAGE_TYPES, new String[] {currentLanguage}, maxDayForLanguage);
            // The edit times are in milliseconds, formatUnixTime takes seconds.
            String lastEditTime = joiner.formatUnixTime(lastGetTime == null ? null : lastGetTime.longValue() / 1000);
            call = apiClient.getSavedStates(lastEditTime, tagIds, currentLanguage, minDays, days);
        }

        if (call != null) {
            Response<List<SavedState>> response = null;
            try {
                response = call.execute();
            } catch (IOException e) {
                String url = call.request().url().toString();
                // Drops any cached response for the failed URL before reporting failure.
                ApiClient.clearCacheForUrl(url);
                return false;
            }
            // A cancelled task discards the response and reports failure, even if the response
            // succeeded.
            if (!task.isCancelled()) {
                if (response.isSuccessful()) {
                    // The run is recorded for any successful response, including a 304.
                    syncStore.recordRun(RefreshSchedule.SYNC_SAVED_STATES, System.currentTimeMillis());
                }
                // A 304 from the network means nothing changed since the last sync
                if (!(response.isSuccessful() && response.raw().networkResponse() != null && response.raw().networkResponse().code() == 304)) {
                    if (!response.isSuccessful()) {
                        response.code();
                        response.message();
                        syncSuccess = false;
                    } else {
                        List<SavedState> states = response.body();
                        // A null body is accepted without writing anything.
                        if (states != null) {
                            removeAlreadySaved(realm, states);
                        }
                    }
                }
            } else {
                syncSuccess = false;
            }
        }

        return syncSuccess;
    }
}
