/*
 * Stand-in for Play services' Status (Play services are not rebuilt here): a status code with its
 * message.
 */
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0, SIGN_IN_REQUIRED = 4, INTERNAL_ERROR = 8, SIGN_IN_CANCELLED = 12501;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() { return statusCode; }

    public String getStatusMessage() { return statusCode == SUCCESS ? null : "status " + statusCode; }
}
