package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

import org.meldafen.ecdc.data.connect.object.UserProfileServerObject;

public class UserProfileRequest extends UserProfileServerObject {

    /**
     * Stays at 0 unless set. UserProfileSender sets it only when a velveto is chosen.
     */
    @SerializedName("crecheid")
    private int velvetoServerId;

    public int getVelvetoServerId() {
        return velvetoServerId;
    }

    public void setVelvetoServerId(int velvetoServerId) {
        this.velvetoServerId = velvetoServerId;
    }
}
