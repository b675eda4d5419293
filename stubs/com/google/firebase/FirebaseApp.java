/*
 * Stand-in for com.google.firebase.FirebaseApp (Google's service bootstrap), which can't run here:
 * only initializeApp, which the application calls once at start.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }
}
