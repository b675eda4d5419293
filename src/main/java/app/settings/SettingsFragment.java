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
import androidx.preference.f_2;

import app.alert.AlertDialogBuilder;
import app.alert.AppAlertDialog;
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

import app.core.AppContext;

import data.SyncProgressDoneEvent;

import injection.SettingsThemeColors;

import io.realm.l0_2;

import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.Ratable;

/**
 * Settings preference screen. It handles both SharedPreferences changes and per-preference change
 * callbacks. The database instance opened in Z2 is closed in e3.
 */
public class SettingsFragment
        extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, NavigationHost, Preference.d_2,
        SettingsView, SettingsThemeColors {

    public static final int PREFERENCES_RES_ID = XmlResources.settings;

    public AppAlertDialog pendingDialog;
    public AppAlertDialog removeAccountProgressDialog;
    public l0_2 realm;
    public SettingsPresenter presenter;

    public boolean showLanguageDownloadDialog = false;
    public boolean initialSyncDone = false;
    public boolean accountRemoved = false;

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

        // Each new dialog is given the previous pendingDialog and then replaces it. x3 dismisses
        // only the one stored last.
        this.pendingDialog = new AlertDialogBuilder(Z3(), message)
                .setTitleId(titleId)
                .setPositiveLabel(StringResourceIds.yes)
                .setNegativeLabel(StringResourceIds.cancel)
                .setCancelable(true)
                .setPrevious(this.pendingDialog)
                .setPositiveCallback(positiveCallback)
                .setNegativeCallback(negativeCallback)
                .show();
    }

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
    public void F4(Bundle savedInstanceState, String rootKey) {
        this.x4(PREFERENCES_RES_ID);
    }

    @Override
    public void onRemoveAccountResult(boolean success) {
        if (success) {
            showAccountRemovedDialog();
        } else {
            showRetryDialog(B2(StringResourceIds.settings_remove_account_failed_title),
                    B2(StringResourceIds.settings_profile_remove_account_server_error_message
                    ));
        }
    }

    @Override
    public void showTitledDialog(String title, String description, PositiveCallback positiver, NegativeCallback negativer) {
        new AlertDialogBuilder(Z3(), description)

                .setTitle(title)
                .setPositiveLabel(StringResourceIds.yes)
                .setNegativeLabel(StringResourceIds.cancel)
                .setCancelable(true)
                .setPositiveCallback(positiver)
                .setNegativeCallback(negativer)
                .show();
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showMessageDialog(
            String message,
            String buttonLabel,
            PositiveCallback positiveCallback,
            NegativeCallback negativeCallback) {

        this.pendingDialog = new AlertDialogBuilder(Z3(), buttonLabel)
                .setTitle(message)
                .setPositiveLabel(StringResourceIds.yes)
                .setNegativeLabel(StringResourceIds.cancel)
                .setCancelable(true)
                .setPrevious(pendingDialog)
                .setPositiveCallback(positiveCallback)
                .setNegativeCallback(negativeCallback)
                .show();
    }

    @Override
    public void showRetryDialog(String title, String message) {
        new AlertDialogBuilder(Z3(), message)
                .setTitle(title)
                .setPositiveLabel(StringResourceIds.retry)
                .setNegativeLabel(StringResourceIds.no)
                .setCancelable(true)
                .setAutoDismiss(
                        true)
                .setPositiveCallback(this::onRetryRequested)
                .show();
    }

    /**
     * From KitKat on, ActivityManager clears all app data; older versions run "pm clear" on the
     * package. If either throws, the activity is finished instead.
     */
    public final void clearAppData() {
        try {
            // clearing app data
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                ((ActivityManager) Y3().getApplicationContext()
                        .getSystemService(Activity.ACTIVITY_SERVICE)).clearApplicationUserData(); // note: it has a return value!
            } else {
                String packageName = Y3().getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear " + packageName);
            }

        } catch (Exception e) {
            Y3().finish();
            e.printStackTrace();
        }
    }

    /**
     * Keys missing from the inflated screen are skipped. Must run again after each re-inflation,
     * since that replaces the Preference objects.
     */
    public void bindPreferenceListeners() {
        f_2 preferenceScreen = B4();
        for (String key : Arrays.asList("PREF_REGISTER_USER_LANGUAGES",
                "PREF_REGISTER_USER_CURRENT_LANGUAGE",
                "PREF_SETTING_NOTIFICATIONS",
                "PREF_SETTING_SYNC_NOTIFICATIONS",
                "PREF_DEVELOPER_SETTINGS"
        )) {
            Preference preference = preferenceScreen.a(key);
            if (preference != null) {
                preference.A0(this);
            }
        }

        // The activity notification time also reacts to clicks.
        Preference activityTimePref = preferenceScreen.a(
                "PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        if (activityTimePref != null) {
            activityTimePref.B0(preference -> this.onActivityNotificationTimeClicked(
                    preference));
            activityTimePref.A0(this);
        }
    }

    /**
     * Clears the screen first so the resource is not inflated on top of the existing preferences.
     */
    public void refreshPreferences() {
        // clear the screen before setting the updated options
        M4(null);
        x4(PREFERENCES_RES_ID);
        bindPreferenceListeners();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        presenter = new SettingsPresenter((AppContext) a2(), this);
    }

    @Override
    public void onRemoveAccountProgress(boolean show) {
        setRemoveAccountFlag(show);
        showRemoveAccountProgress(show);
    }

    public final void showAccountRemovedDialog() {
        accountRemoved = true;
        new AlertDialogBuilder(Z3(),
                B2(StringResourceIds.settings_remove_account_success_message))
                .setTitle(B2(StringResourceIds.settings_remove_account_success_title))
                .setPositiveLabel(StringResourceIds.okay)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveCallback(this::onAccountRemoveAcknowledged)
                .show();
    }

    @Override
    public l0_2 getRealm() {
        return this.realm;
    }

    @Override
    public void Z2(Bundle savedInstanceState) {
        super.Z2(savedInstanceState);

        // Opened here and closed in e3; every database read on this screen uses this instance.
        realm = l0_2.R0();

        // look up the user profile in this realm
        UserProfileQueries.findDefaultProfile(
                this.getRealm());

        // Without arguments showLanguageDownloadDialog stays false.
        if (this.f2() != null) {
            showLanguageDownloadDialog = this.f2()
                    .getBoolean(
                            "PARAM_SETTINGS_SHOW_LANGUAGE_DOWNLOAD_DIALOG");
        }
    }

    /**
     * Kept in the arguments so u3 can show the removal progress dialog again after the fragment
     * resumes.
     */
    public void setRemoveAccountFlag(boolean enable) {
        Bundle args = f2();
        if (args != null) {
            args.putBoolean("PREF_PROFILE_REMOVE_ACCOUNT", enable);
        }
    }

    public final void showRemoveAccountProgress(boolean show) {
        // Show Dialog fragment
        if (show) {
            removeAccountProgressDialog = new AlertDialogBuilder(Z3(),
                    B2(StringResourceIds.settings_remove_account_progress_message))
                    .setTitle(B2(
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
    public View d3(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.d3(inflater, container, savedInstanceState);

        if (view != null) {
            view.setBackgroundResource(Drawable2.bg_main_settings);
        }

        bindPreferenceListeners();

        refreshPreferences();

        return view;
    }

    @Override
    public void e3() {
        super.e3();
        if (this.realm != null) {
            this.realm.close();
        }

    }

    @Override
    public void showTimePicker() {
        if (a2() != null) {
            ReminderTimePickerFragment
                    .newInstance(
                            AppPrefs.NotificationPrefs.getActivityNotificationTime(a2()))
                    .K4(a2().w(), "TIME_PICKER_TAG");
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys not listed only stop the refresh indicator.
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

    @org.greenrobot.eventbus.c_2(threadMode = ThreadMode.MAIN)
    public void onSyncInitialProgressDoneEvent(SyncProgressDoneEvent event) {
        // Acts only when the initial sync is done, the screen was opened for the language download
        // dialog, and the fragment can still reach its activity.
        if (initialSyncDone && showLanguageDownloadDialog && a2() != null && R2()) {
            a2().w().F0();
        }
    }

    @Override
    public boolean p(Preference preference, Object newValue) {
        // newValue must be a String for the language list and a Boolean for the three toggles, or
        // the casts throw.
        switch (preference.v()) {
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
        return false;
    }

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
    public void u3() {
        super.u3();

        AppPrefs.getPrefs(a2())
                .registerOnSharedPreferenceChangeListener(this);

        // Restores the progress dialog if account removal was running when the fragment was
        // paused.
        if (f2() != null && f2()
                .getBoolean(
                        "PREF_PROFILE_REMOVE_ACCOUNT")) {
            showRemoveAccountProgress(true);
        }

        if (showLanguageDownloadDialog) {
            Preference preference = B4().a("PREF_REGISTER_USER_LANGUAGES");
            B4().x(preference);

        }
    }

    @Override
    public void p3() {
        super.p3();

        // Saves whether the removal progress dialog is showing, so u3 can restore it.
        setRemoveAccountFlag(
                this.removeAccountProgressDialog != null && removeAccountProgressDialog.isShowing());

        AppPrefs.getPrefs(
                a2()).unregisterOnSharedPreferenceChangeListener(this);


    }

    @Override
    public void w3() {
        super.w3();

        // Paired with the unregister in x3; SyncProgressDoneEvent is delivered only between the
        // two.
        org.greenrobot.eventbus.a_2.c()
                .p(this);
    }

    @Override
    public void x3() {
        super.x3();

        org.greenrobot.eventbus.a_2.c()
                .s(this);

        if (this.pendingDialog != null) {
            this.pendingDialog.dismiss();
        }

        if (this.removeAccountProgressDialog != null) {
            this.removeAccountProgressDialog.dismiss();
        }

        // If removal succeeded but the user left before confirming, app data is still cleared
        // here.
        if (this.accountRemoved) {
            this.clearAppData();
        }
    }

    @Override
    public Screen getScreen() {
        return Screen.SETTINGS;
    }

}
