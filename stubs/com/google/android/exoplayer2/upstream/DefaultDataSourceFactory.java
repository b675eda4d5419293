/*
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory: opens a file address (a path or file://)
 * from storage and any other (http, https) over the network, for the audio player stand-in
 * (SimpleExoPlayer).
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultDataSourceFactory {

    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public static boolean isLocal(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme());
    }

    /**
     * An open stream and the length of what it reads (-1 when the server does not say).
     */
    public static final class Opened {
        public final InputStream stream;
        public final long length;

        Opened(InputStream stream, long length) {
            this.stream = stream;
            this.length = length;
        }
    }

    public Opened open(Uri uri) throws IOException {
        if (isLocal(uri)) {
            File file = new File(uri.getPath());
            return new Opened(new FileInputStream(file), file.length());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        if (connection.getResponseCode() / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
        }
        return new Opened(connection.getInputStream(), connection.getContentLengthLong());
    }
}
