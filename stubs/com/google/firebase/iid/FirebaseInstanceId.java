/*
 * Stand-in for Firebase's instance id (com.google.firebase.iid.FirebaseInstanceId), which gets its
 * push token from Google's servers: only the members the app uses. The token is made on this
 * device, once per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
