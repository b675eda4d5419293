/*
 * Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2, not on a registry reached
 * here): only the listener callbacks the app overrides. Part of the audio player stand-in, see
 * SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

public interface Player {

    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
