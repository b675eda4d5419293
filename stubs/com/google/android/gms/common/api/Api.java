/*
 * Stand-in for Play services' Api (Play services are not rebuilt here): the name of an API a
 * GoogleApiClient is built with, typed by its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
