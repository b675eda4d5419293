/*
 * Decides whether content for any of the user's languages needs downloading by sending HEAD
 * requests and comparing the answers with values kept in AppPrefs and Realm. performSync walks the
 * profile's languages. For each one it first asks whether the future-content buffer is running
 * low, then whether timed pages, untimed pages, themes or messages have changed. It returns a
 * SyncState for the first language that needs work, together with each language's day range. api,
 * timeApi and store are filled during the constructor and must be set before performSync runs.
 * Every request is executed synchronously.
 */
package data.sync;

import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.model.content.ContentPageType;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Response;

import app.injection.ComponentSource;
import app.content2.ContentStartDateSync;
import app.content2.IdValueTable;
import app.data.realm.ContentPageDao;
import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;
import app.format.ListUtils;
import app.format.TextUtils2;
import app.logging.ErrorLogger;
import app.prefs.AppPrefs;
import app.resources2.ConfigResources;
import app.resources2.DurationResources;
import app.sync.SyncState;
import app.sync2.SyncDays;

public class ContentSync {

    /**
     * api, timeApi and store are never assigned in this class; ContentSyncInjector's static
     * methods set them.
     */
    public IdValueTable store;
    public ApiClientJson api;
    public ApiClientJsonTime timeApi;
    public Context context;

    public int daysBuffer;

    /**
     * The application Context must implement ComponentSource, otherwise the cast throws
     * ClassCastException. Injection happens before daysBuffer is read.
     */
    public ContentSync(Context context){
        ((ComponentSource)context.getApplicationContext()).getComponent().inject(this);
        this.context = context;
        daysBuffer = SyncDays.getSyncType(context);
    }

    /**
     * Opens its own default Realm instance and closes it in finally, even when a check throws.
     */
    public SyncState performSync(){

        Realm realm = Realm.getDefaultInstance();
        SyncState state  = null;

        try{

            UserProfile profile = UserProfileQueries.findDefaultProfile(realm);
            List<String> languages = profile.getLanguagesList();

            int daysSinceStart = ContentStartDateSync.daysSince(profile.getContentStartDate());
            // The store's ids become one comma-separated string; for example, ids 3, 8 and 12 give
            // "3,8,12". It is sent with the message and timed-page requests.
            String ids = TextUtils2.joinCollection(ListUtils.toStringList(store.getIds()),",");

            boolean checkFutureMessages = context.getResources().getBoolean(ConfigResources.config_sync_check_future_messages_running_out);

            boolean needsSync;

            // the first language that needs a sync decides the state
            for(String language : languages){

                // The future-buffer check runs first, so a language that is both short on future
                // content and changed is reported with the second flag true. The loop breaks at
                // the first match, so later languages are not checked and send no HEAD requests.
                if (needsFutureContentSync(realm, language, ids, daysSinceStart, checkFutureMessages)){
                    needsSync = true;
                    state = new SyncState(needsSync, true, false, 4);
                    state.setLanguageCode(language);
                    break;
                }
                else if(needsSync(realm, language, ids, daysSinceStart, checkFutureMessages)){
                    needsSync = true;
                    state = new SyncState(needsSync, false, false, 4);
                    state.setLanguageCode(language);
                    break;
                }

            }

            // When no language needed anything, a state with its flags false is returned; it is
            // still filled with language data below.
            if(state == null) state = new SyncState(false, false, false, 5);

            this.fillLanguages(state, realm, languages);


        }
        finally {
            if(realm != null)
                realm.close();
        }

        return state;

    }

    /**
     * Records the user's languages and the minimum and maximum day numbers for each. Only "eng"
     * has its own slots. Every other language writes the shared "Other" slots, so with two
     * non-English languages the later one in the list wins.
     */
    public final void fillLanguages(SyncState state, Realm realm, List<String> languages) {

        state.setUserLanguages(languages);
        for (String lang : languages) {
            if (lang.equals("eng")) {
                state.setMinDayEnglish(ContentPageDao.getMinTimedDayNumber(realm, lang));
                state.setMaxDayEnglish(ContentPageDao.getDayNumberOfLanguage(realm, lang));
            } else {
                state.setMinDayOther(ContentPageDao.getMinTimedDayNumber(realm, lang));
                state.setMaxDayOther(ContentPageDao.getDayNumberOfLanguage(realm, lang));
            }
        }

    }

