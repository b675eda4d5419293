package app.data.realm;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Location;

/**
 * Store and delete Location objects.
 */

public class LocationDao {

    public static Location saveLocation(Realm realm, Location location) {
        return realm.H0(location);
    }

    public static void deleteLocationById(Realm realm, int locationId) {
        Location Location =  realm.X0(Location.class)
                .j("id", locationId)
                .t();
        // An unknown locationId is not an error; nothing is deleted.
        if (Location != null) {
            Location.deleteFromRealm();
        }
    }
}
