/*
 * Retrofit declaration of the message endpoints: a paged, conditional list fetch, its HEAD check,
 * and a fetch of a single message by id.
 */
package org.meldafen.ecdc.data.connect;

import java.util.List;

import org.meldafen.ecdc.data.model.message.Message;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiClientJsonTime {


    /**
     * Paged by day and count (maxPageSize), filtered by modules and languages, and conditional on
     * If-Modified-Since.
     */
    @GET("messages")
    Call<List<Message>> getMessages(@Header("If-Modified-Since") String ifModifiedSince,
                                    @Query("modules") String modules,
                                    @Query("languages") String languages,
                                    @Query("day") int day,
                                    @Query("count") int maxPageSize);

    /**
     * Same request as getMessages but without a response body, for checking whether messages
     * changed.
     */
    @HEAD("messages")
    Call<Void> headMessages(@Header("If-Modified-Since") String ifModifiedSince,
                            @Query("modules") String modules,
                            @Query("languages") String languages,
                            @Query("day") int day,
                            @Query("count") int maxPageSize);

    /*
     * MESSAGES
     */
    @GET("message/{messageId}")
    Call<Message> getMessage(@Path("messageId") int messageId);

}
