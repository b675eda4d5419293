/*
 * Checks two behaviours of screens that need a login. With no user stored, creating
 * RegisterActivity finishes it and starts LoginActivity. For a registered user, the main screen's
 * About item shows a dialog containing the user's full name, the server's user id and the app
 * version.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import io.realm.Realm;

import app.data.realm.UserQueries;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.register.RegisterActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatedActivityTest {
    @Rule
    public AppTestRule start = new AppTestRule();

    /** S8: a screen that needs a login sends a user without one to login. */
    @Test
    public void aScreenThatNeedsALoginSendsAUserWithoutOneToLogin() {
        // Only onCreate runs, which is enough for the activity to finish and to ask for the login
        // screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).create().get();
        assertTrue(register.isFinishing());
        // nextStarted passes over intents that have no component, so an intent meant for another
        // app cannot hide the one for login.
        assertEquals(LoginActivity.class.getName(), AppTestRule.nextStarted(register).getComponent().getClassName());
    }

    /** S8: the About dialog names the user, the server's id for them and the app's version. */
    @Test
    public void theAboutDialogNamesTheUserAndTheVersion() {
        // registeredUser stores the user, launch runs the splash, and next builds the MainActivity
        // the splash started.
        MainActivity main = AppTestRule.next(start.registeredUser().launch());
        main.navView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AppTestRule.idle(500);

        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        String text = ((TextView) about.findViewById(android.R.id.message)).getText().toString();
        int userId;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The id is read from Realm, where registeredUser stored the id the backend returned
            // at login, so the test does not fix its value.
            userId = UserQueries.findCurrentUser(realm).getServerUserId();
        }
        // The full dialog text is the failure message, so a missing part can be seen in context.
        assertTrue(text, text.contains("Thandi Mokoena") && text.contains("User id: " + userId) && text.contains("Version: 1.0"));
    }
}
