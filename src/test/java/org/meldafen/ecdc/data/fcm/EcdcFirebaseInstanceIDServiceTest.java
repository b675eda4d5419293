/*
 * Starts EcdcFirebaseInstanceIDService with the instance-id event and waits until AppPrefs shows
 * whether the server holds the token. With a registered user the flag must turn on; without one, a
 * token stored beforehand must end up cleared.
 */
package org.meldafen.ecdc.data.fcm;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppPrefs;

import com.google.firebase.iid.FirebaseInstanceIdService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Y12: a renewed push token is sent to the server, and the app records that the server has it. */
@RunWith(RobolectricTestRunner.class)
public class EcdcFirebaseInstanceIDServiceTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private static void tokenRenewed() {
        // The send runs in the background, so this only starts the service, and callers poll with
        // AppTestRule.waitUntil.
        Robolectric.buildService(EcdcFirebaseInstanceIDService.class,
                new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1);
    }

    @Test
    public void renewedTokenIsSent() {
        app.registeredUser();
        tokenRenewed();
        AppTestRule.waitUntil(() -> AppPrefs.FcmTokenPrefs.hasFcmToken(context));
    }

    @Test
    public void tokenRefusedBeforeSignInIsNotRecorded() {
        // Storing "old" first makes the flag true, so the wait below shows that the refused send
        // clears it, not merely that it was never set.
        AppPrefs.FcmTokenPrefs.setFcmToken(context, "old");
        tokenRenewed();
        AppTestRule.waitUntil(() -> !AppPrefs.FcmTokenPrefs.hasFcmToken(context));
    }
}
