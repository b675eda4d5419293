/*
 * Syncs server content into Realm for each language of a user profile. runSync walks the languages
 * in order; for each one it logs the start, runs syncLanguage's chain of steps (themes,
 * categories, messages, untimed and timed pages, saved states, bookmarks, images, audio), logs the
 * outcome and resets progress. finishSync records or clears the general sync run once every
 * language is done or the run stops. The task counts as cancelled whenever SyncJobIntentService is
 * not running, and most steps check isActive first. The injected API clients and schedule stores
 * arrive in the constructor, before any step uses them.
 */
package sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AlarmLog;
import app.cancellation.Cancellable;
import app.content2.BookmarkSyncHelper;
import app.content2.ContentStartDateSync;
import app.content2.IdValueTable;
import app.data.realm.ContentPageDao;
import app.download.AudioDownloader;
import app.download.ImageDownloader;
import app.injection.ComponentSource;
import app.logging.ErrorLogger;
import app.sync.SyncState;
import app.sync2.SyncDays;
import app.sync3.SyncProgress;
import app.sync3.SyncStepType;
import app.timing.RefreshSchedule;
import app.timing.ScheduleStore;

import data.sync.BookmarkSync;
import data.sync.ContentCategorySync;
import data.sync.ContentPageLoader;
import data.sync.ContentThemeSync;
import data.sync.MessageSync;
import data.sync.SavedStateSyncer;
import data.sync.UntimedPageLoader;

import io.realm.Realm;

