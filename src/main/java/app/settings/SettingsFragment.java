/*
 * Settings screen built from an XML preference resource; it forwards each change to a
 * SettingsPresenter and shows dialogs on the presenter's behalf through SettingsView. restoreState
 * creates the presenter, and onCreate opens the Realm that the presenter reads through getRealm.
 * Preference change callbacks go to onPreferenceChange, while stored SharedPreferences changes
 * reach onSharedPreferenceChanged only between onResume and onPause. Account removal moves from a
 * blocking progress dialog to a success dialog and then, once accountRemoved is set, to wiping all
 * app data. The progress state survives pause and resume through a flag in the fragment arguments.
 */
package app.settings;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.dialog.AlertDialogBuilder;
import app.dialog.AppDialog;
import app.prefs.AppPrefs;
import app.resources2.ColorIds;
import app.resources2.Drawable2;
import app.resources2.StringResourceIds;
import app.resources2.XmlResources;
import app.navigation.NavigationHost;
import app.navigation.Screen;
import app.ui.base.BasePreferenceFragment;
import app.ui.base.Presenter;
import app.data.realm.UserProfileQueries;
import app.dialog.NegativeCallback;
import app.dialog.PositiveCallback;

import base.AppContext;

import data.SyncProgressDoneEvent;

import injection.SettingsThemeColors;

import io.realm.Realm;

import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.Ratable;

/**
 * Settings preference screen. It handles both SharedPreferences changes and per-preference change
 * callbacks. The database instance opened in onCreate is closed in onDestroy.
 */
