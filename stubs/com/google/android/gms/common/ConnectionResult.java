/*
 * Stand-in for Play services' ConnectionResult (Play services are not rebuilt here): an error code.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0, SERVICE_MISSING = 1, SERVICE_VERSION_UPDATE_REQUIRED = 2, SERVICE_DISABLED = 3;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    @Override
    public String toString() { return "ConnectionResult{" + errorCode + "}"; }
}
