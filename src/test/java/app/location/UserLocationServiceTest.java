/*
 * Checks that UserLocationService, for a registered user with the network provider on, turns a
 * simulated device fix into coordinates and then into a place stored on the default profile. The
 * test chains the two calls itself: refreshProfileLocation reports coordinates through
 * LocationFetchCallback, and the test's onCoordinates hands them to reverseGeocode. Two
 * AtomicBoolean flags record each step, and the test polls them while running the main looper.
 * Afterwards it reads the stored location back through a detached Realm copy.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.data.realm.UserProfileQueries;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Y20: the device's location, and the place the server knows there, go into the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserLocationServiceTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Copies the profile's location out of Realm so the returned object can still be read after
     * the try block has closed the instance.
     */
    private static org.meldafen.ecdc.data.model.Location profileLocation() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(UserProfileQueries.findDefaultProfile(realm).getLocation());
        }
    }

    @Test
    public void deviceLocationAndItsPlaceGoIntoTheProfile() {
        app.registeredUser();
        ShadowLocationManager device = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // The fix simulated below is for the network provider, so that provider is turned on
        // first.
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        UserLocationService service = new UserLocationService();
        AtomicBoolean located = new AtomicBoolean();
        AtomicBoolean placed = new AtomicBoolean();
        // One Realm instance serves both service calls and stays open until the place has arrived;
        // finally closes it even when the wait times out.
        Realm realm = Realm.getDefaultInstance();
        try {
            service.refreshProfileLocation(context, realm, new UserLocationService.LocationFetchCallback() {
                @Override
                public void onGeocodeDone() {
                }

                @Override
                public void onCoordinates(double latitude, double longitude) {
                    located.set(true);
                    // Reverse geocoding starts inside the coordinates callback with the same
                    // context and Realm, so the place lookup only ever follows a received fix.
                    service.reverseGeocode(context, realm, latitude, longitude, new UserLocationService.LocationResultCallback() {
                        @Override
                        public void onLocationFound(org.meldafen.ecdc.data.model.Location updatedLocation) {
                            placed.set(true);
                        }

                        @Override
                        public void onLocationFailed() {
                        }
                    });
                }
            });
            Location capeTown = new Location(LocationManager.NETWORK_PROVIDER);
            capeTown.setLatitude(-33.93);
            capeTown.setLongitude(18.43);
            capeTown.setTime(System.currentTimeMillis());
            device.simulateLocation(capeTown);
            // waitUntil runs the main looper a frame at a time until the place callback sets its
            // flag, and fails the test after 10 s of wall time.
            AppTestRule.waitUntil(placed::get);
        } finally {
            realm.close();
        }

        // located is set before reverseGeocode starts, so it must hold once placed does.
        assertTrue(located.get());
        org.meldafen.ecdc.data.model.Location location = profileLocation();
        // The expected province code and area name are not stored by the test; they come from the
        // service's lookup for -33.93, 18.43.
        assertEquals("ZA-WC", location.getProvinceCode());
        assertEquals("Cape Town", location.getAreaName());
    }
}
