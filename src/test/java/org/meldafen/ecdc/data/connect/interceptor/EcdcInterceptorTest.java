/*
 * Drives the OkHttp client and Retrofit adapters that ApiClient builds against a MockWebServer, to
 * see the headers and bodies EcdcInterceptor leaves on the wire. setUp installs the shared client
 * in EcdcApplication.apiClient, and each test creates its adapters only after that. Each test then
 * queues responses, makes its calls, and reads the recorded requests in the order they were sent.
 */
package org.meldafen.ecdc.data.connect.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Okio;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientText;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.format.ConnectionChecker;

/**
 * What EcdcInterceptor adds to every request of the server clients: the app version, the user's
 * token, and a gzip body where the request is marked Content-Encoding: gzip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcdcInterceptorTest {

    /**
     * As a JUnit rule the server starts before each test and shuts down after it, so every test
     * begins with an empty queue of responses and requests.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // What EcdcApplication.initApiClients does at start.
        EcdcApplication.apiClient = ApiClient.createOkHttpClient(context).build();
    }

    @Test
    public void requestsCarryTheVersionAndTheTokenOrAnEmptyAuthorization() throws Exception {
        // Adapters made with true create ApiClientJson here; the one made with false below creates
        // ApiClientText.
        ApiClientJson api = ApiClient.getAdapter(context, server.url("/").toString(), true, "yyyy-MM-dd").create(ApiClientJson.class);
        // One response is queued for each of the two calls; "[]" is an empty bookmark list that
        // the call can parse.
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setBody("[]"));

        // The token is static state in ApiClient: it is set before the first call and cleared
        // before the second, so each request carries the token current when it is sent.
        ApiClient.setUserAuthToken("token-1");
        api.getBookmarks().execute();
        ApiClient.setUserAuthToken(null);
        api.getBookmarks().execute();

        RecordedRequest signedIn = server.takeRequest();
        assertEquals("Android/" + ConnectionChecker.getAppVersionName(context), signedIn.getHeader("CareUp-Ver"));
        assertEquals("Bearer token-1", signedIn.getHeader("Authorization"));
        // With no token the Authorization header is still sent, as an empty string rather than
        // left out.
        assertEquals("", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void onlyBodiesMarkedGzipAreCompressed() throws Exception {
        String csv = "ts,event\n1,open\n";
        // The analytics call gets a plain-text body, which the text client reads.
        server.enqueue(new MockResponse().setBody("12"));
        ApiClient.getAdapter(context, server.url("/").toString(), false, "yyyy-MM-dd")
                .create(ApiClientText.class).saveAnalytics(1L, csv).execute();
        server.enqueue(new MockResponse());
        ApiClient.getAdapter(context, server.url("/").toString(), true, "yyyy-MM-dd")
                .create(ApiClientJson.class).saveBookmark(4).execute();

        RecordedRequest analytics = server.takeRequest();
        // The analytics body must arrive marked gzip, and unzipping it must give the exact CSV
        // back.
        assertEquals("gzip", analytics.getHeader("Content-Encoding"));
        assertEquals(csv, Okio.buffer(Okio.source(new GZIPInputStream(analytics.getBody().inputStream()))).readUtf8());
        // The bookmark request has no Content-Encoding header, so only requests marked gzip are
        // compressed.
        assertNull(server.takeRequest().getHeader("Content-Encoding"));
    }
}
