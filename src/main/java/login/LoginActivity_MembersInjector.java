/*
 * Writes the given ApiClientJson into a LoginActivity's apiClient field, which must therefore stay
 * public.
 */
package login;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.ui.login.LoginActivity;

public final class LoginActivity_MembersInjector {

    public static void injectApiClient(LoginActivity instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
