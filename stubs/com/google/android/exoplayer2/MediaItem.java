/*
 * Stand-in for ExoPlayer 2's MediaItem: the address of one file for the audio player stand-in
 * (SimpleExoPlayer).
 */
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
