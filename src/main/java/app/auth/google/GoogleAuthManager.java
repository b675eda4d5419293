/*
 * Signs in with Google through a GoogleApiClient and copies the signed-in account into the local
 * Realm user and profile. The constructor builds the client and sends connection failures to its
 * callback. startSignIn opens the sign-in screen, and the activity must forward its result to
 * onSignInResult, which turns it into a login request, a reset or a failure on the given callback.
 * retrieveProfileDetails keeps its listener in profileListener and runs a silent sign-in. The
 * result reaches onGoogleDetailsRetrieved at once or later, which saves the account and then tells
 * that listener whether it succeeded.
 */
package app.auth.google;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.content2.UserProfileHelper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.format.TextUtils2;
import app.resources2.StringResourceIds;

import signin.ProfileListener;
import signin.SignInCallback;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.User;


// login type 2 is Google
public class GoogleAuthManager implements AuthProvider {

    /**
     * Set by each retrieveProfileDetails call and read only when the silent sign-in result
     * arrives, so a later call replaces the listener that an earlier pending result will notify;
     * null means nobody is told.
     */
    public ProfileListener profileListener;

    /**
     * Reports a failed connection as a sign-in failure of login type 2; a null callback is
     * skipped, so a client built without a callback can still fail quietly.
     */
    public static void onConnectionFailed(SignInCallback callback, ConnectionResult connectionResult) {
        new StringBuilder().append("Google: onConnectionFailed").append(connectionResult);
        if(callback!=null)callback.onSignInFailed(2);
    }

    /**
     * Built once in the constructor and used for the sign-in intent, the silent sign-in and the
     * connection checks; the methods below still guard against null.
     */
    public GoogleApiClient googleApiClient;

    public GoogleAuthManager(Context context, SignInCallback callback) {
        // The ID token is requested with the client key from resources; without a token,
        // onSignInResult reports the account as a failure.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(context.getString(StringResourceIds.config_google_auth_key))
                        .requestEmail()
                        .requestProfile()
                        .build();
        // The failure listener captures the constructor's callback, so connection failures go to
        // that callback rather than to the one later passed to onSignInResult.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addOnConnectionFailedListener(connectionResult -> onConnectionFailed(callback, connectionResult))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public boolean isSignedIn() {
        // A client that is still connecting counts as signed in, as well as one that is connected.
        return googleApiClient != null && (googleApiClient.isConnected() || googleApiClient.isConnecting());
    }

    public void startSignIn(androidx.appcompat.app.AppCompatActivity appContext) {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The activity must pass its result for this request code, with the Intent, on to
        // onSignInResult.
        appContext.startActivityForResult(signInIntent, 988);
    }

    @Override
    public void signOut() {
        // A client that is not connected is left alone, so the call does nothing then.
        if(googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /*
    Update database, to say the user is authenticated, and trigger next login flow
     */
    @Override
    public void onSignInResult(Context context, int requestCode, int resultCode, Intent data, SignInCallback callback) {
        // A null result goes straight to failure; a successful result must still carry an account
        // with a token before login is requested.
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if(result != null) {
            if (result.isSuccess()) {
                // Signed in successfully
                GoogleSignInAccount account = result.getSignInAccount();
                // getId() and getIdToken() are stored as the external id and token in copyAccountToUser. An
                // account with an empty getIdToken() is reported as a failure.
                if(account != null && !TextUtils.isEmpty(account.getIdToken())) {
                    callback.onLoginRequested(2, account.getId(), account.getIdToken());
                } else {
                    callback.onSignInFailed(2);
                }
            } else {
                // Status code 12501 resets the login flow through onLoginReset instead of
                // reporting a failure; every other unsuccessful status is reported as a failure of
                // login type 2.
                if(result.getStatus().getStatusCode() == 12501) {
                    callback.onLoginReset();
                } else {
                    result.getStatus();
                    result.getStatus().getStatusMessage();
                    callback.onSignInFailed(2);
                }
            }
        }  else {
            callback.onSignInFailed(2);
        }
    }

    public void retrieveProfileDetails(Context context, ProfileListener profileListener) {
        this.profileListener = profileListener;
        // The silent sign-in may already be done, and then the result is handled before this
        // method returns; otherwise onGoogleDetailsRetrieved runs later through the result
        // callback.
        OptionalPendingResult<GoogleSignInResult> signInResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if(signInResult.isDone()) {
            onGoogleDetailsRetrieved(signInResult.get());
        } else {
            signInResult.setResultCallback((ResultCallback<GoogleSignInResult>) this::onGoogleDetailsRetrieved);
            new StringBuilder().append("retrieveProfileDetails has to be done async because of result ").append(signInResult.isDone());
        }
    }

    @Override
    public void disconnect() {
        if(googleApiClient!=null && !googleApiClient.isConnected())
            googleApiClient.connect();
    }

    public final void onExternalProfileRetrieved() {
        new StringBuilder().append("onRetrieveExternalProfileFinished, profileListener ").append(profileListener);
        if (profileListener != null)
            profileListener.onProfileFetched(true);
    }

    /**
     * A result without an account writes nothing and reports false to the listener; with an
     * account the save finishes first, and only then is true reported.
     */
    public final void onGoogleDetailsRetrieved(GoogleSignInResult result) {
        new StringBuilder().append("onRetrieveGoogleDetailsFinished ").append(result);
        GoogleSignInAccount account = result.getSignInAccount();
        if (account == null) {
            if (profileListener != null)
                profileListener.onProfileFetched(false);
            return;
        }
        saveGoogleAccount(account);
        onExternalProfileRetrieved();
    }

    /**
     * Assumes findCurrentUser finds a user, whose external id, token and login type are
     * overwritten on every call; it runs inside the transaction opened by saveGoogleAccount.
     */
    public static void copyAccountToUser(Realm realm, GoogleSignInAccount account, Realm _ignored) {
        User user = UserQueries.findCurrentUser(realm);
        user.setExternalUserId(account.getId());
        user.setExternalAuthToken(account.getIdToken());
        user.setLoginType(2);
    }


    public void saveGoogleAccount(GoogleSignInAccount account) {


        // The try-with-resources closes the Realm instance when the save ends, also when an
        // exception is thrown.
        try(Realm realm = Realm.getDefaultInstance()) {
            // The user fields change inside a transaction, and the profile update below runs only
            // after that transaction has finished.
            realm.executeTransaction((r) -> copyAccountToUser(realm, account, r));

            // update the profile
            String pictureUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
            // A null display name leaves both name parts null, just as a missing photo URL leaves
            // pictureUrl null.
            String firstName = null, lastName = null;
            if(account.getDisplayName() != null) {
                firstName = TextUtils2.firstWord(account.getDisplayName());
                lastName = TextUtils2.restAfterFirstWord(account.getDisplayName());
            }

            // The name parts from TextUtils2, the email and the photo URL go to the default
            // profile, and the fourth value is passed as null.
            UserProfileHelper.updateProfile(realm, UserProfileQueries.findDefaultProfile(realm), firstName, lastName, account.getEmail(),
                    null, pictureUrl);
        }

    }
}
