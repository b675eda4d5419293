/*
 * Saves a Location by copy-or-update and deletes one by id, where an unknown id deletes nothing;
 * neither method opens a transaction, so callers must already be in one.
 */
package app.data.realm;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Location;

/**
 * Store and delete Location objects.
 */

public class LocationDao {

    public static Location saveLocation(Realm realm, Location location) {
        return realm.copyToRealmOrUpdate(location);
    }

    public static void deleteLocationById(Realm realm, int locationId) {
        Location Location =  realm.where(Location.class)
                .equalTo("id", locationId)
                .findFirst();
        if (Location != null) {
            Location.deleteFromRealm();
        }
    }
}
