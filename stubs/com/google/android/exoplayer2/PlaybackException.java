/*
 * Stand-in for ExoPlayer 2's PlaybackException: why the audio player stand-in (SimpleExoPlayer)
 * could not play a file.
 */
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {

    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
