/*
 * Base activity for screens that need a logged-in user. onCreate may force portrait, opens the
 * default Realm, loads the current user, and sends an unauthenticated user to the login screen
 * before finishing. That Realm is closed in onDestroy, so getRealm is usable only between those
 * two callbacks. stateSaved becomes true in onSaveInstanceState and false again in onStart and
 * onResume, so isStateSaved reports whether state was saved since the last start or resume. The
 * activity also checks Play Services and builds an HTML about dialog.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import app.format.ConnectionChecker;
import app.format.DateFormatter;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.replace.LocalizedStrings;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import app.dialog.AlertDialogBuilder;

import io.realm.Realm;

import java.util.Date;

import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

public abstract class AuthenticatedActivity extends base.AppContext {
    public User user;
    public Realm realm;
    public boolean stateSaved;
    /**
     * Subclasses whose requiresAuthentication returns false skip this check. Otherwise a null
     * user, or one not authenticated at the server, starts LoginActivity and finishes this
     * activity.
     */
    public void checkAuthenticated(User user) {
        if(requiresAuthentication() && (user == null || !user.isAuthenticatedAtServer())) {
            new StringBuilder().append("User authentication required, quitting ").append(this);
            openLogin();
            finish();
        }
    }
    /**
     * Returns true only when the availability result is 0. For any other result it returns false,
     * and it shows the error dialog only if showDialogs is true and the error is user-resolvable.
     */
    public boolean checkPlayServices(boolean showDialogs) {
        com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(this);
        // 0 means the services are available
        if (result != 0) {
            if (availability.isUserResolvableError(result) && showDialogs) {
                // 1972 is the request code of the error dialog
                availability.getErrorDialog(this,
                        result,
                        1972).show();

            }
            return false;
        } else {
            return true;
        }
    }
    public boolean requiresAuthentication() {
        return true;
    }
    public final boolean enforcePortraitOrientation() {
        // Requests portrait only when the support_landscape resource is false and the current
        // orientation is landscape, and returns whether it made that request.
        if(!getResources().getBoolean(ConfigResources.support_landscape)
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public Realm getRealm() {
        return realm;
    }
    public boolean isStateSaved() {
        return stateSaved;
    }
    public final void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
    @SuppressLint("StringFormatInvalid")
    public void showAboutDialog() {
        // Assumes a default profile exists and that user is non-null, because both are
        // dereferenced directly.
        UserProfile userProfile = UserProfileQueries.findDefaultProfile(getRealm());
        String nickname = userProfile.getDisplayName();
        nickname = nickname == null ? getString(StringResourceIds.unknown) : nickname;
        // A server user id of 0 is shown as the unknown string; any other id is converted to text.
        String userId = this.user.getServerUserId() == 0 ? getString(StringResourceIds.unknown) : this.user.getServerUserId() + "";
        // the date is the build time
        String messageTemplate = getString(LocalizedStrings.aboutDialogText(userProfile.getCurrentLanguage()),
                nickname,
                userId,
                ConnectionChecker.getVersionName(this),
                ConnectionChecker.getVersionCode(this),
                new DateFormatter().formatWeekdayDate(new Date(1636454868805L)),
                getString(StringResourceIds.app_schema),
                getString(StringResourceIds.app_host));
        // Debug builds append a blue HTML note, which renders only because setHtmlMessage(true) is
        // set below.
        String message = EcdcApplication.isDebugBuild() ? messageTemplate + "<font color=\"blue\"><br/><br/>This is a " + "DEBUG" + " build.</font>"
                : messageTemplate;
        // The dialog can be dismissed neither by back nor by touching outside it.
        new AlertDialogBuilder(this, message)
                .setTitle(getString(StringResourceIds.about_dialog_title, getString(StringResourceIds.app_name)))
                .setCancelable(false)
                .setHtmlMessage(true)
                .setCanceledOnTouchOutside(false)
                .show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enforcePortraitOrientation();
        // The Realm is opened before the user lookup because findCurrentUser reads from it.
        realm = Realm.getDefaultInstance();
        user = UserQueries.findCurrentUser(getRealm());
        checkAuthenticated(user);
        // Play Services are checked only on a fresh create, so a recreated activity does not show
        // the error dialog again.
        if (savedInstanceState == null) {
            checkPlayServices(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here and in onStart means only a save after the latest start or resume
        // is reported.
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
