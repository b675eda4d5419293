/*
 * Gson body for a message, where text goes out under the key message and to is sent as the int
 * given.
 */
package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

public class SendMessageRequest {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String text;

    @SerializedName("to")
    private int to;

    public SendMessageRequest(String title, String text, int to) {
        this.title = title;
        this.text = text;
        this.to = to;
    }
}
