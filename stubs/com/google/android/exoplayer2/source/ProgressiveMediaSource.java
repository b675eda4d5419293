/*
 * Stand-in for ExoPlayer 2's ProgressiveMediaSource: one media file, read from start to end, for
 * the audio player stand-in (SimpleExoPlayer).
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Unlike ExoPlayer's, which is a MediaSource that loads media itself, this stub only keeps the
 * factory and item.
 */
public final class ProgressiveMediaSource {

    public final DefaultDataSourceFactory dataSourceFactory;
    public final MediaItem mediaItem;

    private ProgressiveMediaSource(DefaultDataSourceFactory dataSourceFactory, MediaItem mediaItem) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaItem = mediaItem;
    }

    public static final class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(dataSourceFactory, mediaItem);
        }
    }
}
