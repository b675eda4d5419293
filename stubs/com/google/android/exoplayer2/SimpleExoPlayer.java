/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2, not on a registry
 * reached here, and its playback needs the device's media decoders): only the members the app
 * calls. It plays no sound. Preparing reads the media file (from storage, or over the network on a
 * worker thread) to learn its length; playing then keeps state and position against the clock
 * (SystemClock.uptimeMillis), ends at the duration, and tells the listeners on the main thread, as
 * the real player does. The duration comes from a WAV header where the file has one, else from the
 * size at 128 kbit/s (MP3).
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Playback is a timer: update() decides from prepared, playWhenReady, ended and released whether
 * to play, and starts or cancels endTask on the main handler. The generation counter drops
 * preparation results and isPlaying posts that outlive a new source, stop or release. Unlike
 * ExoPlayer, which also reports buffering, ready and idle, listeners hear onPlaybackStateChanged
 * only with STATE_ENDED.
 */
public class SimpleExoPlayer implements Player {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endTask = this::onEnded;
    private ProgressiveMediaSource source;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean ended;
    private boolean released;
    private boolean playing;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long startedAt;
    /**
     * Counts sources, stops and releases, so a preparation that finishes late is dropped.
     */
    private int generation;

    /**
     * The Context is ignored here, whereas ExoPlayer uses it to build its renderers and audio
     * output.
     */
    SimpleExoPlayer(Context context) {
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void setMediaSource(ProgressiveMediaSource mediaSource) {
        generation++;
        prepared = false;
        ended = false;
        update();
        source = mediaSource;
        positionMs = 0;
        durationMs = TIME_UNSET;
    }

    public void prepare() {
        if (source == null || released) {
            return;
        }
        final int gen = ++generation;
        final ProgressiveMediaSource preparing = source;
        Uri uri = preparing.mediaItem.uri;
        if (DefaultDataSourceFactory.isLocal(uri)) {
            load(gen, preparing);
        } else {
            new Thread(() -> load(gen, preparing), "player-prepare").start();
        }
    }

    private void load(int gen, ProgressiveMediaSource preparing) {
        try {
            long duration = readDurationMs(preparing.dataSourceFactory.open(preparing.mediaItem.uri));
            handler.post(() -> onPrepared(gen, duration));
        } catch (IOException e) {
            handler.post(() -> onError(gen, e));
        }
    }

    static long readDurationMs(DefaultDataSourceFactory.Opened opened) throws IOException {
        byte[] header = new byte[44];
        long length;
        try (InputStream in = opened.stream) {
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            length = opened.length;
            if (length < 0) {
                length = read;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    length += n;
                }
            }
        }
        boolean wav = length >= 44 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'A' && header[10] == 'V' && header[11] == 'E';
        if (wav) {
            long byteRate = (header[28] & 0xffL) | (header[29] & 0xffL) << 8 | (header[30] & 0xffL) << 16 | (header[31] & 0xffL) << 24;
            if (byteRate > 0) {
                return (length - 44) * 1000 / byteRate;
            }
        }
        // A 1,000,000-byte file gives 62,500 ms whatever its real bitrate, whereas ExoPlayer takes
        // the duration from the stream itself.
        return length * 8 / 128;
    }

    private void onPrepared(int gen, long duration) {
        if (gen != generation || released) {
            return;
        }
        durationMs = duration;
        prepared = true;
        update();
    }

    private void onError(int gen, IOException cause) {
        if (gen != generation || released) {
            return;
        }
        PlaybackException error = new PlaybackException("Source error: " + cause.getMessage(), cause);
        for (Player.Listener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    public void stop(boolean reset) {
        generation++;
        prepared = false;
        update();
        if (reset) {
            source = null;
            positionMs = 0;
            durationMs = TIME_UNSET;
        }
    }

    public void release() {
        generation++;
        released = true;
        handler.removeCallbacks(endTask);
        playing = false;
        listeners.clear();
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - startedAt);
    }

    private void onEnded() {
        positionMs = durationMs;
        playing = false;
        ended = true;
        notifyPlaying(false);
        handler.post(() -> {
            for (Player.Listener listener : listeners) {
                listener.onPlaybackStateChanged(Player.STATE_ENDED);
            }
        });
    }

    private void update() {
        boolean shouldPlay = prepared && playWhenReady && !ended && !released;
        if (shouldPlay == playing) {
            return;
        }
        if (shouldPlay) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(endTask, Math.max(0, durationMs - positionMs));
        } else {
            positionMs = getCurrentPosition();
            handler.removeCallbacks(endTask);
        }
        playing = shouldPlay;
        notifyPlaying(shouldPlay);
    }

    private void notifyPlaying(boolean isPlaying) {
        final int gen = generation;
        handler.post(() -> {
            if (gen == generation && !released) {
                for (Player.Listener listener : listeners) {
                    listener.onIsPlayingChanged(isPlaying);
                }
            }
        });
    }
}
