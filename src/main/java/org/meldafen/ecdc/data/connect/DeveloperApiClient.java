/*
 * Builds the Retrofit adapter for the developer event endpoint, using Gson and the client from
 * EcdcApplication.getDeveloperApiClient(). The base URL comes from the ecdc.api.url system
 * property and falls back to API_ADDRESS.
 */
package org.meldafen.ecdc.data.connect;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.meldafen.ecdc.ui.main.app.EcdcApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for sending events to the developer endpoint.
 */
public class DeveloperApiClient {

    private static final int READ_WRITE_TIMEOUT_SECONDS = 15;
    private static final int CONNECT_TIME_OUT_SECONDS = 15;

    /**
     * Only timeouts are set here, with no interceptor or cache, unlike
     * ApiClient.createOkHttpClient.
     */
    public static OkHttpClient.Builder createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        return builder;
    }

    public static final String API_ADDRESS = "http://dev-api.example:8181/";

    public static Retrofit getAdapter() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with a slash, as API_ADDRESS does, and a value
        // given through the system property must follow the same rule.
        builder.baseUrl(System.getProperty("ecdc.api.url", API_ADDRESS)).client(EcdcApplication.getDeveloperApiClient());
        builder.addConverterFactory(GsonConverterFactory.create());

        return builder.build();
    }

}
