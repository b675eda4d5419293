package app.sync4;

import org.meldafen.ecdc.data.connect.ApiClientText;

import org.meldafen.ecdc.data.anal.sync.AnalyticsSync;

/**
 * Injects the API client into {@link AnalyticsSync}.
 */
public final class SyncMembersInjector {
    /**
     * This writes the field directly, so analyticsApi must stay visible from this package.
     */
    public static void injectApiClient(AnalyticsSync instance, ApiClientText apiClient) {
        instance.analyticsApi = apiClient;
    }
}
