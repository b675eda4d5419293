/*
 * OkHttp interceptor that adds a client-version header and an Authorization header to each
 * request, taking both values from static fields on ApiClient. If the request has a body and
 * already declares Content-Encoding gzip, the body is wrapped so that it is compressed while it is
 * written. The request is then passed on down the chain.
 */
package org.meldafen.ecdc.data.connect.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.meldafen.ecdc.data.connect.ApiClient;

public class EcdcInterceptor implements Interceptor
{
    public static final String CONTENT_ENCODING_GZIP = "gzip";

    private RequestBody gzip (final RequestBody body)
    {
        return new RequestBody()
        {
            @Override public MediaType contentType()
            {
                return body.contentType();
            }

            @Override public void writeTo(BufferedSink sink) throws IOException
            {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink flushes the last compressed bytes and writes the gzip
                // trailer, so without it the body would be truncated.
                gzipSink.close();
            }

            @Override public long contentLength()
            {
                // The compressed size is only known after writing, so -1 marks the length as
                // unknown and OkHttp streams the body without a fixed Content-Length.
                return -1;
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request original = chain.request();

        // When there is no token, the Authorization header is still sent, but with an empty value
        // instead of "Bearer null".
        Request.Builder requestBuilder = original.newBuilder()
            .addHeader("CareUp-Ver", "Android/" + ApiClient.appVersionName).addHeader("Authorization",
                ApiClient.userAuthToken == null ? "" : "Bearer " + ApiClient.userAuthToken);

        Request request = requestBuilder.build();

        // Only the value of the header is checked, so a caller opts in by setting
        // Content-Encoding: gzip itself.
        if (request.body() != null && TextUtils.equals(request.header("Content-Encoding"), CONTENT_ENCODING_GZIP))
        {
            requestBuilder = request.newBuilder();
            requestBuilder.method(request.method(), gzip(request.body()));

            request = requestBuilder.build();
            return chain.proceed(request);
        }

        return chain.proceed(request);
    }
}
