/*
 * Checks the analytics path from a user action to the server upload under Robolectric, with
 * AppTestRule supplying the registered user and the idle helpers. A rating is first held in
 * EventQueue's in-memory pendingEvents list. Showing a push message through
 * EcdcFirebaseMessagingService stores its own event and, as the first test checks, leaves the
 * rating in Realm with both times set. The second test stores events through push messages, turns
 * on the app's sync account, runs the adapter that SyncAdapterService exposes, and checks what is
 * left in Realm and the job that is scheduled afterwards.
 */
package org.meldafen.ecdc.data.anal.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import analytics.EventQueue;
import app.analytics2.AnalyticsEvent;
import app.content2.SavedStates;
import app.data.realm.ContentPageDao;
import app.data.realm.UserProfileQueries;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.realm.Realm;

import java.util.Collections;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.fcm.EcdcFirebaseMessagingService;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AN1, AN2, Y18: analytics events are logged, and the account's sync adapter uploads them. */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterServiceTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * The Robolectric application, used here for the sync account, the string resources that name
     * its type and authority, and the JobScheduler.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts AnalyticsEvent rows in the default Realm; try-with-resources closes the instance so
     * no Realm stays open between assertions.
     */
    private static long storedEvents() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(AnalyticsEvent.class).count();
        }
    }

    /** A push message is shown: its SHOWN event is stored, with a row sequence. */
    private void showPushMessage() {
        // The intent carries the action FirebaseMessagingService dispatches on, with type "9", the
        // plain message type that is both stored and shown in EcdcFirebaseMessagingServiceTest.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("type", "9").putExtra("title", "Hello").putExtra("message", "Welcome");
        // startCommand(0, 1) delivers the intent with start id 1; idle(0) then runs the posted
        // work, so the event is in Realm before the caller counts rows.
        Robolectric.buildService(EcdcFirebaseMessagingService.class, push).create().startCommand(0, 1);
        AppTestRule.idle(0);
    }

    @Test
    public void ratingIsQueuedWithItsFieldsAndStoredWithTheNextNotification() {
        app.registeredUser();
        try (Realm realm = Realm.getDefaultInstance()) {
            ContentPage page = new ContentPage();
            // The page is created with id 101 and language "eng"; the rating's event reports "eng"
            // as its language, as the assertions below check.
            page.realmSet$id(101);
            page.realmSet$language("eng");
            ContentPageDao.savePages(realm, Collections.singletonList(page));
            SavedStates.rateItem(realm, SavedStates.getOrCreateSavedState(realm, 101), UserRating.GOOD, 3, context);
        }
        AnalyticsEvent rating = null;
        // At this point the rating is only queued in memory, so the loop scans pendingEvents and
        // keeps the last event whose item id is 101.
        for (AnalyticsEvent event : EventQueue.getInstance(false).pendingEvents) {
            if (event.getItemId() == 101) rating = event;
        }
        assertNotNull(rating);
        // The expected category, sub-category and action are the codes the queue sets for this
        // rating; the day number 3 is the one passed to rateItem above.
        assertEquals(1, rating.getCategoryId());
        assertEquals(14, rating.getSubCategoryId());
        assertEquals(20, rating.getAction());
        assertEquals(3, rating.getItemDayNumber());
        assertEquals("eng", rating.getLanguage());

        // After a push message is shown, the event for item 101 must be found in Realm with both
        // its event time and its timestamp above zero.
        showPushMessage();
        try (Realm realm = Realm.getDefaultInstance()) {
            AnalyticsEvent stored = realm.where(AnalyticsEvent.class).findAll().stream()
                    .filter(event -> event.getItemId() == 101).findFirst().get();
            assertTrue(stored.getEventTime() > 0);
            assertTrue(stored.getTimestamp() > 0);
        }
    }

    @Test
    public void syncAdapterUploadsTheEventsAndAsksForContent() {
        app.registeredUser();
        try (Realm realm = Realm.getDefaultInstance()) {
            // The profile gets a content start date of today before the upload; the test ends by
            // checking the job the sync schedules.
            realm.executeTransaction(r -> UserProfileQueries.findDefaultProfile(r).setContentStartDate(new Date()));
        }
        // Two pushes store at least two events, so the upload has rows it can drop while keeping
        // one.
        showPushMessage();
        showPushMessage();
        assertTrue(storedEvents() > 1);

        // The app's account: the sync framework runs the adapter of the service it binds.
        Account account = AnalyticsSync.enableSyncAutomatically(context);
        // enableSyncAutomatically must leave exactly one account of the configured type and
        // automatic sync turned on for the configured authority.
        assertEquals(1, AccountManager.get(context).getAccountsByType(context.getString(R.string.config_sync_adapter_account_type)).length);
        assertTrue(ContentResolver.getSyncAutomatically(account, context.getString(R.string.config_sync_adapter_authority)));
        SyncAdapterService service = Robolectric.setupService(SyncAdapterService.class);
        // The sync framework reaches the adapter only through this bind, so onBind must return a
        // binder for the SyncAdapter action.
        assertNotNull(service.onBind(new Intent("android.content.SyncAdapter")));
        SyncResult result = new SyncResult();
        // The static adapter is called directly, with a null provider client and a fresh
        // SyncResult, so any failure shows up only as counts in result.stats.
        SyncAdapterService.syncAdapter.onPerformSync(account, new Bundle(), context.getString(R.string.config_sync_adapter_authority), null, result);

        // The three exception counters must add up to zero: any I/O, conflict or parse failure
        // during the upload fails the test.
        assertEquals(0, result.stats.numIoExceptions + result.stats.numConflictDetectedExceptions + result.stats.numParseExceptions);
        // The server answers the highest row sequence it got: the rows before it are dropped and
        // that one is kept as the marker of the next upload.
        assertEquals(1, storedEvents());
        // idle(0) runs the work posted by the sync; the scheduler must then hold job 8723, the
        // same id that accepting the download prompt queues in SyncJobIntentServiceTest.
        AppTestRule.idle(0);
        assertNotNull(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(8723));
    }
}