public class SettingsFragment
        extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, NavigationHost, Preference.OnPreferenceChangeListener,
        SettingsView, SettingsThemeColors {

    /**
     * Inflated both at first creation and by each refreshPreferences call.
     */
    public static final int PREFERENCES_RES_ID = XmlResources.settings;

    /**
     * Latest confirm or message dialog; onStop dismisses it so it does not outlive the visible
     * screen.
     */
    public AppDialog pendingDialog;
    /**
     * Set by showRemoveAccountProgress(true); onPause checks whether it is still showing to decide
     * the saved flag.
     */
    public AppDialog removeAccountProgressDialog;
    public Realm realm;
    /**
     * Created in restoreState; every preference callback calls into it.
     */
    public SettingsPresenter presenter;

    /**
     * Read from the arguments in onCreate. When true, onResume opens the languages dialog,
     * language changes pass false as their second argument, and a finished initial sync pops this
     * screen.
     */
    public boolean showLanguageDownloadDialog = false;
    public boolean initialSyncDone = false;
    /**
     * Set once removal has succeeded; onStop then clears app data even if the success dialog was
     * never acknowledged.
     */
    public boolean accountRemoved = false;

    /**
     * Returning true marks the click as handled, so the preference does no default click work; the
     * presenter's reloadView decides what to show.
     */
    private boolean onActivityNotificationTimeClicked(Preference preference) {
        presenter.reloadView();

        return true;
    }

    @Override
    public void showConfirmDialog(
            String message,
            int titleId,
            PositiveCallback positiveCallback,
            NegativeCallback negativeCallback) {

        // Each new dialog is given the previous pendingDialog and then replaces it. onStop dismisses
        // only the one stored last.
        this.pendingDialog = new AlertDialogBuilder(requireContext(), message)
                .setTitle(titleId)
                .setOkText(StringResourceIds.yes)
                .setCancelText(StringResourceIds.cancel)
                .setCancelable(true)
                .setPrevious(this.pendingDialog)
                .setOkListener(positiveCallback)
                .setCancelListener(negativeCallback)
                .show();
    }

    /**
     * Tapping OK on the removal success dialog wipes local data right away instead of waiting for
     * onStop.
     */
    private void onAccountRemoveAcknowledged() {
        clearAppData();
    }

    private void onRetryRequested() {
        this.presenter.onRemoveAccountRequested();
    }

    @Override
    public int getSettingsColor() {
        return ColorIds.colorAppThemeSettings;
    }

    @Override
    public void setInitialSyncDone(boolean initialSyncDone) {
        this.initialSyncDone = initialSyncDone;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.addPreferencesFromResource(PREFERENCES_RES_ID);
    }

    /**
     * Success shows the non-cancelable success dialog; failure offers a retry that runs removal
     * again through the presenter.
     */
    @Override
    public void onRemoveAccountResult(boolean success) {
        if (success) {
            showAccountRemovedDialog();
        } else {
            showRetryDialog(getString(StringResourceIds.settings_remove_account_failed_title),
                    getString(StringResourceIds.settings_profile_remove_account_server_error_message
                    ));
        }
    }

    /**
     * Unlike showConfirmDialog, this dialog is not kept in pendingDialog, so onStop leaves it
     * open.
     */
    @Override
    public void showTitledDialog(String title, String description, PositiveCallback positiver, NegativeCallback negativer) {
        new AlertDialogBuilder(requireContext(), description)

                .setTitle(title)
                .setOkText(StringResourceIds.yes)
                .setCancelText(StringResourceIds.cancel)
                .setCancelable(true)
                .setOkListener(positiver)
                .setCancelListener(negativer)
                .show();
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showMessageDialog(
            String title,
            String message,
            PositiveCallback positiveCallback,
            NegativeCallback negativeCallback) {

        // Chains into pendingDialog the same way showConfirmDialog does, but takes a title string
        // instead of a resource id.
        this.pendingDialog = new AlertDialogBuilder(requireContext(), message)
                .setTitle(title)
                .setOkText(StringResourceIds.yes)
                .setCancelText(StringResourceIds.cancel)
                .setCancelable(true)
                .setPrevious(pendingDialog)
                .setOkListener(positiveCallback)
                .setCancelListener(negativeCallback)
                .show();
    }

    @Override
    public void showRetryDialog(String title, String message) {
        // Only the OK button has a listener: Retry calls onRetryRequested, and No just closes the
        // dialog. The dialog is not stored, so onStop does not dismiss it.
        new AlertDialogBuilder(requireContext(), message)
                .setTitle(title)
                .setOkText(StringResourceIds.retry)
                .setCancelText(StringResourceIds.no)
                .setCancelable(true)
                .setAutoDismiss(
                        true)
                .setOkListener(this::onRetryRequested)
                .show();
    }

    /**
     * On API 19 and later, ActivityManager.clearApplicationUserData wipes the app's data and ends
     * its process; earlier versions run the pm clear shell command for this package. If either
     * call throws, the activity is finished and the stack trace is printed.
     */
    public final void clearAppData() {
        try {
            // clearing app data
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                ((ActivityManager) requireActivity().getApplicationContext()
                        .getSystemService(Activity.ACTIVITY_SERVICE)).clearApplicationUserData(); // note: it has a return value!
            } else {
                String packageName = requireActivity().getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear " + packageName);
            }

        } catch (Exception e) {
            requireActivity().finish();
            e.printStackTrace();
        }
    }

    /**
     * Each key present in the current screen gets this fragment as its change listener; the null
     * check skips keys missing from the XML.
     */
    public void bindPreferenceListeners() {
        PreferenceManager preferenceScreen = getPreferenceManager();
        for (String key : Arrays.asList("PREF_REGISTER_USER_LANGUAGES",
                "PREF_REGISTER_USER_CURRENT_LANGUAGE",
                "PREF_SETTING_NOTIFICATIONS",
                "PREF_SETTING_SYNC_NOTIFICATIONS",
                "PREF_DEVELOPER_SETTINGS"
        )) {
            Preference preference = preferenceScreen.findPreference(key);
            if (preference != null) {
                preference.setOnPreferenceChangeListener(this);
            }
        }

        // The activity notification time also reacts to clicks.
        Preference activityTimePref = preferenceScreen.findPreference(
                "PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        // Clicks go to the presenter. Changes go through onPreferenceChange, where this key falls
        // to the default case, which only stops refreshing.
        if (activityTimePref != null) {
            activityTimePref.setOnPreferenceClickListener(preference -> this.onActivityNotificationTimeClicked(
                    preference));
            activityTimePref.setOnPreferenceChangeListener(this);
        }
    }

    /**
     * Rebuilds the screen from XML so it shows current stored values. addPreferencesFromResource
     * adds to an existing screen if there is one, so the screen is set to null first. The new
     * Preference objects then need bindPreferenceListeners again.
     */
    public void refreshPreferences() {
        // clear the screen before setting the updated options
        setPreferenceScreen(null);
        addPreferencesFromResource(PREFERENCES_RES_ID);
        bindPreferenceListeners();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The hosting activity must implement AppContext, or the cast throws ClassCastException.
        presenter = new SettingsPresenter((AppContext) getActivity(), this);
    }

    /**
     * Persists the state first so that a later onResume restores the same dialog.
     */
    @Override
    public void onRemoveAccountProgress(boolean show) {
        setRemoveAccountFlag(show);
        showRemoveAccountProgress(show);
    }

    /**
     * Sets accountRemoved before showing the dialog. The dialog can be closed only through OK,
     * whose listener clears app data.
     */
    public final void showAccountRemovedDialog() {
        accountRemoved = true;
        new AlertDialogBuilder(requireContext(),
                getString(StringResourceIds.settings_remove_account_success_message))
                .setTitle(getString(StringResourceIds.settings_remove_account_success_title))
                .setOkText(StringResourceIds.okay)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOkListener(this::onAccountRemoveAcknowledged)
                .show();
    }

    @Override
    public Realm getRealm() {
        return this.realm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened here and closed in onDestroy; every database read on this screen uses this instance.
        realm = Realm.getDefaultInstance();

        // look up the user profile in this realm
        UserProfileQueries.findDefaultProfile(
                this.getRealm());

        // Without arguments, the flag keeps its false default.
        if (this.getArguments() != null) {
            showLanguageDownloadDialog = this.getArguments()
                    .getBoolean(
                            "PARAM_SETTINGS_SHOW_LANGUAGE_DOWNLOAD_DIALOG");
        }
    }

    /**
     * Kept in the arguments so onResume can show the removal progress dialog again after the fragment
     * resumes.
     */
    public void setRemoveAccountFlag(boolean enable) {
        // Does nothing when the fragment was created without arguments; in that case the progress
        // dialog is not restored on resume.
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("PREF_PROFILE_REMOVE_ACCOUNT", enable);
        }
    }

    /**
     * Hiding calls dismiss on the dialog stored by an earlier show, so a call with true must have
     * run first. The dialog cannot be cancelled and does not auto-dismiss, so it stays until it is
     * dismissed here or in onStop.
     */
    public final void showRemoveAccountProgress(boolean show) {
        // Show Dialog fragment
        if (show) {
            removeAccountProgressDialog = new AlertDialogBuilder(requireContext(),
                    getString(StringResourceIds.settings_remove_account_progress_message))
                    .setTitle(getString(
                            StringResourceIds.settings_remove_account_progress_title))
                    .setShowProgress(true)
                    .setCancelable(false)
                    .setAutoDismiss(
                            false)
                    .show();
        } else {
            removeAccountProgressDialog.dismiss();
        }
    }

    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeSettingsAccent;
    }

    @Override
    public int getScreenId() {
        return -1;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            view.setBackgroundResource(Drawable2.bg_main_settings);
        }

        // This call binds the freshly inflated screen; refreshPreferences then replaces that
        // screen and binds the new preferences.
        bindPreferenceListeners();

        refreshPreferences();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. The field is not cleared, so getRealm returns a
        // closed Realm afterwards.
        if (this.realm != null) {
            this.realm.close();
        }

    }

    @Override
    public void showTimePicker() {
        // The picker receives the stored time string. An empty value makes it start at 07:00 and,
        // outside night hours, confirm before saving.
        if (getActivity() != null) {
            ReminderTimePickerFragment
                    .newInstance(
                            AppPrefs.NotificationPrefs.getActivityNotificationTime(getActivity()))
                    .show(getActivity().getSupportFragmentManager(), "TIME_PICKER_TAG");
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only three keys have their own action; any other changed key just turns refreshing off.
        switch (key) {

            case "PREF_SETTING_ACTIVITY_NOTIFICATION_TIME": {
                presenter.onNotificationTimeChanged();
                break;
            }
            case "PREF_SETTING_VELVETO_MESSAGES": {
                presenter.toggleVelvetoNotifications();
                break;
            }
            case "PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES": {
                presenter.updateSnoozeTime();
                break;
            }
            default: {
                presenter.setRefreshing(false);
                break;
            }
        }

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncInitialProgressDoneEvent(SyncProgressDoneEvent event) {
        // Pops this screen only when it was opened for the language download, the presenter has
        // reported initial sync done, and the fragment is resumed.
        if (initialSyncDone && showLanguageDownloadDialog && getActivity() != null && isResumed()) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is cast per key: the languages value arrives as a String, and the three
        // switches as Boolean.
        switch (preference.getKey()) {
            case "PREF_REGISTER_USER_LANGUAGES": {
                presenter.changeLanguages((String) newValue, !showLanguageDownloadDialog);
                break;
            }
            case "PREF_REGISTER_USER_CURRENT_LANGUAGE": {
                presenter.onLanguageSelected(newValue);

                break;
            }

            case "PREF_DEVELOPER_SETTINGS": {
                presenter.setVelvetoEnabled((Boolean) newValue);
                break;
            }

            case "PREF_SETTING_NOTIFICATIONS": {
                presenter.setNotificationsEnabled((Boolean) newValue);
                break;
            }

            case "PREF_SETTING_SYNC_NOTIFICATIONS": {
                presenter.setSyncNotificationsEnabled((Boolean) newValue);
                break;
            }

            default: {
                presenter.setRefreshing(false);
                break;
            }
        }
        // Returning false tells the preference not to persist newValue itself, so any stored
        // change comes from the presenter.
        return false;
    }

    /**
     * No-op, as are the next two overrides: this screen shows no loading, image or rating UI.
     */
    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void showImage(String imageName, int drawable) {
    }

    @Override
    public void showRatingDialog(
            Ratable ratable,
            String description,
            int defaultRating,
            int ratingMin,
            int ratingMax,
            String title) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so stored changes are handled only while
        // the screen is resumed.
        AppPrefs.getPrefs(getActivity())
                .registerOnSharedPreferenceChangeListener(this);

        // Shows the blocking progress dialog again if removal was still running at the last pause.
        if (getArguments() != null && getArguments()
                .getBoolean(
                        "PREF_PROFILE_REMOVE_ACCOUNT")) {
            showRemoveAccountProgress(true);
        }

        if (showLanguageDownloadDialog) {
            Preference preference = getPreferenceManager().findPreference("PREF_REGISTER_USER_LANGUAGES");
            // Opens the languages preference's dialog directly, as if the user had tapped it.
            getPreferenceManager().showDialog(preference);

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves whether the removal progress dialog is showing, so onResume can restore it.
        setRemoveAccountFlag(
                this.removeAccountProgressDialog != null && removeAccountProgressDialog.isShowing());

        AppPrefs.getPrefs(
                getActivity()).unregisterOnSharedPreferenceChangeListener(this);


    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop; SyncProgressDoneEvent is delivered only between the
        // two.
        org.greenrobot.eventbus.EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        org.greenrobot.eventbus.EventBus.getDefault()
                .unregister(this);

        // Dismisses dialogs so none outlive the stopped screen; onPause has already saved the
        // progress dialog's state.
        if (this.pendingDialog != null) {
            this.pendingDialog.dismiss();
        }

        if (this.removeAccountProgressDialog != null) {
            this.removeAccountProgressDialog.dismiss();
        }

        // If the user left the success dialog without tapping OK, data is wiped here.
        if (this.accountRemoved) {
            this.clearAppData();
        }
    }

    @Override
    public Screen getScreen() {
        return Screen.SETTINGS;
    }

}
