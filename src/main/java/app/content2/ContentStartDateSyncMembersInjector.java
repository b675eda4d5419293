package app.content2;

import org.meldafen.ecdc.data.connect.ApiClientJson;

import pa.a_2;

/**
 * Assigns the injected ApiClientJson straight into the public field.
 */
public final class ContentStartDateSyncMembersInjector implements a_2<ContentStartDateSync> {

    public static void injectApiClient(ContentStartDateSync instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
