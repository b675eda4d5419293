/*
 * Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2, not on a registry reached
 * here): only the listener callbacks the app overrides and the ended state. Part of the audio
 * player stand-in, see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

public interface Player {

    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
