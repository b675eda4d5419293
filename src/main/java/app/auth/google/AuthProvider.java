package app.auth.google;

import android.content.Context;
import android.content.Intent;

import signin.ProfileListener;
import signin.SignInCallback;

/**
 * A single sign-in backend. Callbacks carry a login type, and the Google implementation uses 2.
 */
public interface AuthProvider {
    /**
     * Checks if there is any connection to the authentication provider
     * @return true if there is a connection
     */
    boolean isSignedIn();

    /**
     * Launches the provider's sign-in flow
     */
    void startSignIn(androidx.appcompat.app.AppCompatActivity appContext);

    /**
     * In the Google implementation this does nothing unless a client exists.
     */
    void signOut();

    /**
     * Handle the logic of the flow's result
     * @param context the Context
     * @param requestCode the request code of the result
     * @param resultCode the result code of the result
     * @param data the data Intent of the result
     * @param callback the special callbacks called
     */
    void onSignInResult(Context context, int requestCode, int resultCode, Intent data,
                        SignInCallback callback);

    /**
     * Retrieves the profile details for the user, if possible
     * @param context the Context
     * @param externalProfileListener the callback notified once the profile has been retrieved
     */
    void retrieveProfileDetails(Context context, ProfileListener externalProfileListener);

    void disconnect();
}
