package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import l5.s_2;

import m5.m0_2;

import n5.l_2;
import n5.z_2;

import v3.f1_2;
import v3.h1_2;
import v3.i1_2;
import v3.j1_2;
import v3.k1_2;
import v3.v0_2;
import v3.v1_2;
import v3.w0_2;
import v3.y1_2;

import v4.f0_2;
import v4.q0_2;

import app.logging.ErrorLogger;

/**
 * Drives one player for a single track and fans its playback events out to registered listeners.
 */
public class PlayerProgress {

	public v1_2 player;
	/**
	 * Created without a Looper argument, so it binds to the constructing thread's Looper; that
	 * thread must have one.
	 */
	public Handler handler = new Handler();
	public Runnable progressTask;
	public long position     = 0;
	public long duration     = 0;
	/**
	 * Duplicates are allowed and each copy is called; removeListener drops only the first match.
	 */
	public List<PlaybackListener> listeners = new ArrayList<>();

	public void addListener(PlaybackListener listener) {
		this.listeners.add(listener);
	}

	public void releasePlayer() {
		if (player != null) {
			player.s0();
			player = null;
		}
	}

	public final void initPlayer( Context context ) {

		// Keeps at most one player; a second call leaves the existing one in place.
		if (player != null) {
			return;
		}

		player = new v1_2.b_2(context).z();

		player.d0(new i1_2.e_2() {

			@Override
			public void j0( boolean playWhenReady ) {
				if (playWhenReady) {
					resume();
				}
				else {
					// Any switch away from play-when-ready tears the player down and reports a
					// final percentage.
					releaseWithProgress();
				}
			}

			@Override
			public void r( f1_2 error ) {
				// Listeners get onEnd before the error is logged.
				stop();
				ErrorLogger.logException(error);
			}

			// Remaining callbacks keep the listener's default behaviour

			@Override
			public void V( v0_2 mediaItem, int reason ) { k1_2.g(this, mediaItem, reason); }

			@Override
			public void L( boolean playWhenReady, int playbackState ) { k1_2.j(this, playWhenReady, playbackState); }

			@Override
			public void S( w0_2 mediaMetadata ) { k1_2.h(this, mediaMetadata); }

			@Override
			public void f( int repeatMode ) { k1_2.m(this, repeatMode); }

			@Override
			public void x( boolean shuffleModeEnabled ) { k1_2.f(this, shuffleModeEnabled); }

			@Override
			public void a( boolean isLoading ) { k1_2.q(this, isLoading); }

			@Override
			public void b( z_2 videoSize ) { k1_2.u(this, videoSize); }

			@Override
			public void i0( i1_2.f_2 oldPosition, i1_2.f_2 newPosition, int reason ) { k1_2.o(this, oldPosition, newPosition, reason); }

			@Override
			public void n( i1_2.b_2 commands ) { k1_2.a(this, commands); }

			@Override
			public void u( q0_2 trackGroups, j5.l_2 trackSelections ) { k1_2.t(this, trackGroups, trackSelections); }

			@Override
			public void e( y1_2 timeline, int reason ) { k1_2.s(this, timeline, reason); }

			@Override
			public void M( z3.a_2 mediaSourceFactory ) { k1_2.c(this, mediaSourceFactory); }

			@Override
			public void g( boolean isPlaying, int playbackState ) { j1_2.k(this, isPlaying, playbackState); }

			@Override
			public void o( int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio ) { l_2.a(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio); }

			@Override
			public void K( int playbackSuppressionReason ) { k1_2.l(this, playbackSuppressionReason); }

			@Override
			public void I( i1_2 player, i1_2.d_2 events ) { k1_2.e(this, player, events); }

			@Override
			public void i( boolean loading ) { j1_2.d(this, loading); }

			@Override
			public void G( n4.a_2 playbackParameters ) { k1_2.i(this, playbackParameters); }

			@Override
			public void y() { k1_2.p(this); }

			@Override
			public void C( List list ) { k1_2.b(this, list); }

			@Override
			public void A() { j1_2.n(this); }

			@Override
			public void p( List list ) { j1_2.o(this, list); }

			@Override
			public void W( int width, int height ) { k1_2.r(this, width, height); }

			@Override
			public void g0( int state, boolean shuffleModeEnabled ) { k1_2.d(this, state, shuffleModeEnabled); }

			@Override
			public void w( f1_2 error ) { k1_2.n(this, error); }

			@Override
			public void k( int index ) { j1_2.l(this, index); }

			@Override
			public void d( h1_2 volume ) { k1_2.k(this, volume); }
		});
	}

	public void pause() {
		if (player != null) {
			player.A0(true);
		}
	}

	public void loadAndPlay( Context context, String trackURL ) {
		for (PlaybackListener listener : listeners) {
			listener.onPrepare();
		}
		// Listeners already got onPrepare here, so every early exit calls stop to pair it with
		// onEnd.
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
		// Resetting to zero lets the first tick at 230 take the player's reading unconditionally.
		position = 0;
		duration = 0;
		s_2 dataSourceFactory = new s_2(context, m0_2.b0(context, "exampleapp_audio"));
		f0_2 audioSource = new f0_2.b_2(dataSourceFactory)
				.b(v0_2.b(Uri.parse(trackURL)));
		player.w0(audioSource);
		player.r0();
		player.x0(true);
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
		// The repeating task is removed first, so no onProgress follows the final percentage.
		stopProgressUpdates();
		releasePlayer();
		for (PlaybackListener listener : listeners) {
			// For example, position 30000 and duration 120000 give 25; duration 0 gives 0 instead
			// of dividing by zero.
			listener.onPositionPercent(duration > 0
					                           ? (int) (100 * position / duration)
					                           : 0);
		}
	}

	public final void startProgressUpdates() {
		if (player == null) {
			return;
		}
		// Duration is read once here and not refreshed while ticking.
		duration = player.k0();
		progressTask = new Runnable() {
			@Override
			public void run() {
				if (player != null) {
					float playerPosition = player.k();
					// After the first nonzero reading, position only moves forward; smaller
					// readings are ignored.
					if (position == 0 || playerPosition > position) {
						position = player.k();
					}
					for (PlaybackListener listener : listeners) {
						listener.onProgress(position, duration);
					}
				}
				// Reposts every 60 ms even with no player, until stopProgressUpdates removes it.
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
