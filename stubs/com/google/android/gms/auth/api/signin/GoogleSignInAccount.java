/*
 * Stand-in for Play services' GoogleSignInAccount (Google sign-in is not rebuilt here): the signed-in
 * account with the members the app calls. Tests make one with the public constructor.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, idToken, displayName, email;

    public GoogleSignInAccount(String id, String idToken, String displayName, String email) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() { return id; }

    public String getIdToken() { return idToken; }

    public String getDisplayName() { return displayName; }

    public String getEmail() { return email; }

    public Uri getPhotoUrl() { return null; }
}
