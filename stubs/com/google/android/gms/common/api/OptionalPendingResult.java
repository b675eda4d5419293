/*
 * Stand-in for Play services' OptionalPendingResult (Play services are not rebuilt here): the
 * stand-in's results are always ready, so a callback is called at once.
 */
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {
    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    public boolean isDone() { return true; }

    public R get() { return result; }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
