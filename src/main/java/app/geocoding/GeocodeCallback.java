package app.geocoding;

import org.meldafen.ecdc.data.model.Location;

/**
 * Told the place found for a point, or that none was found.
 */
public interface GeocodeCallback {
    void onSuccess(Location location);

    void onError();
}
