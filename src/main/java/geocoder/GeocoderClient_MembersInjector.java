/*
 * Assigns the given ApiClientJson to a GeocoderClient's apiClient field by writing the field
 * directly.
 */
package geocoder;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class GeocoderClient_MembersInjector {

    public static void injectApiClient(GeocoderClient instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
