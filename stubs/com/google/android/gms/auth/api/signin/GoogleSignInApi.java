/*
 * Stand-in for Play services' GoogleSignInApi (Google sign-in is not rebuilt here). The account
 * picker is not rebuilt either: getSignInIntent gives an intent with ACTION_SIGN_IN, and whoever
 * plays the user answers it with one of the result intents below (an account, a cancel or a
 * failure), which getSignInResultFromIntent reads back. A successful sign-in is remembered for the
 * process, as Play services remembers it on the device, and silentSignIn returns it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String ID = "id", TOKEN = "idToken", NAME = "name", EMAIL = "email", STATUS = "status";

    private static GoogleSignInAccount signedIn;

    /** The answer of a user who picked this account. */
    public static Intent resultIntent(GoogleSignInAccount account) {
        return new Intent(ACTION_SIGN_IN).putExtra(STATUS, Status.SUCCESS).putExtra(ID, account.getId())
                .putExtra(TOKEN, account.getIdToken()).putExtra(NAME, account.getDisplayName())
                .putExtra(EMAIL, account.getEmail());
    }

    /** The answer of a sign-in that ended with this status code (12501: cancelled by the user). */
    public static Intent resultIntent(int statusCode) {
        return new Intent(ACTION_SIGN_IN).putExtra(STATUS, statusCode);
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        int code = data.getIntExtra(STATUS, Status.SIGN_IN_CANCELLED);
        if (code != Status.SUCCESS) return new GoogleSignInResult(null, new Status(code));
        signedIn = new GoogleSignInAccount(data.getStringExtra(ID), data.getStringExtra(TOKEN),
                data.getStringExtra(NAME), data.getStringExtra(EMAIL));
        return new GoogleSignInResult(signedIn, new Status(Status.SUCCESS));
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(signedIn,
                new Status(signedIn != null ? Status.SUCCESS : Status.SIGN_IN_REQUIRED)));
    }
}
