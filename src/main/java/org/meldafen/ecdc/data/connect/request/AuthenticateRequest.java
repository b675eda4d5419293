/*
 * Gson body for authentication that pairs a credentials string with a server app id, and sends
 * mode fixed at 3 in every instance.
 */
package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

public class AuthenticateRequest {

    @SerializedName("credentials")
    private String credentials;

    @SerializedName("mode")
    private final int mode = 3;

    @SerializedName("app")
    private int serverAppId;

    public AuthenticateRequest(String credentials, int serverAppId) {
        this.credentials = credentials;
        this.serverAppId = serverAppId;
    }

}
