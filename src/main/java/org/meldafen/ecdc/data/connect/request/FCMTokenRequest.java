/*
 * With no SerializedName, Gson uses the field names as keys, and platform is always sent as 1.
 */
package org.meldafen.ecdc.data.connect.request;

public class FCMTokenRequest {

    private String deviceid;
    private String token;
    private int platform = 1;

    public FCMTokenRequest(String deviceid, String token) {
        this.deviceid = deviceid;
        this.token = token;
    }
}
