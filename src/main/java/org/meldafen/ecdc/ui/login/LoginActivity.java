/*
 * Runs the Google sign-in screen and, once sign-in and the profile fetch succeed, opens the main
 * screen for registered users or registration for everyone else. Control goes from onCreate to
 * checkPlayServicesAndSignIn, startLogin and beginSignIn, which launches the helper's sign-in. The
 * result returns through onActivityResult to the helper, which calls back onSuccess or
 * onSignInFailed; onSuccess fetches the profile and onProfileFetched navigates and finishes. The
 * googleAccountSelectorShowing flag is saved across recreation so a restored activity doesn't
 * start sign-in twice. LoginManager's listener is attached in onStart only while a login is
 * running, and released in onStop.
 */
package org.meldafen.ecdc.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.auth.google.AuthProvider;
import app.auth.google.GoogleAuthManager;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.format.ConnectionChecker;
import app.injection.ComponentSource;
import app.login.LoginListener;
import app.login.LoginManager;
import app.notification.NotificationHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.ui.base.AuthenticatedActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatDelegate;

import signin.ProfileListener;
import signin.SignInCallback;

import app.dialog.AlertDialogBuilder;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.register.RegisterActivity;

/**
 * Activity to handle log in.
 */
public class LoginActivity extends AuthenticatedActivity implements SignInCallback,
		LoginListener,
		ProfileListener
{

	//Required by "ButterKnife" to attach the layout.
	@BindView(org.meldafen.ecdc.R.id.root_view)
	public ViewGroup rootView;
	@BindView(org.meldafen.ecdc.R.id.progress_bar)
	public ProgressBar progressBar;
	@BindView(org.meldafen.ecdc.R.id.text_title)
	public TextView textLoginQuestion;
	@BindView(org.meldafen.ecdc.R.id.button_continue)
	public Button buttonContinue;

	/**
	 * Created lazily by ensureSignInHelper, which every use calls first, except the null-checked
	 * signOut calls.
	 */
	public AuthProvider signInHelper;
	/**
	 * Passed on unchanged to LoginManager.login.
	 */
	public ApiClientJson apiClient;

	/**
	 * Set once in onCreate; onStart and checkPlayServicesAndSignIn read it but never recompute it.
	 */
	public boolean playServicesAvailable;
	/**
	 * True from beginSignIn until the result reaches onActivityResult; it is saved and restored
	 * with the instance state.
	 */
	public boolean googleAccountSelectorShowing = false;
	/**
	 * Built by the first onError and kept for later errors.
	 */
	public Dialog errorDialog;

	static {
		// Runs once when the class loads, before any instance inflates its layout, enabling
		// AppCompat's vector drawables from resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	private void hideProgressIfActive() {
		// Skipped once finish() has been called, as it has by the time the delayed call from
		// onProfileFetched fires.
		if (!isFinishing()) {
			setProgressVisible(false);
		}
	}

	private void hideLoginQuestion() {
		textLoginQuestion.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoginReset() {
		//Show the login controls again.
		resetLoginUi();
		onLoginIdle();
	}

	@Override
	public boolean requiresAuthentication() {
		return false;
	}

	public final void checkPlayServicesAndSignIn() {
		if (playServicesAvailable) {
			// The spinner stays up only if LoginManager already reports a login in progress.
			setProgressVisible(LoginManager.getInstance().isLoggingIn());
			setQuestionVisible(false);
			startLogin();
		} else {
			setQuestionVisible(true);
			setProgressVisible(false);
			// Without Play services no sign-in starts, and the question text shows the error
			// instead.
			textLoginQuestion.setText(StringResourceIds.play_services_error);
		}
	}

	@Override
	public void onLoginRequested(int apiVersion, String userId, String password) {
		onLoginIdle();
		disableContinueButton();
		textLoginQuestion.setText(getString(StringResourceIds.sign_in_question_wait));
		setQuestionVisible(true);

		// The activity is passed both as context and as listener, so LoginManager's results come
		// back to this class's LoginListener methods.
		LoginManager.getInstance().login(getRealm(), this, apiClient, apiVersion, userId, password, this);
	}

	public final void setContinueEnabled(boolean value) {
		// Clickable is set along with enabled, so the button neither looks active nor reacts.
		buttonContinue.setEnabled(value);
		buttonContinue.setClickable(value);
	}

	public final void ensureSignInHelper() {
		if (signInHelper == null) {
			signInHelper = new GoogleAuthManager(this, this);
		}
		// A helper with no signed-in account is disconnected before each use.
		if (!signInHelper.isSignedIn()) {
			signInHelper.disconnect();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Only this request code is handled; any other result just reaches super.
			case 988:
				// Continue stays disabled while the helper processes the result and reports
				// through onSuccess or onSignInFailed.
				setContinueEnabled(false);
				// Cleared here so a later recreation may start sign-in again.
				googleAccountSelectorShowing = false;

				ensureSignInHelper();
				signInHelper.onSignInResult(this, requestCode, resultCode, data, this);

				break;
		}
	}

	@Override
	public void onSignInFailed(int errorCode) {
		onError(errorCode);
		onLoginIdle();
	}

	@Override
	public void onError(int errorNumber) {
		// Nothing is built or shown while the activity is finishing.
		if (errorDialog == null && !isFinishing()) {
			errorDialog = new AlertDialogBuilder(this, getString(StringResourceIds.login_error_google))
					.setTitle(StringResourceIds.login_error)
					.create();
		} else if (errorDialog != null && !errorDialog.isShowing() && !isFinishing()) {
			errorDialog.show();
		}

		// Signs out and puts back the continue button, which hides the progress bar, before the
		// user check below.
		cancelPendingSignIn(false);
		setContinueEnabled(true);

		// A user already authenticated at the server leaves this screen; anyone else gets the
		// sign-in question and the continue button to retry.
		User currentUser = UserQueries.findCurrentUser(getRealm());
		if (currentUser != null && currentUser.isAuthenticatedAtServer()) {
			finish();
		} else {
			setContinueVisible(true);
			setQuestionVisible(true);
			textLoginQuestion.setText(getString(StringResourceIds.sign_in_question));
		}
	}

	public void resetLoginUi() {
		// cancelPendingSignIn(false) hides the question, and the last line here shows it again.
		cancelPendingSignIn(false);
		setContinueEnabled(true);
		setContinueVisible(true);
		setQuestionVisible(true);
	}

	// Loads the user's profile details.

	@Override
	public void onSuccess() {
		ensureSignInHelper();
		// The profile request uses the application context, and this activity receives
		// onProfileFetched.
		signInHelper.retrieveProfileDetails(getApplicationContext(), this);
	}

	/**
	 * With keepProgressUi true, the progress bar and question are left as they are and the spinner
	 * is hidden one second later. With false, the continue button is shown, which hides the
	 * progress bar, and the question is hidden.
	 */
	public final void cancelPendingSignIn(boolean keepProgressUi) {
		if (signInHelper != null) {
			signInHelper.signOut();
		}
		if (keepProgressUi) {
			final LoginActivity context = this;
			//Hide the progress indicator after a second
			new Handler().postDelayed(
					() -> context.hideProgressIfActive(),
					1000
			);
		} else {
			setContinueVisible(true);
			setQuestionVisible(false);
		}
	}

	@Override
	public void onProfileFetched(boolean success) {
		// Keeps the spinner up while the next screen starts.
		cancelPendingSignIn(true);
		setContinueEnabled(false);
		navigateAfterLogin();
		// finish() runs right after startActivity, so Back doesn't return to this screen.
		finish();
	}

	public void disableContinueButton() {
		setContinueEnabled(false);
	}

	public final void navigateAfterLogin() {
		Class activityToLaunch;
		// Reads the registered flag from the default profile in Realm.
		boolean userIsRegistered = UserProfileQueries.findDefaultProfile(getRealm()).isRegistered();
		if (userIsRegistered) {
			//User has registered previously - resume app
			activityToLaunch = MainActivity.class;
		} else {
			//User has not completed registration
			activityToLaunch = RegisterActivity.class;
		}

		startActivity(new Intent(this, activityToLaunch));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//The first step is to inject the dependencies.
		((ComponentSource) getApplicationContext()).getComponent().inject(this);
		//Then call super.onCreate.
		super.onCreate(savedInstanceState);

		//Restore the acct selector state if exists.
		googleAccountSelectorShowing =
				savedInstanceState != null &&
						savedInstanceState.getBoolean("PARAM_SAVED_GOOGLE_ACCOUNT_SELECTOR_SHOWING");

		//Check play services flag
		playServicesAvailable = checkPlayServices(false);

		//Set up the view.
		setContentView(LayoutIds.login_activity);

		//Use "ButterKnife" to bind the view.
		ButterKnife.bind(this);

		//Start the sign in only if the account selector is not already showing.
		setContinueEnabled(true);
		// Hides the button and shows the progress bar until sign-in settles.
		setContinueVisible(false);

		// A restored activity whose selector was open waits for onActivityResult instead of
		// starting another sign-in.
		if (!googleAccountSelectorShowing) {
			checkPlayServicesAndSignIn();
		}

		// Creates the notification channels each time this activity is created.
		NotificationHelper fcmHelper = new NotificationHelper();
		fcmHelper.createChannels(this);
	}

	@OnClick(org.meldafen.ecdc.R.id.button_continue)
	public void onGoogleLoginClicked() {
		// Retries the whole flow, including the connectivity check.
		startLogin();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//Store the account selector state so the selector is not launched again on restore
		outState.putBoolean("PARAM_SAVED_GOOGLE_ACCOUNT_SELECTOR_SHOWING", googleAccountSelectorShowing);
	}

	@Override
	public void onStart() {
		super.onStart();
		ensureSignInHelper();

		// A login started before this activity was recreated keeps running in LoginManager. This
		// instance attaches as its listener, shows the spinner and hides the question at once,
		// without animation.
		if (LoginManager.getInstance().isLoggingIn()) {
			//Wait for the running login to complete
			LoginManager.getInstance().setListener(this);
			setProgressVisible(true);
			animateQuestionVisibility(false, false);
			setContinueEnabled(false);

		} else if (!playServicesAvailable) {
			//Play services were unavailable - check again
			checkPlayServicesAndSignIn();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (signInHelper != null) {
			// Signs the helper out on each stop.
			signInHelper.signOut();
		}

		// Clears the listener only if it is still this activity, so a listener set by another
		// instance is kept.
		if (LoginManager.getInstance().getListener() == this) {
			LoginManager.getInstance().setListener(null);
		}
	}

	public final void setContinueVisible(boolean value) {
		// The progress bar and continue button are shown as opposites: when the button shows, the
		// spinner hides, and vice versa.
		setProgressVisible(!value);
		buttonContinue.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
	}

	public final void setProgressVisible(boolean value) {
		// Does nothing while the progress bar field is null.
		if (progressBar != null) {
			progressBar.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public final void setQuestionVisible(boolean value) {
		animateQuestionVisibility(value, true);
	}

	public final void animateQuestionVisibility(boolean value, boolean useAnimation) {
		// There are three cases. An animated hide of a visible question fades alpha to 0 and sets
		// INVISIBLE at the end, on API 16 and up where withEndAction exists. An animated show of
		// an INVISIBLE question sets VISIBLE and fades alpha back to 1, undoing an earlier
		// fade-out. Anything else sets the visibility directly without touching alpha.
		if (useAnimation && (!value) && (textLoginQuestion.getVisibility() == View.VISIBLE) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
			final LoginActivity context = this;
			textLoginQuestion.animate()
					.alpha(0.0f)
					.withEndAction(() -> context.hideLoginQuestion())
					.start();
		} else if (useAnimation && value && (textLoginQuestion.getVisibility() == View.INVISIBLE)) {
			// Show it immediately for the "enter" animation, then fade in
			textLoginQuestion.animate()
					.alpha(1.0f)
					.start();
			// Set right after the animation starts, so the view is visible while alpha rises.
			textLoginQuestion.setVisibility(View.VISIBLE);
		} else {
			textLoginQuestion.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void beginSignIn(int apiVersion) {
		setProgressVisible(true);
		setQuestionVisible(false);
		// Set before the selector launches, so onSaveInstanceState records it if the activity is
		// recreated while the selector is open.
		googleAccountSelectorShowing = true;
		ensureSignInHelper();
		// The result comes back through onActivityResult.
		signInHelper.startSignIn(this);
	}

	public final void startLogin() {
		// Offline, no sign-in starts, and onLoginReset restores the continue button and question
		// for a retry.
		if (ConnectionChecker.isOnline(this)) {
			setContinueEnabled(false);
			ensureSignInHelper();
			beginSignIn(2);
		} else {
			//Not connected to network - display alert dialog
			new AlertDialogBuilder(this, getString(StringResourceIds.login_error_internet))
					.setTitle(StringResourceIds.login_error_internet_title)
					.create();
			onLoginReset();
		}
	}

	public void onLoginIdle() {}
}
