package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for creating a velveto. Latitude and longitude are sent exactly as given, with no range
 * check here.
 */
public class AddNewVelvetoRequest {

    /**
     * The constructor does not set this, so every request goes out with "ZA".
     */
    @SerializedName("countrycode")
    private String countryCode = "ZA";

    @SerializedName("regioncode")
    private String provinceCode;

    @SerializedName("city")
    private String areaName;

    @SerializedName("name")
    private String velvetoName;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public AddNewVelvetoRequest(String provinceCode, String areaName, String velvetoName, double latitude, double longitude) {
        this.provinceCode = provinceCode;
        this.areaName = areaName;
        this.velvetoName = velvetoName;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
