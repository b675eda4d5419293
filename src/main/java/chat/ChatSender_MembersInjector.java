/*
 * Sets the chat sender's JSON API client field during dependency injection.
 */
package chat;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class ChatSender_MembersInjector {

    public static void injectApiClient(ChatSender instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
