/*
 * Runs a one-shot login against the ECDC server and reports the result to a LoginListener. login()
 * records the listener, sets the loggingIn flag, then either authenticates with the external token
 * (no current user, or one not yet authenticated at the server) or goes straight to fetching the
 * user profile. A successful authenticate response stores the server token and user id on the
 * Realm user and then continues to the profile fetch, whose result leads to finishLogin or
 * failLogin. Both end calls notify the listener once and then reset(), which clears the flag, the
 * listener and the shared static instance, so the next getInstance() builds a fresh manager.
 */
package app.login;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.resources2.DurationResources;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicBoolean;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver;
import org.meldafen.ecdc.data.connect.request.AuthenticateRequest;
import org.meldafen.ecdc.data.connect.response.AuthenticateResponse;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.content2.AnalyticsTracker;

import app.data.realm.UserQueries;

import app.logging.ErrorLogger;

public class LoginManager {
    /**
     * Shared instance; reset() nulls it at the end of every login, so a caller still holding the
     * old reference and a later getInstance() caller can see different objects.
     */
    public static LoginManager instance;
    /**
     * True from login() until reset(); read through isLoggingIn().
     */
    public AtomicBoolean loggingIn = new AtomicBoolean();

    /**
     * Receives one onSuccess or onError per flow and is cleared by reset() right after that call.
     */
    public LoginListener listener;

    /**
     * Synchronized, with the null check repeated inside, so concurrent first calls from
     * getInstance() create only one manager.
     */
    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public LoginListener getListener() {
        return listener;
    }

    public void setListener(LoginListener _listener) {
        listener = _listener;
    }

    /**
     * Second half of the flow, reached both from the already-authenticated path in login() and
     * from onAuthenticated().
     */
    public final void continueLogin(Context context, ExternalLogin externalLogin) {
        fetchUserProfile(context, externalLogin);
    }

    public final void fetchUserProfile(Context context, ExternalLogin externalLogin) {
        UserProfileReceiver receiver = new UserProfileReceiver(context);
        // The result arrives asynchronously as a boolean, which onUserFetched turns into
        // finishLogin or failLogin.
        receiver.getUserProfileFromServer(context, true,
                success -> onUserFetched(externalLogin, success));
    }

    private void onUserFetched(ExternalLogin externalLogin, boolean userWasSuccessfullyFetchedFromServer) {
        if (userWasSuccessfullyFetchedFromServer)
            finishLogin(externalLogin);
        else
            failLogin("Error getting user from ECDC server", externalLogin.loginType);
    }

    public boolean isLoggingIn() {
        return loggingIn.get();
    }


    /**
     * Reports source, the external login type, to the listener before reset() drops it; with no
     * listener the call is skipped and reset still runs.
     */
    public final void failLogin(String errorMessage, int source) {
        if (listener != null) listener.onError(source);
        reset();
    }

    /**
     * Ends the flow: afterwards isLoggingIn() is false and getInstance() returns a new manager
     * with no listener.
     */
    public final void reset() {
        loggingIn.set(false);
        listener = null;
        instance = null;
    }


