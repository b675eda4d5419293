/*
 * Posts the analytics CSV string with text/csv and gzip content-encoding headers and the current
 * timestamp as a query parameter; AnalyticsSync reads the reply as a row sequence number.
 */
package org.meldafen.ecdc.data.connect;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiClientText {

    /**
     * ANALYTICS
     */
    @POST("analytics")
    @Headers({"Content-Type: text/csv", "Content-Encoding: gzip"})
    Call<ResponseBody> saveAnalytics(@Query("currentTimestamp") long currentTimestamp, @Body String csv);

}
