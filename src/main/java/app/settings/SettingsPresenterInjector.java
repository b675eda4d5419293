package app.settings;

import org.meldafen.ecdc.data.connect.ApiClientJson;

import pa.a_2;

public final class SettingsPresenterInjector implements a_2<SettingsPresenter> {
    /**
     * Sets the field directly; must run before any account deletion request.
     */
    public static void injectApiClient(SettingsPresenter instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
