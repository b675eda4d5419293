/*
 * Robolectric tests that take the splash activity from application start through routing, its
 * timed animation, the agreement dialog and links into the app, and that test the link resolver
 * alone. The AppTestRule field sets up each case: it updates the stored user and profile, and its
 * launch method returns a started SplashActivity. The shownDialog and started helpers turn "what
 * did the splash show or open" into assertions. Tests that pause ShadowChoreographer and set a 16
 * ms frame delay build the splash themselves, so its animation advances only as far as
 * AppTestRule.idle lets time pass.
 */
package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.profile;
import static org.meldafen.ecdc.AppTestRule.update;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

import deeplink.NavigationResolver;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.common.CircularProgressBar;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;
import org.meldafen.ecdc.ui.register.RegisterActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Besides being the test rule, this field launches the splash, and registeredUser() puts the
     * profile in the state from which the splash routes to MainActivity.
     */
    @Rule
    public AppTestRule start = new AppTestRule();

    /**
     * Fails unless the latest dialog exists and is still showing, so a dismissed dialog fails here
     * even if it was the last one shown.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * Asserts that the splash closed itself, then returns the class it opened;
     * getNextStartedActivity takes the intent off the shadow's queue, so each launch reads its
     * own.
     */
    private static String started(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    /** S1: the application sets up the store, the user and profile and the API clients; the launcher opens the splash. */
    @Test
    public void theAppStartsWithAUserAProfileAndApiClientsAndItsLauncherIsTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EcdcApplication);
        // The package's launch intent proves from the manifest that the splash is the launcher
        // entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.meldafen.ecdc");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // try-with-resources closes this Realm instance; the stored user starts with no server
        // login and the default profile starts in "eng".
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = UserQueries.findCurrentUser(realm);
            assertFalse(user.isAuthenticatedAtServer());
            assertEquals("eng", UserProfileQueries.findDefaultProfile(realm).getCurrentLanguage());
        }
        assertNotNull(EcdcApplication.getApiClient());
        assertNotNull(((EcdcApplication) RuntimeEnvironment.getApplication()).getComponent());
    }

    /** S2: no server login goes to login, a registered profile to the main screen, else to registration. */
    @Test
    public void theSplashRoutesByLoginAndRegistration() {
        // Consent is given first so the splash routes at once instead of showing the agreement
        // dialog, which the S3 to S5 tests see when consent is absent.
        update(r -> UserProfileQueries.findDefaultProfile(r).setIsLegalAgreementConsentGiven(true));
        // Without an auth token the route is login, even though consent is given.
        assertEquals(LoginActivity.class.getName(), started(start.launch()));

        // With a token but no registration the route is registration.
        update(r -> UserQueries.findCurrentUser(r).setAuthToken("server-token"));
        assertEquals(RegisterActivity.class.getName(), started(start.launch()));

        start.registeredUser();
        assertEquals(MainActivity.class.getName(), started(start.launch()));

        // Left by Back before its end (frames paced as on a device), the splash opens nothing.
        ShadowChoreographer.setPaused(true);
        // A 16 ms frame delay gives about 60 frames a second, so idle time turns into frames as it
        // would on a device.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Built here rather than through launch so that the paused choreographer is in force from
        // onCreate on.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class, AppTestRule.launcherIntent()).setup().get();
        left.onBackPressed();
        // 3000 ms is well past the 2200 ms after which S3 finds the animation finished, so a route
        // would have started by now if Back had not stopped it.
        AppTestRule.idle(3000);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /** S3: the custom splash runs its progress and swaps the centre image, then asks for the agreement. */
    @Test
    public void theCustomSplashRunsItsProgressAndCentreAnimationThenAsksForTheAgreement() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The choreographer is paused, so nothing moves until the idle calls below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, AppTestRule.launcherIntent()).setup().get();
        ImageView centre = splash.findViewById(R.id.image_center);
        // Kept only for a reference comparison after the animation.
        Object firstImage = centre.getDrawable();
        AppTestRule.idle(1000);
        // A value strictly between 0 and 1 after 1000 ms shows the bar is running and not yet
        // full.
        float progress = ((CircularProgressBar) splash.findViewById(R.id.progress_bar_custom)).progress;
        assertTrue("progress " + progress, progress > 0f && progress < 1f);
        // Mid-animation the agreement dialog has not appeared yet.
        assertNull(ShadowDialog.getLatestDialog());

        // 1000 + 1200 = 2200 ms in total, enough for the animation to end and the dialog to show.
        AppTestRule.idle(1200);
        // Compares by reference: the centre view now holds a different drawable object.
        assertTrue(centre.getDrawable() != firstImage);
        TextView title = shownDialog().findViewById(R.id.dialog_title);
        assertTrue(title.getText().toString().contains("ECDC"));
    }

    /** S4: agreeing (with marketing consent) stores both on the profile and routes on. */
    @Test
    public void agreeingStoresTheConsentAndRoutesToLogin() {
        // The default profile has no legal consent, so the splash shows the agreement dialog.
        SplashActivity splash = start.launch();
        Dialog agreement = shownDialog();
        ((CheckBox) agreement.findViewById(R.id.checkbox_marketing_consent)).setChecked(true);
        agreement.findViewById(R.id.button_agree).performClick();

        UserProfile profile = profile();
        assertTrue(profile.isLegalAgreementConsentGiven());
        assertTrue(profile.isMarketingConsentGiven());
        // The user has no auth token, so after agreeing the route is login.
        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    /** S5: declining stores nothing and offers the agreement again. */
    @Test
    public void decliningStoresNothingAndAsksAgain() {
        SplashActivity splash = start.launch();
        Dialog first = shownDialog();
        first.findViewById(R.id.button_disagree).performClick();

        // Disagree closes the dialog without writing consent or opening a screen.
        assertFalse(first.isShowing());
        assertFalse(profile().isLegalAgreementConsentGiven());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The terms button stays visible after declining and is the way back to the agreement.
        View again = splash.findViewById(R.id.button_terms_and_conditions);
        assertEquals(View.VISIBLE, again.getVisibility());
        again.performClick();
        // Reference inequality shows a new dialog was built rather than the declined one reopened.
        assertTrue(shownDialog() != first);
    }

    /** S6: the agreement's links open the Terms and Conditions and the Privacy Policy. */
    @Test
    public void theAgreementLinksOpenTheTermsAndThePrivacyPolicy() {
        start.launch();
        TextView message = shownDialog().findViewById(R.id.dialog_message);
        // The message's whole text is searched for links; the first must open the terms and the
        // second the privacy policy.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(message);
        // Each link opens its own dialog with a WebView, and the URL it loaded must equal the
        // online address string resource.
        WebView terms = shownDialog().findViewById(R.id.webview_legal_agreement);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.legal_agreement_terms_and_conditions_online),
                shadowOf(terms).getLastLoadedUrl());
        // Closes the terms dialog before the second link is tapped.
        shownDialog().dismiss();
        links[1].onClick(message);
        WebView policy = shownDialog().findViewById(R.id.webview_legal_agreement);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.legal_agreement_privacy_policy_online),
                shadowOf(policy).getLastLoadedUrl());
    }

    /** S7: a link into the app reaches the main screen as a navigation request, which opens its screen. */
    @Test
    public void aDeepLinkIsHandedToTheMainScreenAsANavigationRequest() {
        start.registeredUser();
        // The view intent goes through the splash; AppTestRule.next yields the MainActivity it
        // started, carrying the request under PARAM_OPEN_APP_NAV_REQUEST.
        MainActivity main = AppTestRule.next(start.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ecdc://app/messages"))));
        NavigationRequest request = main.getIntent().getParcelableExtra("PARAM_OPEN_APP_NAV_REQUEST");
        assertEquals(Screen.MESSAGES, request.getScreen());
        // 500 ms lets the main screen act on the request before the navigator's current index is
        // checked.
        AppTestRule.idle(500);
        assertEquals(Screen.MESSAGES.getId(), main.navigator.getCurrentNavIndex());
    }

    /** The links the resolver accepts, and those it drops. */
    @Test
    public void theResolverReadsScreensAndDaysOfTheAppsOwnLinksOnly() {
        NavigationResolver resolver = new NavigationResolver(RuntimeEnvironment.getApplication(), "eng");
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(Screen.BOOKMARKS, resolver.resolve(realm, "ecdc://app/bookmarks").getScreen());
            // Upper-case scheme and host still resolve, so matching ignores case; "day/3" gives a
            // single content page with depth 3.
            NavigationRequest day = resolver.resolve(realm, "ECDC://APP/day/3");
            assertEquals(Screen.CONTENT_PAGE_SINGLE, day.getScreen());
            assertEquals(3, day.getDepth());
            // A page id the resolver cannot resolve gives null rather than a fallback screen.
            assertNull(resolver.resolve(realm, "ecdc://app/page/999"));
            assertNull(resolver.resolve(realm, "ecdc://app/nowhere"));
            // Another scheme, and below an empty path, are both rejected.
            assertNull(resolver.resolve(realm, "https://app/messages"));
            assertNull(resolver.resolve(realm, "ecdc://app/"));
        }
    }
}
