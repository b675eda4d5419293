package org.meldafen.ecdc.data.connect.response;

import com.google.gson.annotations.SerializedName;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.velveto.Velveto;

/**
 * A velveto found by a search, with the location the server keeps for it.
 */
public class VelvetoResponse extends Velveto {

    @SerializedName("location")
    private Location location;

    public Location getLocation() {
        return location;
    }
}