import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender;
import org.meldafen.ecdc.data.fcm.notification.NotificationAlarms;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public class ContentSyncTask implements Cancellable {

    /**
     * Passed as syncScheduler to the message, timed page and saved-state loaders.
     */
    public IdValueTable syncScheduler;

    /**
     * Holds last-run times: finishSync records or clears SYNC_GENERAL, and syncSavedStates asks
     * whether SYNC_SAVED_STATES is due.
     */
    public ScheduleStore syncTracker;

    public ApiClientJson apiClient;

    public ApiClientJsonTime apiClientTime;

    /**
     * Sync type from SyncDays. The value 10 turns off the content and saved-state checks and the
     * image and audio downloads.
     */
    public int syncSetting;
    public List<String> languages;
    public Context context;
    public SyncProgress progressTracker;
    public UserProfile userProfile;
    /**
     * Days since the profile's content start date, used in the image and audio day ranges.
     */
    public int contentStartDay;

    /**
     * The application context must implement ComponentSource, and inject fills the four dependency
     * fields before anything else runs. userProfile must be non-null.
     */
    public ContentSyncTask(Context context, UserProfile userProfile, User user) {
        ((ComponentSource) context.getApplicationContext())
                .getComponent()
                .inject(this);

        this.context = context;
        this.userProfile = userProfile;
        this.languages = userProfile.getLanguagesList();

        this.syncSetting = SyncDays.getSyncType(context);

        this.progressTracker = new SyncProgress();
        this.contentStartDay = ContentStartDateSync.daysSince(userProfile.getContentStartDate());
    }

    public final boolean isActive() {
        return !this.isCancelled();
    }

    /**
     * Acts only on a forced stop or once updatedLanguages equals the language count. With three
     * languages, runSync's calls after the first and second languages do nothing. The third call,
     * with count 3, clears the running flag, refreshes alarms, and records the current time for
     * SYNC_GENERAL on success or clears it otherwise.
     */
    public final void finishSync(boolean shouldStop, boolean success, int updatedLanguages) {
        boolean allLanguagesSynced = this.languages.size() == updatedLanguages;
        if (shouldStop || allLanguagesSynced) {
            SyncJobIntentService.setRunning(false);
            NotificationAlarms.refreshAlarms(this.context);
            if (success) {
                syncTracker.recordRun(RefreshSchedule.SYNC_GENERAL, System.currentTimeMillis());
            } else {
                syncTracker.clearRun(RefreshSchedule.SYNC_GENERAL);
            }
        }
    }

    public int getSyncSetting() {
        return this.syncSetting;
    }

    public void runSync(Realm realm, SyncState state) {
        // Both checks end the run at once with finishSync(true, false, 0), which clears the
        // running flag and the general run.
        if (userProfile.getContentStartDate() == null) {
            ErrorLogger.logMessage("Not running sync task because user has no content start date yet.");
            this.finishSync(true, false, 0);
            return;
        }
        if (this.languages == null || this.languages.isEmpty()) {
            ErrorLogger.logMessage("Cancelling sync because it was started without any languages.");
            this.finishSync(true, false, 0);
            return;
        }

        try {
            int count = 0;
            boolean updated = true;
            // Once the service flag drops, the remaining languages are skipped and not counted.
            for (String languageCode : this.languages) {
                if (!SyncJobIntentService.isRunning()) {
                    continue;
                }

                state.setLanguageCode(languageCode);
                progressTracker.init(context, state);
                notifyStepStart(realm, state, languageCode);
                boolean syncLangSuccess = syncLanguage(context, realm, languageCode, state);
                // updated stays false once any language fails, so the last finishSync clears the
                // run.
                if (!syncLangSuccess) {
                    updated = false;
                }
                notifyLanguageUpdates(state, realm, languageCode);

                progressTracker.restart();
                count++;

                finishSync(false, updated, count);
            }
        } catch (Exception e) {
            // The finishSync(true, false, 0) call below repeats the clear and stop, and also
            // refreshes alarms.
            this.syncTracker.clearRun(RefreshSchedule.SYNC_GENERAL);
            SyncJobIntentService.setRunning(false);
            ErrorLogger.logException(e);
            this.finishSync(true, false, 0);
        }
    }

    @Override
    public boolean isCancelled() {
        return !SyncJobIntentService.isRunning();
    }

    public final void notifyLanguageUpdates(SyncState state, Realm realm, String language) {
        // Values are read on this thread, where the Realm is open, and only the logging call is
        // posted to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        // language must be in the list: indexOf gives its first position, and the loop covers that
        // entry and every later one.
        if (isCancelled()) {
            // when cancelled, log the stats for this and all remaining languages
            for (int i = this.languages.indexOf(language); i < this.languages.size(); i++) {
                final String lang = this.languages.get(i);

                final int synced = SyncDays.getSyncType(this.context);
                final int latestDayNumber = ContentPageDao.getMinTimedDayNumber(realm, lang);
                final int dayNumber = ContentPageDao.getDayNumberOfLanguage(realm, lang);
                final int progressValue = progressTracker.getLastProgress();

                // The minimum timed day number goes into the lastPage parameter and the last
                // progress into lastFinishedStep. Every remaining language is logged with the same
                // progress value.
                handler.post(() -> logSkippedLanguage(lang, state, synced, latestDayNumber, progressValue, dayNumber));
            }
        } else {
            final int syncedValue = SyncDays.getSyncType(this.context);
            final int latestDay = ContentPageDao.getMinTimedDayNumber(realm, language);
            final int dayNum = ContentPageDao.getDayNumberOfLanguage(realm, language);
            final int lastProgressValue = progressTracker.getLastProgress();

            handler.post(() -> logSyncedLanguage(language, state, syncedValue, latestDay, lastProgressValue, dayNum));
        }
    }

    /**
     * Both log helpers call AlarmLog.logReminderUpdated with the same arguments.
     */
    private void logSkippedLanguage(String language, SyncState state, int syncedValue, int lastPage, int lastFinishedStep, int dayNumber) {
        AlarmLog.logReminderUpdated(language, state, syncedValue, lastPage, lastFinishedStep, dayNumber, context);
    }

    private void logSyncedLanguage(String language, SyncState state, int syncedValue, int lastPage, int lastFinishedStep, int dayNumber) {
        AlarmLog.logReminderUpdated(language, state, syncedValue, lastPage, lastFinishedStep, dayNumber, context);
    }

    /**
     * The start log passes the language's lowest timed day number as the latest day and its
     * current day number as the progress value.
     */
    public final void notifyStepStart(Realm realm, SyncState state, String language) {
        final int dayNumber = ContentPageDao.getMinTimedDayNumber(realm, language);
        final int dayNum = ContentPageDao.getDayNumberOfLanguage(realm, language);
        final int syncedValue = SyncDays.getSyncType(this.context);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> logLanguageStart(language, state, syncedValue, dayNumber, dayNum));
    }

    private void logLanguageStart(String language, SyncState state, int syncedValue, int latestDayNumber, int progressValue) {
        AlarmLog.logReminderSet(language, state, syncedValue, latestDayNumber, progressValue, context);
    }

    /**
     * For the same Realm state these two are never both true: content sync needs no dirty saved
     * states, while saved-state sync needs some. Both are false when syncSetting is 10.
     */
    public final boolean needsContentSync(Realm realm) {
        return this.syncSetting != 10 && !BookmarkSyncHelper.hasDirtySavedStates(realm);
    }

    public final boolean needsSavedStateSync(Realm realm) {
        return this.syncSetting != 10 && BookmarkSyncHelper.hasDirtySavedStates(realm);
    }

    public final boolean isSyncEnabled() {
        return this.syncSetting != 10;
    }

    /**
     * An InterruptedException from the downloader is printed and reported as failure.
     */
    public final boolean syncAudio(Context context, Realm realm, String language, int audioSyncDuration) {
        try {
            AudioDownloader audioDownloader = new AudioDownloader(context, this, progressTracker, SyncStepType.STEP_AUDIO.getId());
            return audioDownloader.downloadAudioFiles(realm, language, SyncDays.isLowProfile(this.syncSetting), audioSyncDuration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same as syncAudio, except that the day range comes before the low-profile flag in the
     * download call.
     */
    public final boolean syncImages(Context context, Realm realm, String language, int imageSyncDuration) {
        try {
            ImageDownloader imageDownloader = new ImageDownloader(context, this, progressTracker, SyncStepType.STEP_IMAGES.getId());
            return imageDownloader.downloadImages(realm, language, imageSyncDuration, SyncDays.isLowProfile(this.syncSetting));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Dirty saved states are sent first. The else branch sets true in every other case, so the
     * result is false only when the server fetch runs and fails, or when the task became inactive
     * before the fetch. syncLanguage ignores this result.
     */
    public final boolean syncBookmarks(Context context, Realm realm) {
        BookmarkSync bookmarkSync = new BookmarkSync(this, apiClient);
        boolean result = false;

        if (needsSavedStateSync(realm)) {
            result = new BookmarkSender(context).sendUpdatesToServer(realm, context);
        }

        if (!result && needsContentSync(realm)) {
            if (isActive()) {
                result = bookmarkSync.syncBookmarks(realm);
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Fetches content page categories for one language; once cancelled, it returns false without a
     * request.
     */
    public final boolean syncThemes(Realm realm, String language) {
        ContentCategorySync categorySync = new ContentCategorySync(this, apiClient);
        boolean result = false;
        if (isActive()) {
            result = categorySync.syncContentPageCategories(realm, language);
        }
        return result;
    }

    /**
     * success starts false, and only syncThemes can set it true. Each later step ANDs into it, so
     * one failure skips the remaining network calls through short-circuiting. Steps are still
     * marked complete while the task is active, so progress advances past failed steps.
     */
    public final boolean syncLanguage(Context context, Realm realm, String language, SyncState state) {
        boolean success = false;
        // -1 means no pages are stored yet for this language; this flag only feeds the image and
        // audio day ranges.
        boolean doFullSync = ContentPageDao.getLatestDayNumber(realm, language) == -1;

        // On a full sync the themes are loaded first; everything else depends on them.
        boolean contentStatusSuccess = !state.isFullSync() || (isActive() && checkContentStatus(context, realm, language));
        if (isActive()) {
            progressTracker.completeStep(SyncStepType.STEP_THEMES.getId());
        }

        if (contentStatusSuccess && isActive()) {
            success = syncThemes(realm, language);
        }
        if (isActive()) {
            progressTracker.completeStep(SyncStepType.STEP_CATEGORIES.getId());
        }

        // Sync messages.
        if (state.isFullSync()) {
            MessageSync messageSync = new MessageSync(context,
                    this,
                    this.apiClientTime, syncScheduler);
            // Each message fetch runs first with false and then with true, and only while success
            // holds.
            success = success && isActive() && messageSync.syncMessages(realm, userProfile, language, false)
                    && isActive() && messageSync.syncMessages(realm, userProfile, language, true);
        }

        if (isActive()) {
            progressTracker.completeStep(SyncStepType.STEP_MESSAGES.getId());
        }

        // Sync untimed pages.
        if (state.isFullSync()) {
            UntimedPageLoader untimedPageLoader = new UntimedPageLoader(context, this, apiClient);
            success = success && isActive() && untimedPageLoader.fetchUntimedPages(realm, language);
        }
        if (isActive()) {
            progressTracker.completeStep(SyncStepType.STEP_UNTIMED_PAGES.getId());
        }

        // Sync timed pages.
        if (state.isFullSync()) {
            ContentPageLoader contentPageLoader = new ContentPageLoader(context,
                    this,
                    this.apiClient, syncScheduler);
            success = success && isActive() && contentPageLoader.fetchContentPages(realm,
                    userProfile,
                    language, false)
                    && isActive() && contentPageLoader.fetchContentPages(realm,
                    userProfile,
                    language, true);
        }
        if (isActive()) {
            progressTracker.completeStep(SyncStepType.STEP_TIMED_PAGES.getId());
        }

        // Saved states run only if every earlier step succeeded.
        if (success && isActive()) {
            success = syncSavedStates(context, realm, language);
        }
        if (isActive()) {
            progressTracker.completeStep(SyncStepType.STEP_SAVED_STATES.getId());
        }

        if (success && isActive()) {
            // The result is not used, so a bookmark failure does not change success.
            syncBookmarks(context, realm);
        }
        if (isActive()) {
            progressTracker.completeStep(SyncStepType.STEP_BOOKMARKS.getId());
        }

        // Media downloads need success so far. Audio's result overwrites the image result, so
        // success then reports only the audio download; when syncSetting is 10, both are skipped
        // and success stays true.
        if (success) {
            int audioSyncDuration = SyncDays.getDaysToSyncInPast(context, doFullSync, contentStartDay, syncSetting);
            int imageSyncDuration = SyncDays.getPastSyncDaysCapped(context, doFullSync, contentStartDay, syncSetting);

            if (isActive() && isSyncEnabled()) {
                success = syncImages(context, realm, language, imageSyncDuration);
            }

            if (isActive()) {
                progressTracker.completeStep(SyncStepType.STEP_IMAGES.getId());
            }

            if (isActive() && isSyncEnabled()) {
                success = syncAudio(context, realm, language, audioSyncDuration);
            }

            if (isActive()) {
                progressTracker.completeStep(SyncStepType.STEP_AUDIO.getId());
            }

        }

        return success;
    }

    /**
     * Dirty saved states are always sent first, even after cancellation. The two loads run only
     * for super users or when SYNC_SAVED_STATES is due; otherwise the send result is returned
     * alone.
     */
    public final boolean syncSavedStates(Context context, Realm realm, String language) {
        SavedStateSyncer savedStateSyncer = new SavedStateSyncer(context, this, this.syncTracker, apiClient, syncScheduler);

        // First send dirty saved states to the server.
        boolean saveStateSuccess = new SavedStateSender(context).sendDirtySavedStatesToServer(context, realm);

        if (userProfile.isSuperUser() || syncTracker.isDue(RefreshSchedule.SYNC_SAVED_STATES)) {
            // Load/update saved states.
            saveStateSuccess = saveStateSuccess && isActive() && savedStateSyncer.syncSavedStates(realm,
                    userProfile,
                    language, false);
            saveStateSuccess = saveStateSuccess && isActive() && savedStateSyncer.syncSavedStates(realm,
                    userProfile,
                    language, true);
        }

        return saveStateSuccess;
    }

    /**
     * Loads the content themes, which a full sync in syncLanguage needs before any other step.
     */
    public final boolean checkContentStatus(Context context, Realm realm, String language) {
        ContentThemeSync contentThemeSync = new ContentThemeSync(context, this, apiClient);
        return this.isActive() && contentThemeSync.syncThemes(realm, language);
    }
}
