/*
 * Checks work the main screen sets off in the background after launch by polling for its visible
 * results rather than for the work itself. Tests arrange state in Realm or at the test server,
 * launch MainActivity, then wait with AppTestRule.waitUntil until the profile, the preferences or
 * the stored pages change. The private server helper sends authenticated JSON requests with OkHttp
 * to the rule's base URL, both to set server state before launch and to read it back afterwards.
 * The orphan-page test runs SyncJobIntentService's work directly with a built sync state and
 * expects the finished sync to delete a page nothing refers to.
 */
package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.profile;

import android.content.Context;
import android.content.Intent;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.data.realm.ContentPageDao;
import app.data.realm.UserProfileQueries;
import app.prefs.AppPrefs;
import app.sync.SyncState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Y8, Y9, Y11, Y12, Y19: what the main screen's start does in the background: the profile goes to
 * or comes from the server, the device info and push token are sent, and a finished sync clears
 * pages nothing shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBackgroundTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Application context for reading the preferences the start writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity openMain() {
        return AppTestRule.next(app.launch());
    }

    @Test
    public void startSendsTheChangedProfileTheDeviceInfoAndPushToken() {
        app.registeredUser();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserProfile profile = UserProfileQueries.findDefaultProfile(r);
                profile.setLastName("Dlamini");
                // The dirty flag marks a local change still to be sent; its clearing is the sign
                // that the upload ended.
                profile.setDirty(true);
            });
        }
        openMain();

        AppTestRule.waitUntil(() -> !profile().isDirty());
        // The server's copy is read back to prove the change arrived, not only that the flag
        // cleared.
        JsonObject server = JsonParser.parseString(server("GET", "profile", null)).getAsJsonObject();
        assertEquals("Dlamini", server.get("lastname").getAsString());
        // Device info and the push token are sent independently, so both flags are awaited
        // together.
        AppTestRule.waitUntil(() -> AppPrefs.DeviceInfoPrefs.isDeviceInfoSaved(context)
                && AppPrefs.FcmTokenPrefs.hasFcmToken(context));
    }

    @Test
    public void startTakesTheProfileChangedOnTheServer() {
        app.registeredUser();
        // Changes the profile at the server before launch; the start must pull it in, as the new
        // first name, a content start date and a clear dirty flag show.
        server("PUT", "profile", "{\"firstname\":\"Thandeka\",\"lastname\":\"Mokoena\",\"languages\":\"eng\",\"crecheid\":2}");
        openMain();

        AppTestRule.waitUntil(() -> "Thandeka".equals(profile().getFirstName()));
        assertTrue(profile().getContentStartDate() != null);
        assertFalse(profile().isDirty());
    }

    /** AN1: opening the main screen is logged as the app's opening (OPEN_APP, in the app). */
    @Test
    public void openingIsLogged() {
        app.registeredUser();
        openMain();
        boolean logged = false;
        // The event may still be queued in memory or already stored in Realm, so both places are
        // searched.
        for (AnalyticsEvent event : EventQueue.getInstance(false).pendingEvents) {
            logged |= event.getCategoryId() == 4 && event.getItemId() == 2;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            for (AnalyticsEvent event : realm.where(AnalyticsEvent.class).findAll()) {
                logged |= event.getCategoryId() == 4 && event.getItemId() == 2;
            }
        }
        assertTrue(logged);
    }

    @Test
    public void finishedSyncRemovesPagesNothingShows() {
        app.registeredUser();
        try (Realm realm = Realm.getDefaultInstance()) {
            // A content start date is set first so the sync stores content rather than nothing.
            realm.executeTransaction(r -> UserProfileQueries.findDefaultProfile(r).setContentStartDate(new Date()));
            // Page 999 is saved directly in the user's language, so no downloaded content refers
            // to it.
            ContentPage orphan = new ContentPage();
            orphan.realmSet$id(999);
            orphan.realmSet$language("eng");
            orphan.setType(5);
            ContentPageDao.savePages(realm, Collections.singletonList(orphan));
        }
        openMain();

        // The state carries the user's language, as the extra of a real sync request would.
        SyncState state = new SyncState(true, true, true, 2);
        state.setUserLanguages(Collections.singletonList("eng"));
        // Runs the service's work on the test thread with the action and extra it reads from the
        // intent.
        Robolectric.setupService(SyncJobIntentService.class).onHandleWork(new Intent(context, SyncJobIntentService.class)
                .setAction("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST")
                .putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", state.toBundle()));

        // Removal may finish after the work returns, so the test polls until page 999 is gone.
        AppTestRule.waitUntil(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return ContentPageDao.findPageById(realm, 999) == null;
            }
        });
        try (Realm realm = Realm.getDefaultInstance()) {
            // The day's activity and its child pages stay.
            assertTrue(ContentPageDao.findPageById(realm, 102) != null);
        }
    }

    private String server(String method, String path, String json) {
        // A null json sends no body, as GET needs; the bearer token is the one ApiClient holds for
        // the logged-in user.
        Request request = new Request.Builder().url(app.url + path).header("Authorization", "Bearer " + ApiClient.userAuthToken)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-success status fails the test with the method and path as message.
            assertTrue(method + " " + path, response.isSuccessful());
            return response.body().string();
        } catch (IOException e) {
            // Network errors become test failures rather than checked exceptions.
            throw new AssertionError(e);
        }
    }
}
