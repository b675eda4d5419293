/*
 * Fetches day-based content pages for one language from the API and passes the call to
 * ContentPageSync.syncPages. The requested range comes from Realm's cached day numbers and the
 * days since the profile's content start date. A full sync asks only for days past the cached ones
 * with an empty last-modified value. An incremental sync sends the stored last-modified value with
 * a SyncDays-derived window.
 */
package data.sync;

import android.content.Context;

import io.realm.Realm;

import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;

import app.content2.ContentStartDateSync;
import app.content2.IdValueTable;
import app.data.realm.ContentPageDao;
import app.format.ListUtils;
import app.format.TextUtils2;
import app.prefs.AppPrefs;
import app.sync2.SyncDays;
import sync.ContentSyncTask;

public class ContentPageLoader {

    public final Context context;
    public ContentSyncTask task;
    public ContentPageSync pageLoader;
    public ApiClientJson apiClient;
    public IdValueTable settings;

    public ContentPageLoader(Context context, ContentSyncTask task, ApiClientJson apiClient, IdValueTable settings) {
        this.context = context;
        this.task = task;
        this.pageLoader = new ContentPageSync(context, task);
        this.apiClient = apiClient;
        this.settings = settings;
    }

    public final int computeLoadWindow(boolean initialLoad) {
        // An initial load, with nothing cached, asks SyncDays without future days; later loads
        // include them. Both pass the task's sync setting.
        boolean futureDaysNeeded = !initialLoad;
        return SyncDays.getDaysToSyncInFuture(context, futureDaysNeeded, task.getSyncSetting());
    }

    public boolean fetchContentPages(Realm realm, UserProfile profile, String currentLanguage, boolean forceFullSync) {
        int daysSinceReg = 1;
        boolean success = true;
        // The cached day number for the language plus one, since daysSinceReg is fixed at 1.
        int maxDayForLanguage = daysSinceReg + ContentPageDao.getDayNumberForLanguage(realm, currentLanguage);
        int minDayNumberCached = ContentPageDao.getLatestDayNumber(realm, currentLanguage);
        int maxDayToLoad = ContentStartDateSync.daysSince(profile.getContentStartDate());
        int minDays = SyncDays.resolvePastSyncDays(this.context, maxDayToLoad, minDayNumberCached);
        int daysToLoadInFuture = computeLoadWindow(minDayNumberCached == -1);
        // With no cached day (-1) the window is the SyncDays count; otherwise it runs from the
        // latest cached day to maxDayForLanguage, for example 31 minus 20 gives 11.
        int loadDays = minDayNumberCached == -1 ? daysToLoadInFuture : maxDayForLanguage - minDayNumberCached;

        Call<List<ContentPage>> timedCall = null;
        List<String> aliasIds = ListUtils.toStringList(settings.getIds());
        String aliasIdFilter = TextUtils2.joinCollection(aliasIds, ",");
        if (forceFullSync) {
            // Requests only uncovered days: 30 days since start plus 7 future days needs 37, and
            // with maxDayForLanguage 31 that leaves 6 days from day 31; nothing is fetched when
            // none remain.
            int daysNeeded = maxDayToLoad + daysToLoadInFuture;
            int remainingDays = daysNeeded - maxDayForLanguage;
            if (remainingDays > 0) {
                timedCall = apiClient.getTimedContentPages("", aliasIdFilter, currentLanguage, maxDayForLanguage, remainingDays);
            }
        } else {
            String lastGetTime = AppPrefs.LastModifiedPrefs.getCachedValue(this.context, currentLanguage, 1);
            timedCall = apiClient.getTimedContentPages(lastGetTime, aliasIdFilter, currentLanguage, minDays, loadDays);
        }
        // No call means nothing needed fetching, which counts as success.
        if (timedCall != null) {
            success = pageLoader.syncPages(realm, timedCall, true, currentLanguage);
        }
        return success;
    }
}
