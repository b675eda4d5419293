/*
 * Wraps one ExoPlayer that streams a single track URL at a time and reports progress to registered
 * listeners. loadAndPlay builds the player on demand. After that, the player's own callbacks drive
 * resume and stop, which start or cancel a 60 ms progress loop on the handler. stop releases the
 * player entirely, so the next loadAndPlay creates a fresh one. position and duration are shared
 * state that feeds the final percentage report.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.logging.ErrorLogger;

public class PlayerProgress {

	public SimpleExoPlayer player;
	public Handler handler = new Handler();
	public Runnable progressTask;
	public long position     = 0;
	public long duration     = 0;
	public List<PlaybackListener> listeners = new ArrayList<>();

	public void addListener(PlaybackListener listener) {
		this.listeners.add(listener);
	}

	public void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public final void initPlayer( Context context ) {

		// Repeated calls keep the existing player and its single listener registration.
		if (player != null) {
			return;
		}

		player = new SimpleExoPlayer.Builder(context).build();

		player.addListener(new Player.Listener() {

			@Override
			public void onIsPlayingChanged( boolean playWhenReady ) {
				// Playing true notifies listeners and starts a new progress loop.
				if (playWhenReady) {
					resume();
				}
				else {
					// A switch away from playing only halts the progress ticks; the player is kept.
					stopProgressUpdates();
				}
			}

			@Override
			public void onPlaybackStateChanged( int state ) {
				// A finished track tears down the player like an explicit stop, so onEnd fires.
				if (state == Player.STATE_ENDED) {
					stop();
				}
			}

			@Override
			public void onPlayerError( PlaybackException error ) {
				stop();
				ErrorLogger.logException(error);
			}

			// Remaining callbacks keep the listener's default behaviour
		});
	}

	public void pause() {
		if (player != null) {
			player.setPlayWhenReady(false);
		}
	}

	public void loadAndPlay( Context context, String trackURL ) {
		// Listeners hear onPrepare even when the load is then rejected, and onEnd follows at once
		// in that case.
		for (PlaybackListener listener : listeners) {
			listener.onPrepare();
		}
		if (context == null) {
			stop();
			return;
		}
		if (player == null) {
			initPlayer(context);
		}
		if (TextUtils.isEmpty(trackURL) || player == null) {
			stop();
			return;
		}
		// Zeroing here lets the tick loop accept the new track's first position.
		position = 0;
		duration = 0;
		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exampleapp_audio"));
		ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
				.createMediaSource(MediaItem.fromUri(Uri.parse(trackURL)));
		player.setMediaSource(audioSource);
		player.prepare();
		player.setPlayWhenReady(true);
	}

	public final void stop() {
		releaseWithProgress();
		for (PlaybackListener listener : listeners) {
			listener.onEnd();
		}
	}

	public final void resume() {
		for (PlaybackListener listener : listeners) {
			listener.onResume();
		}
		startProgressUpdates();
	}

	public final void releaseWithProgress() {
		stopProgressUpdates();
		releasePlayer();
		for (PlaybackListener listener : listeners) {
			// Integer percent of the last recorded position, for example 30000 of 120000 ms gives
			// 25; a non-positive duration reports 0.
			listener.onPositionPercent(duration > 0
					                           ? (int) (100 * position / duration)
					                           : 0);
		}
	}

	public final void startProgressUpdates() {
		if (player == null) {
			return;
		}
		// Sampled once per start, so the value known when playback begins is used for every tick.
		duration = player.getDuration();
		progressTask = new Runnable() {
			@Override
			public void run() {
				if (player != null) {
					float playerPosition = player.getCurrentPosition();
					// Once nonzero, position only moves forward, so a lower reading is ignored.
					if (position == 0 || playerPosition > position) {
						position = player.getCurrentPosition();
					}
					for (PlaybackListener listener : listeners) {
						listener.onProgress(position, duration);
					}
				}
				// Reposts itself even with no player until stopProgressUpdates removes it.
				handler.postDelayed(this, 60);
			}
		};
		handler.post(progressTask);
	}

	public final void stopProgressUpdates() {
		if (progressTask != null) {
			handler.removeCallbacks(progressTask);
			progressTask = null;
		}
	}

	public void removeListener(PlaybackListener listener) {
		listeners.remove(listener);
	}
}
