/*
 * Stand-in for Play services' GoogleApiAvailability (Play services are not rebuilt here). Whether
 * the services are on the device is the stand-in's setting (setAvailability; available by default);
 * the error dialog is a plain message dialog.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static int availability = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    /** The device's state: ConnectionResult.SUCCESS, SERVICE_MISSING, ... */
    public static void setAvailability(int code) { availability = code; }

    public int isGooglePlayServicesAvailable(Context context) { return availability; }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services are not available (" + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
