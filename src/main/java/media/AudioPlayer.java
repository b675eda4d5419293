package media;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.player.PlaybackListener;
import app.player.PlayerProgress;
import app.resources.ContentPageMappings;
import app.resources2.Drawable2;
import progress.ProgressableView;

/**
 * Plays one of a page's audio files at a time through a PlayerProgress and shows it on the page's
 * audio buttons: the button of the file playing gets the playing colour, a stop icon and the
 * progress ring; the others show whether their file was listened to. Tapping the playing file's
 * button again stops it. When a play ends, the listeners learn how far it got.
 */
public class AudioPlayer implements PlaybackListener {

    /**
     * A play that got this far (in percent) counts as listened to; one stopped before is skipped.
     */
    public static final int CONSUMED_PERCENT = 90;

    public Context context;
    public PlayerProgress progress;
    public AudioPlayerListener playerListener;
    public AudioStateListener stateListener;
    public AudioTrackingListener trackingListener;
    public List<ProgressableView> buttons;
    /**
     * Index of the file playing, or -1 when none is.
     */
    public int playingIndex = -1;
    public long playedMillis;

    public AudioPlayer(Context context, PlayerProgress progress, AudioPlayerListener playerListener,
                       AudioStateListener stateListener, List<ProgressableView> buttons,
                       AudioTrackingListener trackingListener) {
        this.context = context;
        this.progress = progress;
        this.playerListener = playerListener;
        this.stateListener = stateListener;
        this.buttons = buttons;
        this.trackingListener = trackingListener;
        progress.addListener(this);
    }

    public void play(String path, int index) {
        boolean sameFile = index == playingIndex;
        if (playingIndex != -1) {
            progress.stop();
        }
        if (sameFile) {
            return;
        }
        playingIndex = index;
        playedMillis = 0;
        refresh();
        progress.loadAndPlay(context, path);
    }

    /**
     * Shows each button's state: playing, listened to, or not yet.
     */
    public void refresh() {
        if (buttons == null) {
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            ProgressableView button = buttons.get(i);
            if (button == null) {
                continue;
            }
            boolean playing = i == playingIndex;
            button.setBackgroundTint(playing ? ContentPageMappings.playingBackground(i)
                    : ContentPageMappings.playBackground(i, stateListener.isAudioConsumed(i)));
            button.setIcon(ContextCompat.getDrawable(context,
                    playing ? Drawable2.ic_stop_white_24dp : Drawable2.ic_play_arrow_white_24dp));
            if (!playing) {
                button.setLoading(false);
                button.setMax(-1);
                button.setProgress(-1);
            }
        }
    }

    public void release() {
        progress.removeListener(this);
        progress.stop();
        playingIndex = -1;
    }

    public final ProgressableView playingButton() {
        return buttons != null && playingIndex >= 0 && playingIndex < buttons.size() ? buttons.get(playingIndex) : null;
    }

    @Override
    public void onPrepare() {
        ProgressableView button = playingButton();
        if (button != null) {
            button.setLoading(true);
        }
    }

    @Override
    public void onResume() {
        ProgressableView button = playingButton();
        if (button != null) {
            button.setLoading(false);
        }
    }

    @Override
    public void onProgress(long position, long duration) {
        playedMillis = position;
        ProgressableView button = playingButton();
        if (button != null && duration > 0) {
            button.setMax(duration);
            button.setProgress(position);
        }
    }

    /**
     * The end of a play: by itself, by a stop, or by an error.
     */
    @Override
    public void onPositionPercent(int percent) {
        int index = playingIndex;
        if (index == -1) {
            return;
        }
        playingIndex = -1;
        trackingListener.onPlayTimeTracked(index, (int) (playedMillis / 1000));
        if (percent >= CONSUMED_PERCENT) {
            playerListener.onAudioConsumed(index);
        } else {
            playerListener.onAudioSkipped(index);
        }
        refresh();
    }

    @Override
    public void onEnd() {
        refresh();
    }
}
