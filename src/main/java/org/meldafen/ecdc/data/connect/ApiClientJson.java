/*
 * Retrofit declaration of the JSON endpoints, relative to the adapter's base URL. It covers
 * velveto and city lookup by region or by coordinates with offset/count paging; content pages,
 * categories, themes and saved states with If-Modified-Since conditional fetches; and profile,
 * account, device info, FCM token, message and versioned bookmark calls. The HEAD variants carry
 * the same header and query parameters as their GET counterparts, so changes can be checked
 * without downloading bodies. Calls typed Call<ResponseBody> hand the raw body to the caller, who
 * must close it.
 */
package org.meldafen.ecdc.data.connect;

import java.util.List;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.request.AddNewVelvetoRequest;
import org.meldafen.ecdc.data.connect.request.AuthenticateRequest;
import org.meldafen.ecdc.data.connect.request.FCMTokenRequest;
import org.meldafen.ecdc.data.connect.request.SendMessageRequest;
import org.meldafen.ecdc.data.connect.request.UserDeviceInfoRequest;
import org.meldafen.ecdc.data.connect.request.UserProfileRequest;
import org.meldafen.ecdc.data.connect.response.AuthenticateResponse;
import org.meldafen.ecdc.data.connect.response.VelvetoResponse;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.velveto.Velveto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiClientJson {

    /**
     * CRECHES
     */
    @GET("velveto")
    Call<List<Velveto>> getCreches(@Query("countrycode") String countryCode,
                                  @Query("regioncode") String regionCode,
                                  @Query("search") String searchTerm,
                                  @Query("offset") int offsetStart,
                                  @Query("count") int numberOfRecords);

    /**
     * Same filter and paging parameters as the velveto search, but it returns Location entries for
     * cities.
     */
    @GET("location/city")
    Call<List<Location>> getVelvetoCities(@Query("countrycode") String countryCode,
                                         @Query("regioncode") String regionCode,
                                         @Query("search") String searchTerm,
                                         @Query("offset") int offsetStart,
                                         @Query("count") int numberOfRecords);

    /**
     * Requests the velveto path with no filter or paging parameters.
     */
    @GET("velveto")
    Call<List<Velveto>> getAllCreches();

    /**
     * The coordinate search returns VelvetoResponse rather than Velveto, and the distance is sent
     * as the integer maxDistanceMeters.
     */
    @GET("nearby/velveto")

    Call<List<VelvetoResponse>> getCrechesLocally(@Query("latitude") double latitude,
                                                 @Query("longitude") double longitude,
                                                 @Query("distance") int maxDistanceMeters,
                                                 @Query("search") String searchTerm,
                                                 @Query("offset") int offsetStart,
                                                 @Query("count") int numberOfRecords);

    /**
     * City counterpart of the coordinate search, without a search term.
     */
    @GET("nearby/city")
    Call<List<Location>> getNearbyVelvetoCities(@Query("latitude") double latitude,
                                               @Query("longitude") double longitude,
                                               @Query("distance") int maxDistanceMeters,
                                               @Query("offset") int offsetStart,
                                               @Query("count") int numberOfRecords);

    /*
     * CRECHES - write operations
     */
    @PUT("velveto")
    Call<Integer> saveNewVelveto(@Body AddNewVelvetoRequest addNewVelvetoRequest);

    /**
     * CONTENT PAGES
     */
    @GET("pages")
    Call<List<ContentPage>> getUnTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince,
                                                   @Query("languages") String languages,
                                                   @Query("types") String types);

    /**
     * Sends the same request as a HEAD, so only the status and headers come back, for example to
     * see whether pages changed since the If-Modified-Since value.
     */
    @HEAD("pages")
    Call<Void> headUnTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince,
                                       @Query("languages") String languages,
                                       @Query("types") String types);

    /**
     * Timed content is paged by a day value and a count, and filtered by modules and languages.
     */
    @GET("content")
    Call<List<ContentPage>> getTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince,
                                                 @Query("modules") String modules,
                                                 @Query("languages") String languages,
                                                 @Query("day") int day,
                                                 @Query("count") int count);

    /**
     * The since argument is sent under the query name day.
     */
    @GET("state/content")
    Call<List<SavedState>> getSavedStates(@Header("If-Modified-Since") String ifModifiedSince,
                                          @Query("modules") String modules,
                                          @Query("languages") String languages,
                                          @Query("day") int since,
                                          @Query("count") int count);


    /**
     * HEAD twin of getTimedContentPages with identical parameters.
     */
    @HEAD("content")
    Call<Void> headTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince,
                                     @Query("modules") String modules,
                                     @Query("languages") String languages,
                                     @Query("day") int day,
                                     @Query("count") int count);

    /**
     * Filtered by languages only, with no conditional header.
     */
    @GET("categories")
    Call<List<ContentPageCategory>> getContentPageCategories(@Query("languages") String languages);

    @GET("themes")
    Call<List<ContentPageTheme>> getContentPageThemes(@Query("languages") String languages);

    /**
     * Unlike the page checks, this HEAD sends no If-Modified-Since header.
     */
    @HEAD("themes")
    Call<Void> headContentPageThemes(@Query("languages") String languages);

    /*
     * CONTENT PAGES - write operations
     */

    @PUT("state/content")
    Call<ResponseBody> saveStates(@Body List<SavedState> savedStates);

    /**
     * PROFILE
     */
    @POST("register")
    Call<AuthenticateResponse> authenticate(@Body AuthenticateRequest authenticateRequest);


    @GET("profile")
    Call<UserProfileResponse> getUserProfile();

    /**
     * The flag is written into the relative URL, so the request goes to the profile path with a
     * valueless contentStartDateOnly parameter, and the reply is parsed as UserProfileResponse.
     */
    @GET("profile?contentStartDateOnly")
    Call<UserProfileResponse> getContentStartDate();

    @PUT("profile")
    Call<ResponseBody> saveUserProfile(@Body UserProfileRequest userProfileRequest);

    /**
     * DELETE on the account path with no request body; the raw reply is returned.
     */
    @DELETE("account")
    Call<ResponseBody> deleteUserAccount();

    /**
     * Device info is sent with PUT under the profile path.
     */
    @PUT("profile/device")
    Call<ResponseBody> saveUserDeviceInfo(@Body UserDeviceInfoRequest userDeviceInfoRequest);

    /**
     * FCM token
     */
    @POST("token")
    Call<ResponseBody> saveFCMToken(@Body FCMTokenRequest fcmTokenRequest);

    /**
     * MESSAGE
     */
    @PUT("mailbox/message")
    Call<ResponseBody> sendMessage(@Body SendMessageRequest sendMessageRequest);


    /*
     * BOOKMARKS - read operations
     */
    @GET("v2/bookmarks")
    Call<List<Bookmark>> getBookmarks();

    /*
     * BOOKMARKS - write operations
     */
    @PUT("v2/bookmark/{group}")
    Call<ResponseBody> saveBookmark(@Path("group") int group);

    /**
     * Same path template as saveBookmark, using DELETE instead of PUT; group is substituted into
     * the path.
     */
    @DELETE("v2/bookmark/{group}")
    Call<ResponseBody> deleteBookmark(@Path("group") int group);
}
