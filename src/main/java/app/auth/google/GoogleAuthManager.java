package app.auth.google;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.content2.UserProfileHelper;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.format.TextUtils2;
import app.resources2.StringResourceIds;

import signin.ProfileListener;
import signin.SignInCallback;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.User;

import t5.c_2;

import y5.i_2;

// login type 2 is Google
public class GoogleAuthManager implements AuthProvider {

    /**
     * Set by retrieveProfileDetails and notified only after the account has been saved.
     */
    public ProfileListener profileListener;

    /**
     * Reports failure with login type 2. A null callback is tolerated.
     */
    public static void onConnectionFailed(SignInCallback callback, x5.a_2 connectionResult) {
        new StringBuilder().append("Google: onConnectionFailed").append(connectionResult);
        if(callback!=null)callback.onSignInFailed(2);
    }

    public com.google.android.gms.common.api.d_2 googleApiClient;

    public GoogleAuthManager(Context context, SignInCallback callback) {
        GoogleSignInOptions gso =
                new GoogleSignInOptions.a_2(GoogleSignInOptions.w)
                        .d(context.getString(StringResourceIds.config_google_auth_key))
                        .b()
                        .e()
                        .a();
        googleApiClient = new com.google.android.gms.common.api.d_2.a_2(context)
                .b(connectionResult -> onConnectionFailed(callback, connectionResult))
                .a(r5.a_2.a, gso)
                .c();
    }

    public boolean isSignedIn() {
        // A null client counts as not signed in.
        return googleApiClient != null && (googleApiClient.n() || googleApiClient.o());
    }

    /**
     * The sign-in result comes back to this activity with request code 988.
     */
    public void startSignIn(androidx.appcompat.app.AppCompatActivity appContext) {
        Intent signInIntent = r5.a_2.b.a(googleApiClient);
        appContext.startActivityForResult(signInIntent, 988);
    }

    @Override
    public void signOut() {
        // Does nothing when there is no client or n() is false.
        if(googleApiClient != null && googleApiClient.n()) {
            googleApiClient.e();
        }
    }

    /*
    Update database, to say the user is authenticated, and trigger next login flow
     */
    @Override
    public void onSignInResult(Context context, int requestCode, int resultCode, Intent data, SignInCallback callback) {
        c_2 result = r5.a_2.b.b(data);
        // A null result is reported as a failure, not as a cancel.
        if(result != null) {
            if (result.b()) {
                // Signed in successfully
                GoogleSignInAccount account = result.a();
                // W() and X() are stored as the external id and token in copyAccountToUser. An
                // account with an empty X() is reported as a failure.
                if(account != null && !TextUtils.isEmpty(account.X())) {
                    callback.onSignInSucceeded(2, account.W(), account.X());
                } else {
                    callback.onSignInFailed(2);
                }
            } else {
                // Status 12501 is reported as a cancel; every other status is reported as a
                // failure.
                if(result.k().L() == 12501) {
                    callback.onSignInCancelled();
                } else {
                    result.k();
                    result.k().S();
                    callback.onSignInFailed(2);
                }
            }
        }  else {
            callback.onSignInFailed(2);
        }
    }

    public void retrieveProfileDetails(Context context, ProfileListener profileListener) {
        this.profileListener = profileListener;
        y5.c_2 signInResult = r5.a_2.b.c(googleApiClient);
        // When the result is already available the account is saved on this thread. Otherwise the
        // save happens in the callback, and the listener is notified after saving in both cases.
        if(signInResult.g()) {
            onGoogleDetailsRetrieved((c_2) signInResult.f());
        } else {
            signInResult.e((i_2<c_2>) this::onGoogleDetailsRetrieved);
            new StringBuilder().append("retrieveProfileDetails has to be done async because of result ").append(signInResult.g());
        }
    }

    @Override
    public void disconnect() {
        if(googleApiClient!=null && !googleApiClient.n())
            googleApiClient.c();
    }

    /**
     * Nothing is notified when no listener has been set.
     */
    public final void onExternalProfileRetrieved() {
        new StringBuilder().append("onRetrieveExternalProfileFinished, profileListener ").append(profileListener);
        if (profileListener != null)
            profileListener.onProfileRetrieved(true);
    }

    public final void onGoogleDetailsRetrieved(c_2 result) {
        new StringBuilder().append("onRetrieveGoogleDetailsFinished ").append(result);
        // Saving must come before notifying, so listeners read the updated user and profile.
        saveGoogleAccount(result.a());
        onExternalProfileRetrieved();
    }

    /**
     * Runs inside the write transaction and uses the outer realm; the third argument is unused.
     * Assumes a current user exists.
     */
    public static void copyAccountToUser(Realm realm, GoogleSignInAccount account, Realm _ignored) {
        User user = UserQueries.findCurrentUser(realm);
        user.setExternalUserId(account.W());
        user.setExternalAuthToken(account.X());
        user.setLoginType(2);
    }


    public void saveGoogleAccount(GoogleSignInAccount account) {


        // try-with-resources closes the Realm instance even if the transaction or the profile
        // update throws.
        try(Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((r) -> copyAccountToUser(realm, account, r));

            // update the profile
            String pictureUrl = account.Y() != null ? account.Y().toString() : null;
            // The name is split after its first word. Both parts stay null when the account has no
            // name.
            String firstName = null, lastName = null;
            if(account.C() != null) {
                firstName = TextUtils2.firstWord(account.C());
                lastName = TextUtils2.restAfterFirstWord(account.C());
            }

            UserProfileHelper.updateProfile(realm, UserProfileQueries.findDefaultProfile(realm), firstName, lastName, account.L(),
                    null, pictureUrl);
        }

    }
}
