/*
 * Stand-in for Play services' GoogleApiClient (Play services are not rebuilt here): a client that
 * connects at once when asked and reports no connection failure.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private boolean connected;

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public boolean isConnected() { return connected; }

    public boolean isConnecting() { return false; }

    public void connect() { connected = true; }

    public void disconnect() { connected = false; }

    public static final class Builder {
        public Builder(Context context) {}

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

        public <O> Builder addApi(Api<O> api, O options) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(); }
    }
}
