/*
 * Bound service that creates an AccountAuthenticator in onCreate and returns its binder from
 * onBind, so onCreate must run before onBind.
 */
package org.meldafen.ecdc.data.anal.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A bound Service that instantiates the authenticator
 * when started.
 */
public class AuthenticatorService extends Service {

    public AccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new AccountAuthenticator(this);
    }

}
