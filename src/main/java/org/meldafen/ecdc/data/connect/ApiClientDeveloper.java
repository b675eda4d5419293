/*
 * Retrofit interface that posts a SyncSummary as the request body to the event path and expects no
 * response body.
 */
package org.meldafen.ecdc.data.connect;

import app.model.SyncSummary;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiClientDeveloper {

    @POST("event")
    Call<Void> addEvent(@Body SyncSummary eventSummary);

}
