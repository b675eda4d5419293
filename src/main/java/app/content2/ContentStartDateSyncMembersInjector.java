/*
 * Writes the given ApiClientJson into a ContentStartDateSync instance's public apiClient field.
 */
package app.content2;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class ContentStartDateSyncMembersInjector {

    public static void injectApiClient(ContentStartDateSync instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
