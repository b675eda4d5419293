/*
 * Writes the given ApiClientJson straight into a GeocoderResultReceiver's apiClient field,
 * replacing any earlier value.
 */
package geocoder;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class GeocoderResultReceiver_MembersInjector {

    public static void injectApiClient(GeocoderResultReceiver instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
