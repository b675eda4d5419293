package chat;

import org.meldafen.ecdc.data.connect.ApiClientJson;

/**
 * Holds the JSON client that the component injects for sending chat messages.
 */
public class ChatSender {
    public ApiClientJson apiClient;
}
