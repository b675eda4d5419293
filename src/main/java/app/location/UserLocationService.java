/*
 * Keeps the default user profile's stored location current. updateProfileLocation fetches a fix
 * through LocationFetcher and writes its coordinates into the profile's Location inside a Realm
 * transaction. reverseGeocode asks GeocoderClient for place details and copies them onto that same
 * Location. Results reach callers through two small callback interfaces, and a failed fetch is
 * reported as onGeocodeDone.
 */
package app.location;

import android.content.Context;
import android.location.Location;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.UserProfile;

import geocoder.GeocoderClient;
import app.geocoding.GeocodeCallback;

import app.data.realm.LocationDao;
import app.data.realm.UserProfileQueries;

public class UserLocationService {

  public interface LocationFetchCallback {
    void onGeocodeDone();

    void onCoordinates(double latitude, double longitude);
  }

  public void refreshProfileLocation(
      Context context, Realm realm,
      LocationFetchCallback callback) {
    UserProfile userProfile = UserProfileQueries
        .findDefaultProfile(realm);
    // Without a default profile there is nothing to update, and the callback is never called.
    if (userProfile == null) {
      return;
    }

    updateProfileLocation(context, realm, userProfile, callback);
  }

  public final void updateProfileLocation(
      Context context, final Realm realm,
      final UserProfile userProfile,
      final LocationFetchCallback locationFetchCallback) {
    // useNetworkFallback is false, so GPS is tried only when the device is online.
    new LocationFetcher().requestLocation(
        context,
        false,
        new LocationFetcher.LocationCallback() {

          @Override
          public void onLocation(final Location location) {
            realm.executeTransaction((t) -> {
                org.meldafen.ecdc.data.model.Location thisLocation =
                    userProfile.getLocation();
                // A profile without a Location gets a new one, saved in the same transaction
                // before the coordinates are set.
                if (thisLocation == null) {
                  thisLocation = LocationDao.saveLocation(
                      t, new org.meldafen.ecdc.data.model.Location());
                  userProfile.setLocation(thisLocation);
                }
                thisLocation.setLatitude(location.getLatitude());
                thisLocation.setLongitude(location.getLongitude());
            });
            // Reported after the executeTransaction call returns, using the values from the fetched location.
            locationFetchCallback.onCoordinates(location.getLatitude(),
                location.getLongitude());
          }

          @Override
          public void onFailure() {
            // A failed fetch skips the coordinates and goes straight to the done signal.
            locationFetchCallback.onGeocodeDone();
          }
        });
  }

  public interface LocationResultCallback {

    void onLocationFound(
        org.meldafen.ecdc.data.model.Location updatedLocation);

    void onLocationFailed();
  }

  public void reverseGeocode(
      Context context,
      final Realm realm,
      double latitude,
      double longitude,
      final LocationResultCallback callback) {
    GeocoderClient client = new GeocoderClient(context, null);
    client.reverseGeocode(latitude, longitude, new GeocodeCallback() {

      @Override
      public void onSuccess(final org.meldafen.ecdc.data.model
          .Location updatedLocation) {
        // Looks up the default profile when the geocoder succeeds and updates its existing
        // Location in place; the callback receives that profile Location, not the geocoder's
        // object.
        org.meldafen.ecdc.data.model.Location profileLocation =
            UserProfileQueries.findDefaultProfile(realm).
                getLocation();
        realm.executeTransaction((t) -> {
            profileLocation.setProvinceCode(updatedLocation.getProvinceCode());
            profileLocation.setAreaName(updatedLocation.getAreaName());
            profileLocation.setLatitude(updatedLocation.getLatitude());
            profileLocation.setLongitude(updatedLocation.getLongitude());
        });
        callback.onLocationFound(profileLocation);
      }

      @Override
      public void onError() {
        callback.onLocationFailed();
      }
    });
  }
}