    /**
     * An empty stored Etag counts as changed, so a first sync always happens. Otherwise the
     * request is executed and its Etag header is compared by exact string match. A missing header
     * or an IOException both yield false, so a failed check never triggers a sync.
     */
    public final boolean isEtagChanged(Call<Void> request, String oldEtag){

        if(TextUtils.isEmpty(oldEtag)){
            return true;
        }

        try{
            Response<Void> response = request.execute();
            String newEtag = response.headers().get("Etag");

            if(TextUtils.isEmpty(newEtag)){
                ErrorLogger.logMessage("Received response from server without any Etag header. URL = "+request.request().url().toString());
                return false;
            }

            if(newEtag.equals(oldEtag)){
                return false;
            }
            else{
                return true;
            }
        }
        catch(IOException e){
            ApiClient.clearCacheForUrl(request.request().url().toString());
            return false;
        }

    }

    /**
     * Works like isEtagChanged but on Last-Modified. An empty stored value means sync. A server
     * value triggers a sync only if it is strictly later than the stored one, so equal times
     * return false. Both strings are parsed with the Date(String) constructor, which throws
     * IllegalArgumentException on text it cannot parse.
     */
    public final boolean isModifiedSince(Call<Void> request, String lastModifiedString){

        if(TextUtils.isEmpty(lastModifiedString)){
            return true;
        }

        Date prevLastModified = new Date(lastModifiedString);

        try{
            Response<Void> response = request.execute();
            String newLastModified = response.headers().get("Last-Modified");
            if(TextUtils.isEmpty(newLastModified)){
                ErrorLogger.logMessage("Received response from server without any last modified header. URL = "+request.request().url().toString());
                return false;
            }

            Date newLastModifiedDate = new Date(newLastModified);

            // if new last modified time is after the stored time then mark for sync.
            return newLastModifiedDate.after(prevLastModified);
        }
        catch(IOException e){
            ApiClient.clearCacheForUrl(request.request().url().toString());
            return false;
        }

    }

    /**
     * A null request means there was nothing to ask for, which counts as false. Only a non-null
     * networkResponse() whose code() is 200 passes.
     */
    public final boolean isStatusOk(Call<Void> request){

        if(request == null)return false;

        try{
            // networkResponse() is null when OkHttp answered from cache alone, so a purely cached
            // answer never counts as OK.
            okhttp3.Response body = request.execute().raw().networkResponse();
            return body != null && body.code() == 200;
        }
        catch(IOException e){
            ApiClient.clearCacheForUrl(request.request().url().toString());
            return false;
        }

    }

    /**
     * The checks are joined with ||, so they run in order and stop at the first true. Each one
     * that runs may execute a blocking HEAD request. The message staleness check only runs when
     * checkFuture is set.
     */
    public final boolean needsSync(Realm realm, String language, String ids, int daysSinceStart, boolean checkFuture){

        return needsTimedPagesSync(realm, language, daysSinceStart, ids)
                || needsUntimedPagesSync(language)
                || needsThemesSync(language)
                ||
                    (checkFuture
                    && isThemeSyncStale(realm, language, ids, daysSinceStart));
    }

    /**
     * Checks whether messages for the language changed since the Last-Modified value cached under
     * prefs key 3. When no message day is stored (-1), it returns true without a request.
     */
    public final boolean isThemeSyncStale(Realm realm, String language, String ids, int daysSinceStart){

        int lastCompletedThemeDay = MessageQueries.findLastDayNumber(realm, language);
        if(lastCompletedThemeDay == -1){
            return true;
        }

        int currentDay = MessageQueries.findLatestDayNumber(realm,language) + 1;
        int pastDays = SyncDays.resolvePastSyncDays(context, daysSinceStart,lastCompletedThemeDay);
        // For example, a last day of 7 and a latest day of 9 give currentDay 10 and futureDays 3.
        int futureDays = currentDay - lastCompletedThemeDay;

        // 3: messages
        String lastModified = AppPrefs.LastModifiedPrefs.getCachedValue(context, language, 3);

        Call<Void> serverCall = timeApi.headMessages(lastModified, ids, language, pastDays, futureDays);

        return isModifiedSince(serverCall, lastModified);

    }

    /**
     * bufferDays is read from resources on each call. Messages are only considered when
     * checkMessages is set. The timed-page check runs whenever the message check has not already
     * returned true.
     */
    public final boolean needsFutureContentSync(Realm realm, String language, String ids, int daysSinceStart, boolean checkMessages){

        int bufferDays = context.getResources().getInteger(DurationResources.required_days_of_future_content_buffer);
        return
                (
                    checkMessages
                    && needsFutureMessagesSync(realm, language, ids, daysSinceStart, bufferDays)
                )
                ||
                needsFutureTimedPagesSync(realm, language, ids, daysSinceStart, bufferDays);

    }

