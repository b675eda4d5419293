/*
 * Sets the presenter's public apiClient field to the given client and does nothing else.
 */
package compose;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class MessageComposePresenter_MembersInjector {
    public static void injectApiClient(MessageComposePresenter composePresenter, ApiClientJson apiClient) {
        composePresenter.apiClient = apiClient;
    }
}
