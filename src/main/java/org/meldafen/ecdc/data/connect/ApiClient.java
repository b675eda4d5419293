/*
 * Central HTTP setup. It defines the header names, keeps the auth token and app version in static
 * fields, and builds OkHttp client builders with 15-second timeouts, the EcdcInterceptor and a 2
 * MB disk cache. getAdapter builds Retrofit instances on the client from
 * EcdcApplication.getApiClient(), and clearCacheForUrl edits that same client's cache.
 */
package org.meldafen.ecdc.data.connect;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;
import org.meldafen.ecdc.data.connect.annotation.RealmPrimitiveArrayDeserializer;
import org.meldafen.ecdc.data.connect.interceptor.EcdcInterceptor;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.format.ConnectionChecker;

/**
 * Client for all http communications.
 */
public class ApiClient {

    public static final String HEADER_KEY_APP_VERSION = "CareUp-Ver";
    public static final String HEADER_KEY_ROLE = "CareUp-Role";
    public static final String HEADER_KEY_AUTH = "Authorization";
    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";

    public static final String HEADER_LAST_MODIFIED = "Last-Modified";
    public static final String HEADER_ETAG = "Etag";


    private static final int CACHE_SIZE_MB = 2;
    private static final int READ_WRITE_TIMEOUT_SECONDS = 15;
    private static final int CONNECT_TIME_OUT_SECONDS = 15;

    /**
     * Rewritten each time getAdapter runs.
     */
    public static String appVersionName;
    public static String userAuthToken;

    public static void setUserAuthToken(String authToken) {
        userAuthToken = authToken;
    }

    /**
     * Clear cache for a single request
     *
     * @param url the request url
     */
    public static void clearCacheForUrl(String url) {
        // There is nothing to clear before the application client exists.
        if (EcdcApplication.getApiClient() == null)
            return;

        try {
            Iterator<String> iterator = EcdcApplication.getApiClient().cache().urls();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // The full URL string must match exactly, and at most one entry is removed; an
                // IOException while iterating the cache is swallowed.
                if (next.equals(url)) {
                    iterator.remove();
                    break;
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Creates the http client builder with timeouts, interceptor and cache.
     *
     * @param context for cache directory
     * @return the client builder
     */
    public static OkHttpClient.Builder createOkHttpClient(Context context) {
        // Each call returns a new builder with its own Cache object on the app cache directory.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        // add interceptor to add header in every OkHttp
        builder.addInterceptor(new EcdcInterceptor());

        // Setup cache
        Cache cache = new Cache(context.getCacheDir(), CACHE_SIZE_MB * 1024L * 1024L);
        builder.cache(cache);

        return builder;
    }

    public static Retrofit getAdapter(Context context,
                                      String baseUrl,
                                      boolean convertJsonToPojo,
                                      String realmModelMappings) {

        appVersionName = ConnectionChecker.getAppVersionName(context);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl).client(EcdcApplication.getApiClient());

        // With convertJsonToPojo, bodies go through Gson, which uses realmModelMappings as its
        // date format pattern, AnnotationExclusionStrategy to skip fields and
        // RealmPrimitiveArrayDeserializer for the String type; otherwise the scalars converter
        // handles plain strings and primitives.
        if (convertJsonToPojo) {
            Type type = new TypeToken<String>() {
            }.getType();
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .setDateFormat(realmModelMappings)
                    .setExclusionStrategies(new AnnotationExclusionStrategy())
                    .registerTypeAdapter(type, new RealmPrimitiveArrayDeserializer());

            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        } else {
            builder.addConverterFactory(ScalarsConverterFactory.create());
        }

        return builder.build();
    }
}
