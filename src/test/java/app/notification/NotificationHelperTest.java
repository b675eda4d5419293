/*
 * Checks that starting the app, with the default profile's legal agreement accepted, and then
 * opening the activity the splash starts, registers exactly three notification channels. It also
 * checks that the download channel has the expected name and low importance.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import app.data.realm.UserProfileQueries;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Y21: the login screen sets up the three notification channels the app posts on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void loginScreenCreatesTheChannels() {
        // No user is logged in here; only the consent flag is stored before the launch.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> UserProfileQueries.findDefaultProfile(r).setIsLegalAgreementConsentGiven(true));
        }
        // launch runs the splash for 3 s of looper time; next then creates, starts and resumes the
        // activity the splash asked for.
        AppTestRule.next(app.launch());

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(3, manager.getNotificationChannels().size());
        assertEquals("Downloads", manager.getNotificationChannel("CHANNEL_DOWNLOAD_PROGRESS").getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("CHANNEL_DOWNLOAD_PROGRESS").getImportance());
        assertNotNull(manager.getNotificationChannel("CHANNEL_CONTENT"));
        assertNotNull(manager.getNotificationChannel("CHANNEL_MESSAGES"));
    }
}