    public final void onAuthenticated(Context context, ExternalLogin externalLogin, Response<AuthenticateResponse> response) {
        // Try-with-resources closes this Realm once the auth data is stored and the profile fetch
        // has been started.
        try (Realm realm = Realm.getDefaultInstance()) {
            // A first login has no local user yet, so one is created from AnalyticsTracker and
            // saved before the token can be attached.
            if (UserQueries.findCurrentUser(realm) == null) {
                UserQueries.saveUser(realm, AnalyticsTracker.createUser());
            }
            // Looked up again after the possible save, so both cases end with the user as stored
            // in this Realm.
            final User currentUser = UserQueries.findCurrentUser(realm);
            AuthenticateResponse res = response.body();
            // Tags crash reports with the server user id.
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(res.getUserid()));
            // Realm only allows changes to stored objects inside a write transaction, so the token
            // and id are set through executeTransaction.
            realm.executeTransaction(r -> applyAuthResponse(currentUser, res, r));
            // Read back from the user after the transaction, so the API client uses the token just
            // stored.
            ApiClient.setUserAuthToken(currentUser.getAuthToken());
            // The profile fetch starts while this Realm is still open; its result comes later
            // through the receiver's callback.
            continueLogin(context, externalLogin);
        }
    }

    /**
     * Runs inside the caller's transaction and copies the server token and user id from the
     * response onto the user.
     */
    public static void applyAuthResponse(User currentUser, AuthenticateResponse res, Realm r) {
        currentUser.setAuthToken(res.getToken());
        currentUser.setServerUserId(res.getUserid());
    }

    /**
     * Credentials are stored before onSuccess, so the listener already finds the external token,
     * id and login type on the current user.
     */
    public final void finishLogin(ExternalLogin externalLogin) {
        saveExternalCredentials(externalLogin);
        if (listener != null) {
            listener.onSuccess();
        }
        reset();
    }

    /**
     * Opens its own Realm because it runs later, from the profile callback, after onAuthenticated
     * has closed its instance.
     */
    public final void saveExternalCredentials(ExternalLogin externalLogin) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> { applyExternalLogin(externalLogin, r); });
        }
    }

    /**
     * Expects a current user to exist: onAuthenticated creates one on the authenticate path,
     * otherwise login() already found one.
     */
    public static void applyExternalLogin(ExternalLogin externalLogin, Realm realm) {
        User currentUser = UserQueries.findCurrentUser(realm);
        currentUser.setExternalAuthToken(externalLogin.externalAuthToken);
        currentUser.setExternalUserId(externalLogin.externalUserId);
        currentUser.setLoginType(externalLogin.loginType);
    }

    /**
     * The realm passed in is only used to look up the current user; source becomes
     * ExternalLogin.loginType and is the value onError later receives.
     */
    public void login(Realm realm, Context context, ApiClientJson apiClientJson,
                      int source, String externalUserId, String externalAuthToken, LoginListener listener) {

        // A listener still set here means an earlier flow never reached reset(); debug builds log
        // it and the new listener replaces the old one.
        if (this.listener != null && EcdcApplication.isDebugBuild()) {
            ErrorLogger.logMessage("loginListener already set: starting login flow twice?");
        }
        loggingIn.set(true);

        this.listener = listener;
        ExternalLogin externalLogin = new ExternalLogin(source, externalUserId, externalAuthToken);

        User currentUser = UserQueries.findCurrentUser(realm);
        // Example: a user saved by an earlier login and already authenticated at the server skips
        // the authenticate request and goes straight to the profile fetch.
        if (currentUser == null || !currentUser.isAuthenticatedAtServer())
            authenticate(context, apiClientJson, externalLogin);
        else
            continueLogin(context, externalLogin);
    }

    public final void authenticate(Context context, ApiClientJson apiClientJson, ExternalLogin externalLogin) {
        // Sends the external token plus the app id from an integer resource; enqueue makes the
        // call asynchronous, so login() returns before any listener call.
        apiClientJson.authenticate(new AuthenticateRequest(externalLogin.externalAuthToken, context.getResources().getInteger(DurationResources.config_server_app_id))).enqueue(new Callback<AuthenticateResponse>() {

            @Override
            public void onResponse(Call<AuthenticateResponse> call, Response<AuthenticateResponse> response) {
                // A non-2xx status counts as failure just like a network error in onFailure; both
                // pass the login type on to the listener.
                if (response.isSuccessful())
                    onAuthenticated(context, externalLogin, response);
                else
                    failLogin("authenticateUserAtServer is not successful, code " + response.code() + ": " + response.message(), externalLogin.loginType);
            }

            @Override
            public void onFailure(Call<AuthenticateResponse> call, Throwable t) {
                failLogin("Login Failure at ECDC " + t, externalLogin.loginType);
            }
        });
    }

    /**
     * Carries the caller's external login data through the asynchronous steps to the Realm user
     * and to the error callback.
     */
    public static class ExternalLogin {
        public String externalAuthToken;
        public int loginType;
        public String externalUserId;

        public ExternalLogin(int loginType, String externalUserId, String externalAuthToken) {
            this.loginType = loginType;
            this.externalUserId = externalUserId;
            this.externalAuthToken = externalAuthToken;
        }
    }
}
