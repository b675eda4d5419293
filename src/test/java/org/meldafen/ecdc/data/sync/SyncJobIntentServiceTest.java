/*
 * Runs SyncJobIntentService end to end against the server at the AppTestRule url, calling
 * onHandleWork directly with a SyncState in a Bundle. Helpers set the profile's content start date
 * and languages in Realm before a run. Afterwards the tests read Realm, the files directory,
 * notification 10 and the server itself through plain HTTP. A user-started state downloads
 * content, sends dirty bookmarks and ratings and takes the server's ones. A background state only
 * posts a prompt whose two actions queue a job or remove the prompt. Language and media changes
 * between two runs show what a later sync deletes.
 */
package org.meldafen.ecdc.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.content2.BookmarkSyncHelper;
import app.content2.ContentPageUtils;
import app.content2.SavedStates;
import app.data.realm.BookmarkQueries;
import app.data.realm.ContentPageDao;
import app.data.realm.MessageQueries;
import app.data.realm.SavedStateQueries;
import app.data.realm.UserProfileQueries;
import app.format.FileUtils;
import app.prefs.AppPrefs;
import app.sync.SyncState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Y1-Y3: the content sync, the "download content?" prompt and the sync's progress. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobIntentServiceTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** A registered user whose content started two days ago. */
    private void registeredSinceTwoDays() {
        // The start date is two days (2 * 86400000 ms) before now;
        // syncWithoutContentStartDateStoresNothing shows that without a start date the sync stores
        // nothing.
        app.registeredUser();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> UserProfileQueries.findDefaultProfile(r)
                    .setContentStartDate(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        }
    }

    private static SyncState state(boolean userInitiated) {
        // Only the third argument, userInitiated, varies between tests; the language list defaults
        // to English alone, and the Afrikaans test overrides it.
        SyncState state = new SyncState(true, true, userInitiated, 2);
        state.setUserLanguages(Collections.singletonList("eng"));
        return state;
    }

    private void runSyncJob(SyncState state) {
        Intent work = new Intent(context, SyncJobIntentService.class)
                .setAction("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST")
                .putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", state.toBundle());
        // onHandleWork runs the whole sync on the test thread; idle(0) then runs what it posted to
        // the main looper, such as broadcasts and notifications.
        Robolectric.setupService(SyncJobIntentService.class).onHandleWork(work);
        AppTestRule.idle(0);
    }

    private Notification syncNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download prompt is posted as notification 10, and after a finished user sync nothing
        // may remain under that id.
        return shadowOf(manager).getNotification(10);
    }

    /**
     * Counts rows of any Realm model by its "language" field, so every type passed in must have
     * one.
     */
    private static long count(Class<? extends io.realm.RealmModel> type, String language) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(type).equalTo("language", language).count();
        }
    }

    @Test
    public void syncStoresTheLanguagesContentAndReportsProgress() {
        registeredSinceTwoDays();
        List<Integer> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Each progress broadcast adds its value to the list, or -1 when the extra is
                // missing; the test needs only 100 to appear.
                progress.add(intent.getIntExtra("org.meldafen.ecdc.data.sync.progress.PUBLISH_PROGRESS", -1));
            }
        }, new IntentFilter("org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS"));

        runSyncJob(state(true));

        assertTrue(count(ContentPageTheme.class, "eng") > 0);
        assertTrue(count(ContentPageCategory.class, "eng") > 0);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNotNull(ContentPageDao.findPageById(realm, 101)); // the day's activity
            assertNotNull(ContentPageDao.findPageById(realm, 107)); // a poster, in the resources
            assertNotNull(MessageQueries.findMessageById(realm, 1));
        }
        // Only English was asked for, so no Afrikaans pages may be stored.
        assertEquals(0, count(ContentPage.class, "afr"));
        try (Realm realm = Realm.getDefaultInstance()) {
            ContentPage story = ContentPageDao.findPageById(realm, 105);
            // Every image the story page lists must exist as a file in the page's local image
            // folder, named through sanitizeFileName; the image url serves as the assertion
            // message.
            for (String image : story.getImagesToDownloadAsList()) {
                assertTrue(image, new File(story.getLocalImageFolder(context.getFilesDir().toString()), FileUtils.sanitizeFileName(image)).isFile());
            }
            // The first media file of page 101 must exist at the audio path built from the page id
            // and the file's url.
            String audio = ContentPageDao.findPageById(realm, 101).getMediaFilesAsList().get(0);
            assertTrue(new File(ContentPageUtils.getAudioPath(context, 101, audio)).isFile());
        }
        // At the end the service is no longer running, progress reached 100 and the sync
        // notification has been removed.
        assertFalse(SyncJobIntentService.isRunning());
        assertTrue(progress.contains(100));
        assertNull(syncNotification());
    }

    @Test
    public void syncWithoutContentStartDateStoresNothing() {
        app.registeredUser();
        runSyncJob(state(true));
        assertEquals(0, count(ContentPage.class, "eng"));
        assertFalse(SyncJobIntentService.isRunning());
    }

    @Test
    public void backgroundSyncAsksFirstAndAcceptingQueuesTheSync() throws Exception {
        registeredSinceTwoDays();
        // A background run (userInitiated false) stores no pages and instead posts the prompt on
        // the download channel with two actions.
        runSyncJob(state(false));

        assertEquals(0, count(ContentPage.class, "eng"));
        Notification prompt = syncNotification();
        assertNotNull(prompt);
        assertEquals("CHANNEL_DOWNLOAD_PROGRESS", prompt.getChannelId());
        assertEquals(2, prompt.actions.length);

        // Action 0 accepts: after sending it and idling, the scheduler must hold job 8723.
        prompt.actions[0].actionIntent.send();
        AppTestRule.idle(0);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(8723));
    }

    @Test
    public void cancellingThePromptRemovesIt() throws Exception {
        registeredSinceTwoDays();
        runSyncJob(state(false));
        // Action 1 cancels: after it, notification 10 must be gone.
        syncNotification().actions[1].actionIntent.send();
        AppTestRule.idle(0);
        assertNull(syncNotification());
    }

    /** Y4, Y6: bookmarks and ratings made on the device reach the server with the next sync. */
    @Test
    public void syncSendsTheDevicesBookmarksAndRatings() {
        registeredSinceTwoDays();
        runSyncJob(state(true));
        try (Realm realm = Realm.getDefaultInstance()) {
            // A bookmark on page 105 and a rating on page 101 are made on the device between two
            // syncs; the second sync must send them and clear their dirty flags.
            BookmarkSyncHelper.toggleBookmark(realm, ContentPageDao.findPageById(realm, 105));
            SavedStates.rateItem(realm, SavedStates.getOrCreateSavedState(realm, 101), UserRating.GOOD, 0, context);
        }

        runSyncJob(state(true));
        // The test polls until the bookmark of group 5 is no longer dirty before it queries the
        // server, since the server is only read after that point.
        AppTestRule.waitUntil(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return !BookmarkQueries.findByGroupId(realm, 5).isDirty();
            }
        });

        // These reads go straight to the server with the user's token, so they show what the
        // server holds, not the device's copy.
        assertTrue(server("GET", "v2/bookmarks").contains("\"group\":5"));
        // The state query for English, day 1, with a count of 10 must return page 101 first,
        // carrying the id of GOOD as its rating.
        JsonObject rating = JsonParser.parseString(server("GET", "state/content?languages=eng&day=1&count=10"))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(101, rating.get("id").getAsInt());
        assertEquals(UserRating.GOOD.getId(), rating.get("rating").getAsInt());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertFalse(SavedStateQueries.findByPageId(realm, 101).isDirty());
        }
    }

    /** Y5, Y7: bookmarks and ratings the server holds (from another device) come down with a sync. */
    @Test
    public void syncTakesTheServersBookmarksAndRatings() {
        registeredSinceTwoDays();
        // Before the sync the server gets a bookmark for group 7 and a viewed, rated state for
        // page 106; the sync must store both as not dirty.
        server("PUT", "v2/bookmark/7");
        server("PUT", "state/content", "[{\"id\":106,\"rating\":1,\"viewed\":true,\"ts\":1000}]");

        runSyncJob(state(true));

        try (Realm realm = Realm.getDefaultInstance()) {
            assertFalse(BookmarkQueries.findByGroupId(realm, 7).isDirty());
            SavedState rating = SavedStateQueries.findByPageId(realm, 106);
            assertTrue(rating.isViewed());
            assertFalse(rating.isDirty());
        }
    }

    /** Y19: a language the user dropped loses its content and files at the next sync. */
    @Test
    public void syncRemovesTheContentOfDroppedLanguages() {
        registeredSinceTwoDays();
        // Both the profile and the SyncState list Afrikaans for the first run, which stores
        // Afrikaans pages and an audio directory for page 201.
        setLanguages("eng", "afr");
        SyncState both = state(true);
        both.setUserLanguages(java.util.Arrays.asList("eng", "afr"));
        runSyncJob(both);
        assertTrue(count(ContentPage.class, "afr") > 0);
        File afrikaansAudio = new File(ContentPageUtils.getAudioDir(context, 201));
        assertTrue(afrikaansAudio.isDirectory());

        // The second run lists English only: Afrikaans pages, messages and themes and page 201's
        // audio directory must go, while English pages stay.
        setLanguages("eng");
        runSyncJob(state(true));
        assertEquals(0, count(ContentPage.class, "afr"));
        assertEquals(0, count(Message.class, "afr"));
        assertEquals(0, count(ContentPageTheme.class, "afr"));
        assertFalse(afrikaansAudio.exists());
        assertTrue(count(ContentPage.class, "eng") > 0);
    }

    /** Y19: a page's audio that the server's new version of the page no longer has is deleted. */
    @Test
    public void syncDeletesAudioThePagesNewVersionDropped() throws IOException {
        registeredSinceTwoDays();
        runSyncJob(state(true));
        // An extra audio url is added to page 101's media list and its file is created, so that
        // file exists only because of this local change.
        String dropped = app.url + "media/old.wav";
        File droppedFile = new File(ContentPageUtils.getAudioPath(context, 101, dropped));
        assertTrue(droppedFile.createNewFile());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                ContentPage page = ContentPageDao.findPageById(r, 101);
                page.realmSet$mediaFiles(page.realmGet$mediaFiles() + "," + dropped);
            });
        }
        // With the last-modified mark for English cleared, the next sync takes the server's
        // version of page 101, which lacks old.wav; that file must be deleted while the first
        // audio file stays.
        AppPrefs.LastModifiedPrefs.clearLanguage(context, "eng");

        runSyncJob(state(true));
        assertFalse(droppedFile.exists());
        try (Realm realm = Realm.getDefaultInstance()) {
            String kept = ContentPageDao.findPageById(realm, 101).getMediaFilesAsList().get(0);
            assertTrue(new File(ContentPageUtils.getAudioPath(context, 101, kept)).isFile());
        }
    }

    /**
     * Writes the given languages into the default profile inside a transaction, before a sync
     * reads them.
     */
    private static void setLanguages(String... languages) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> UserProfileQueries.findDefaultProfile(r).setLanguagesFromList(java.util.Arrays.asList(languages)));
        }
    }

    private String server(String method, String path) {
        // GET sends no body; any other method gets an empty body, since OkHttp refuses a PUT or
        // POST without one.
        return server(method, path, method.equals("GET") ? null : "");
    }

    private String server(String method, String path, String json) {
        // A new plain OkHttpClient has none of the app's interceptors, so the Authorization header
        // is built here from ApiClient.userAuthToken.
        Request request = new Request.Builder().url(app.url + path).header("Authorization", "Bearer " + ApiClient.userAuthToken)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A response outside 2xx fails with the method and path as the message; an IOException
            // is rethrown as AssertionError so callers need not declare it.
            assertTrue(method + " " + path, response.isSuccessful());
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
