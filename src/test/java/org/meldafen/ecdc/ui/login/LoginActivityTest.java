/*
 * Tests the login screen's Google sign-in flow under Robolectric. Each test marks the legal
 * agreement as accepted in the stored default profile, then launches the app, which leaves
 * LoginActivity waiting on a sign-in requested for a result. Helpers pop that request from the
 * shadow activity and feed a result back, after which the tests check the server login, the stored
 * user and profile, the button and title, and any dialog on screen. Play services availability is
 * a static setting, so it is reset after every test, and loss of network is set on the shadow
 * connectivity manager before launch.
 */
package org.meldafen.ecdc.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.realm.Realm;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.meldafen.ecdc.ui.register.RegisterActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public AppTestRule start = new AppTestRule();

    /**
     * setAvailability changes global state; resetting it to SUCCESS after each test keeps the
     * missing-services case from leaking into later tests.
     */
    @After
    public void playServicesBack() {
        GoogleApiAvailability.setAvailability(ConnectionResult.SUCCESS);
    }

    /** From the start: the agreement accepted, the app asks for a Google account at once. */
    private LoginActivity openLogin() {
        // The flag is written in a transaction before launch, and the try block closes the Realm
        // instance before the activity opens its own.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> UserProfileQueries.findDefaultProfile(r).setIsLegalAgreementConsentGiven(true));
        }
        return AppTestRule.next(start.launch());
    }

    /** The next Google sign-in the screen asked for (request 988), or null. */
    private static Intent signInRequest(LoginActivity login) {
        ShadowActivity.IntentForResult started;
        // Pops started-for-result intents one at a time, dropping any with another request code,
        // until the sign-in request or an empty queue; what it skips is consumed, so a later call
        // sees only newer requests.
        do {
            started = shadowOf(login).getNextStartedActivityForResult();
        } while (started != null && started.requestCode != 988);
        return started == null ? null : started.intent;
    }

    private static void answerSignIn(LoginActivity login, int resultCode, Intent answer) {
        Intent signIn = signInRequest(login);
        // Fails at once if the popped request is not a sign-in; with no request at all the
        // dereference throws instead.
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signIn.getAction());
        // Delivers the result as if the sign-in activity had returned it to the login screen.
        shadowOf(login).receiveResult(signIn, resultCode, answer);
    }

    /** The message of the dialog on screen, or null when none shows. */
    private static String shownMessage() {
        Dialog dialog = MainScreen.dialog();
        // android.R.id.message is the view where an alert dialog places its message text.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** L1: the account chosen is registered at the server, its profile fetched, and registration opens. */
    @Test
    public void signingInWithGoogleLogsInAtTheServerAndOpensRegistration() {
        LoginActivity login = openLogin();
        answerSignIn(login, Activity.RESULT_OK, GoogleSignInApi.resultIntent(
                new GoogleSignInAccount("g-42", "google-id-token-42", "Thandi Mokoena", "thandi@example.org")));
        // The server login runs off the test thread, so the test waits until the screen finishes
        // before checking what it started.
        AppTestRule.waitUntil(login::isFinishing);

        // nextStarted gives the activity the login screen started; it must be registration.
        assertEquals(RegisterActivity.class.getName(), AppTestRule.nextStarted(login).getComponent().getClassName());
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = UserQueries.findCurrentUser(realm);
            assertTrue(user.isAuthenticatedAtServer());
            assertEquals("g-42", user.getExternalUserId());
            UserProfile profile = UserProfileQueries.findDefaultProfile(realm);
            // The account supplies one full display name; these checks expect it split at the
            // space into first and last name.
            assertEquals("Thandi", profile.getFirstName());
            assertEquals("Mokoena", profile.getLastName());
            assertEquals("eng", profile.getCurrentLanguage());
        }
    }

    /** L2: a cancelled or failed sign-in offers the button again; a second try signs in again. */
    @Test
    public void aCancelledOrFailedSignInOffersTheButtonAgain() {
        LoginActivity login = openLogin();
        View button = login.findViewById(R.id.button_continue);
        // A cancelled result must leave the button visible and enabled, ready for another try.
        answerSignIn(login, Activity.RESULT_CANCELED, GoogleSignInApi.resultIntent(12501));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isEnabled());

        AppTestRule.click(button);
        // An OK result code whose intent carries a status instead of an account still counts as a
        // failure, so the error dialog shows.
        answerSignIn(login, Activity.RESULT_OK, GoogleSignInApi.resultIntent(8));
        assertEquals(login.getString(R.string.login_error_google), shownMessage());
        // The dialog is dismissed so later checks and shownMessage do not see it again.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(login.getString(R.string.sign_in_question), ((TextView) login.findViewById(R.id.text_title)).getText().toString());
        // After the failure the screen neither finishes nor starts anything.
        assertTrue(!login.isFinishing() && AppTestRule.nextStarted(login) == null);

        AppTestRule.click(button);
        // A click after the failure issues a fresh sign-in request.
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signInRequest(login).getAction());
    }

    /** L2: offline, no sign-in starts, the button stays and the offline message shows. */
    @Test
    public void offlineNoSignInStarts() {
        // Null network info makes the app see no connection; it is set before launch because the
        // screen's check runs as it starts.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = openLogin();
        assertNull(signInRequest(login));
        assertEquals(login.getString(R.string.login_error_internet), shownMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // Clicking again while offline repeats the offline message and still starts no sign-in.
        AppTestRule.click(login.findViewById(R.id.button_continue));
        assertNull(signInRequest(login));
        assertEquals(login.getString(R.string.login_error_internet), shownMessage());
        assertEquals(View.VISIBLE, login.findViewById(R.id.button_continue).getVisibility());
    }

    /** L2: without Play services the screen says so and the services' error dialog shows. */
    @Test
    public void withoutPlayServicesTheScreenSaysSo() {
        // Set before launch, since the screen checks availability as it starts; the After method
        // resets it.
        GoogleApiAvailability.setAvailability(ConnectionResult.SERVICE_MISSING);
        LoginActivity login = openLogin();
        assertEquals(login.getString(R.string.play_services_error), ((TextView) login.findViewById(R.id.text_title)).getText().toString());
        assertNull(signInRequest(login));
        // Only that the latest dialog shows is checked, not which dialog class it is.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing());
    }
}
