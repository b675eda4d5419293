/*
 * Gson body that describes the device, with public fields set once by the constructor and sent
 * under snake-case keys such as os_sdk and os_version.
 */
package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

public class UserDeviceInfoRequest {

    @SerializedName("deviceid")
    public String deviceId;

    @SerializedName("language")
    public String language;

    @SerializedName("manufacturer")
    public String manufacturer;

    @SerializedName("model")
    public String model;

    @SerializedName("os_sdk")
    public int osSdkVersion;

    @SerializedName("os_version")
    public String osVersion;

    @SerializedName("screen")
    public String screenResolution;

    /**
     * Parameter order differs from field order: osVersion comes before osSdkVersion and language
     * comes last, so callers must follow this signature and not the field list.
     */
    public UserDeviceInfoRequest(String deviceId, String manufacturer, String model, String osVersion, int osSdkVersion, String screenResolution, String language) {
        this.deviceId = deviceId;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.osSdkVersion = osSdkVersion;
        this.screenResolution = screenResolution;
        this.language = language;
    }
}
