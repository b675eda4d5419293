/*
 * Sets the presenter's public apiClient, used later for account deletion requests.
 */
package app.settings;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class SettingsPresenterInjector {
    public static void injectApiClient(SettingsPresenter instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
