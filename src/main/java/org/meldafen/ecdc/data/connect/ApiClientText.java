package org.meldafen.ecdc.data.connect;

import lc.d0_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both headers are fixed on every call, so the body must arrive in the gzip encoding they declare.
 */
public interface ApiClientText {

    /**
     * ANALYTICS
     */
    @POST("analytics")
    @Headers({"Content-Type: text/csv", "Content-Encoding: gzip"})
    Call<d0_2> saveAnalytics(@Query("currentTimestamp") long currentTimestamp, @Body String csv);

}