    /**
     * Returns true when the next message day to fetch lies inside the buffer and the server
     * answers 200 to a HEAD request for the upcoming range. When no message is stored (-1), it
     * returns true at once.
     */
    public final boolean needsFutureMessagesSync(Realm realm, String language, String ids, int daysSinceContentStart, int requiredBuffer){

        int startMessageDay = MessageQueries.findLatestDayNumber(realm, language) + 1;
        int lastSyncedMessageDay = MessageQueries.findLastDayNumber(realm,language);

        if(lastSyncedMessageDay == -1){
            return true;
        }

        // daysDiff is how far the future window reaches beyond the next message day; for example,
        // a window of 14, 5 days since start and a next day of 12 give 7. When it is zero or
        // negative, no call is built and isStatusOk(null) returns false.
        int daysDiff = (SyncDays.getDaysToSyncInFuture(context, true, daysBuffer) + daysSinceContentStart) - startMessageDay;
        Call<Void> serverCall = daysDiff > 0 ? timeApi.headMessages("", ids, language, startMessageDay, daysDiff) : null;

        // isWithinBuffer is evaluated first, so the HEAD request is only executed when the next
        // day lies inside the buffer.
        return isWithinBuffer(startMessageDay, daysSinceContentStart, requiredBuffer) &&  isStatusOk(serverCall);

    }

    /**
     * Example: startDay 12, daysSinceStart 5 and bufferDays 7 give 7 <= 7, which is true; startDay
     * 13 would give false.
     */
    public final boolean isWithinBuffer(int startDay, int daysSinceStart, int bufferDays){
        return startDay - daysSinceStart <= bufferDays;
    }

    /**
     * Follows needsFutureMessagesSync for timed pages. The start day is the day after the last
     * completed day, and when no day has been downloaded (-1) it returns true without a request.
     */
    public final boolean needsFutureTimedPagesSync(Realm realm, String language, String ids, int daysSinceStart, int requiredBuffer){

        int lastCompletedDayNumber = ContentPageDao.getDayNumberForLanguage(realm, language);
        int startDayNumber = lastCompletedDayNumber + 1;
        int latestDownloadedDay = ContentPageDao.getLatestDayNumber(realm, language);

        if(latestDownloadedDay == -1){
            return true;
        }

        int daysDiff = (SyncDays.getDaysToSyncInFuture(context, true, daysBuffer) + daysSinceStart) - startDayNumber;
        Call<Void> serverCall = daysDiff > 0 ? api.headTimedContentPages("", ids, language, startDayNumber, daysDiff) : null;

        return isWithinBuffer(startDayNumber, daysSinceStart, requiredBuffer) &&  isStatusOk(serverCall);

    }

    /**
     * Reads the value stored for key 4 with getLastModified and compares it as an Etag.
     */
    public final boolean needsThemesSync(String language){

        Call<Void> serverCall = api.headContentPageThemes(language);
        // 4: content page themes
        String lastEtag = AppPrefs.LastModifiedPrefs.getLastModified(context, language, 4);
        return isEtagChanged(serverCall, lastEtag);

    }

    /**
     * The request covers the past days resolved from the latest downloaded day and a future span
     * of startDayNumber - latestDownloadedDay. For example, a last completed day of 9 and a latest
     * downloaded day of 9 give start 10 and a span of 1.
     */
    public final boolean needsTimedPagesSync(Realm realm, String language, int daysSinceStart, String ids){

        int latestDownloadedDay = ContentPageDao.getLatestDayNumber(realm, language);
        if(latestDownloadedDay == -1){
            return true;
        }

        int lastCompletedDayNumber = ContentPageDao.getDayNumberForLanguage(realm, language);
        int startDayNumber = lastCompletedDayNumber + 1;
        int daysPast = SyncDays.resolvePastSyncDays(context, daysSinceStart, latestDownloadedDay);
        int daysFuture = startDayNumber - latestDownloadedDay;

        // 1: timed content pages
        String lastModified = AppPrefs.LastModifiedPrefs.getCachedValue(context, language, 1);
        Call<Void> serverCall = api.headTimedContentPages(lastModified, ids, language, daysPast, daysFuture);
        return isModifiedSince(serverCall, lastModified);

    }

    /**
     * Asks about every page type in ContentPageType.PAGES_IN_TOCS at once, joined with commas.
     * There is no day window for untimed pages.
     */
    public final boolean needsUntimedPagesSync(String language){

        // 2: untimed content pages
        String lastModified = AppPrefs.LastModifiedPrefs.getCachedValue(context, language, 2);
        String tocsCommaSeparated = TextUtils2.joinCollection(ContentPageType.PAGES_IN_TOCS, ",");
        Call<Void> serverCall = api.headUnTimedContentPages(lastModified, language, tocsCommaSeparated);
        return isModifiedSince(serverCall, lastModified);

    }

}
