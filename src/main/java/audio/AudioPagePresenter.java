/*
 * Drives the audio list of one content page. It finds the page for the user's current language,
 * then plays, streams or asks for a download of its media files. It also records which files were
 * consumed and logs analytics as play time passes thresholds. The constructor builds the
 * AudioPlayer, which calls back into this presenter as player, state and tracking listener, then
 * loads the page through updateHeaderImage. Later calls such as playMedia and onAudioConsumed read
 * the page field set by loadPage, and stop releases the player after the base presenter stops.
 */
package audio;

import android.content.Context;
import android.text.TextUtils;

import app.ui.base.BasePresenter;

import app.content2.ContentPageUtils;
import app.content2.SavedStates;

import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;

import app.dialog.AlertDialogBuilder;


import io.realm.Realm;

import java.io.File;
import java.util.List;

import media.AudioPlayer;
import media.AudioPlayerListener;
import media.AudioStateListener;
import media.AudioTrackingListener;
import progress.ProgressableView;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

import app.player.PlayerProgress;

import app.resources2.ConfigResources;
import app.resources2.DurationResources;
import app.resources2.StringResourceIds;

import app.analytics.PageIndexLog;

import app.format.ConnectionChecker;
import app.format.FileUtils;

public class AudioPagePresenter extends BasePresenter implements AudioPlayerListener,
        AudioStateListener, AudioTrackingListener {
    public int pageId;
    public int position;
    public PageView view;
    public AudioPlayer audioPlayer;
    public app.audio.AudioPagePresenter mediaDownloader;
    public ContentPage page;
    public int listIndex;
    public boolean streamUntimed;

    public AudioPagePresenter(Context context, PageView view, app.audio.AudioPagePresenter mediaDownloader,
                              int listIndex, int pageId, int position, int listItemPosition) {

        super(context, view);

        this.view = view;
        this.pageId = pageId;
        this.position = position;
        this.mediaDownloader = mediaDownloader;
        // Read once from configuration. When true, files that are not on disk are streamed instead
        // of downloaded, which playMedia decides on each call.
        this.streamUntimed = getContext().getResources().getBoolean(ConfigResources.stream_untimed_pages_audio);
        this.listIndex = listItemPosition;

        // The player must exist before anything can play, and updateHeaderImage is what first
        // fills the page field, by calling loadPage.
        createPlayer();
        updateHeaderImage();
    }

    // When media has been downloaded, play the target media just downloaded.
    private void onAudioDownloaded(String audioName, boolean downloaded) {
        // The download flag is not checked. playFileNamed does nothing if the name is not among
        // the page's media files.
        playFileNamed(audioName);
    }

    public static void markAudioConsumed(SavedState savedState, int position, Realm realm) {
        // Positions are stored one-based, so index 0 is saved as 1; isAudioConsumed adds the same
        // offset when reading.
        savedState.setAudioConsumedForPosition(position + 1);
    }

    // Marks the audio at the given index as consumed and logs when the page becomes fully consumed.
    @Override
    public void onAudioConsumed(int index) {
        if (page != null && page.isValid() && !isDisposed()) {
            // Consumption is checked before and after the write, so the day-opened log fires only
            // on the change from partly to fully consumed, such as when the last unplayed file
            // finishes, and not again on replays.
            boolean originallyConsumed = ContentPageUtils.isPageFullyConsumed(getRealm(), page);
            SavedState savedState = SavedStates.getOrCreateSavedState(getRealm(), page.getId());
            // The saved state is fetched or created outside the transaction and then updated
            // inside it.
            getRealm().executeTransaction((r) -> markAudioConsumed(savedState, index, r));
            if (!originallyConsumed && ContentPageUtils.isPageFullyConsumed(getRealm(), page)) {
                PageIndexLog.logPageDayOpened(page, position, getContext());
            }
        }
    }

    public final void updateHeaderImage() {
        if (!loadPage()) {
            return;
        }
        // Tell the view whether the page has a header image
        if (listIndex != -1) {
            view.setHeaderImageAt(listIndex, page.getHeaderImageUrl() != null);
        }
    }

    public final void createPlayer() {
        PlayerProgress progress = new PlayerProgress();
        List<ProgressableView> detailItems = view.getDetailItems();
        audioPlayer = new AudioPlayer(getContext(), progress, this, this, detailItems,
                this);

    }

    public final boolean loadPage() {
        // The page is reloaded when none is cached or the user has switched language. For example,
        // a page cached in one language is replaced by the same pageId in the new language; if
        // that lookup finds nothing, the field becomes null and false is returned.
        if (page == null ||
                !TextUtils.equals(page.getLanguage(), getUserProfile().getCurrentLanguage())) {
            page = ContentPageDao.findPageByGroupAndLanguage(getRealm(), pageId,
                    getUserProfile().getCurrentLanguage());
        }
        return page != null;
    }

    // Logs each play-time threshold that the audio at the given index has reached.
    public final void trackPlayTime(int index, int durationAudioStartedSeconds) {
        // Log consumed
        final int consumedTimeInSeconds = getContext().getResources().getInteger(
                DurationResources.anal_page_audio_play_time_consumed);
        // Each threshold comes from an integer resource and is compared with at-least, so 30
        // elapsed seconds against a 30-second threshold logs. A value of -1 turns off this check
        // and the next two. The checks are independent, so one call can log several thresholds at
        // once.
        if (durationAudioStartedSeconds >= consumedTimeInSeconds
                && consumedTimeInSeconds != -1) {
            PageIndexLog.logPageIndexViewed(page, position, index, getContext());
        }

        // Log loved
        final int completeTimeInSeconds = getContext().getResources().getInteger(
                DurationResources.anal_page_audio_play_time_loved);

        if (durationAudioStartedSeconds >= completeTimeInSeconds
                && completeTimeInSeconds != -1) {
            PageIndexLog.logPageIndexCompleted(page, position, index, getContext());
        }

        // Log adored
        final int progressTimeInSeconds = getContext().getResources().getInteger(
                DurationResources.anal_page_audio_play_time_adored);

        if (durationAudioStartedSeconds >= progressTimeInSeconds
                && progressTimeInSeconds != -1) {
            PageIndexLog.logPageIndexPlayed(page, position, index, getContext());
        }

        // Log completed
        final int shareableTimeInSeconds = getContext().getResources().getInteger(
                DurationResources.anal_page_audio_play_time_completed);
        if (durationAudioStartedSeconds >= shareableTimeInSeconds) {
            PageIndexLog.logPageIndexShared(page, position, index,
                    getContext());
        }
    }

    // Plays the media file with the given name.
    public final void playFileNamed(String audioName) {
        if (isDisposed()) {
            return;
        }
        List<String> audioNames = page.getMediaFilesAsList();
        // indexOf returns -1 for an unknown name, which is skipped so that playMedia never
        // receives a bad index.
        int index = audioNames.indexOf(audioName);
        if (index >= 0) {
            playMedia(index);
        }
    }

    // Returns whether the audio at the given position has been consumed.
    @Override
    public boolean isAudioConsumed(int position) {
        boolean result = false;
        if (page != null && page.isValid() && !isDisposed()) {
            SavedState savedState = SavedStateQueries.findByPageId(getRealm(), page.getId());
            // Returns false when the page is missing, invalid or disposed, or when no saved state
            // exists yet; nothing is created on read.
            result = savedState != null && savedState.isAudioConsumed(position + 1);
        }
        return result;
    }

    public void playAt(int position) {
        playMedia(position);
    }

    // Gets the file name and either plays, streams or requests a download of the file,
    // depending on whether it has already been downloaded.
    public final void playMedia(int index) {
        if (page == null || isDisposed()) {
            return;
        }
        List<String> audioNames = page.getMediaFilesAsList();
        // Precondition: index must be within the page's media list, since get throws otherwise.
        String audioName = audioNames.get(index);
        String audioDir = ContentPageUtils.getAudioDir(getContext(), page.getId());
        // The local copy is looked for under a sanitized name inside the page's audio directory.
        File audioFile = new File(audioDir, FileUtils.sanitizeFileName(audioName));
        // See if the file has already been downloaded
        if (audioFile.isFile()) {
            // A downloaded file is played from its full path. When there is no local file and
            // streaming is off, the downloader is asked to fetch it, and playback then continues
            // through onAudioDownloaded.
            String audioPath = ContentPageUtils.getAudioPath(getContext(), page.getId(), audioName);
            audioPlayer.play(audioPath, index);
        } else {
            // Can the app stream the file for untimed pages?
            if (streamUntimed) {
                // When streaming, the bare file name is passed to the player. Without a
                // connection, a no-internet message is shown and nothing plays.
                if (ConnectionChecker.isConnected(getContext())) {
                    audioPlayer.play(audioName, index);
                } else {
                    new AlertDialogBuilder(getContext(), StringResourceIds.message_audio_no_internet)
                            .show();
                }
            } else {
                // Download file
                mediaDownloader.promptAudioDownload(audioName, audioDir, (b) ->
                        AudioPagePresenter.this.onAudioDownloaded(audioName, b));
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (isDisposed()) {
            return;
        }
        // The refreshing flag is not used. The page is reloaded, possibly for a new language, and
        // the player refreshes only if a page was found.
        if (!loadPage()) {
            return;
        }
        audioPlayer.refresh();
    }

    // Stops the presenter and releases the audio player.
    @Override
    public void stop() {
        // The base presenter stops first and the player is released afterwards, so no later call
        // should use audioPlayer.
        super.stop();
        audioPlayer.release();
    }

    @Override
    public void onAudioSkipped(int index) {
        // Skips are logged against the current page, its list position and the file index.
        PageIndexLog.logPageIndexSkipped(page, position, index, getContext());
    }

    @Override
    public void onPlayTimeTracked(int index, int elapsedTimeSeconds) {
        trackPlayTime(index, elapsedTimeSeconds);
    }
}
