/*
 * Drives a preference-based settings screen by reading and writing notification flags in
 * NotificationPrefs and the default user profile held in Realm. Nearly every user action ends with
 * setRefreshing(false), which, unless the presenter is disposed, runs updatePreferences to re-read
 * all flags and rebuild summaries, checkmarks, visibility and click listeners. Choices that need
 * confirmation go through dialogs on view2, with one lambda for confirm and one for cancel.
 * Account removal runs through two dialogs, an online check and an asynchronous API call. stop()
 * pushes the profile to the server if it has unsaved changes.
 */
package app.settings;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.analytics.FavoriteLog;
import okhttp3.ResponseBody;
import app.ui.base.BasePresenter;
import app.callback.Callback2;
import data.PageOptions;
import data.ValueHolder;
import app.data.realm.UserProfileQueries;
import app.injection.ComponentSource;
import app.content2.LanguageHelper;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.format.ConnectionChecker;
import app.prefs.AppPrefs;
import app.prefs.AppPrefs.NotificationPrefs;
import app.resources2.ArrayRes;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import base.AppContext;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.fcm.notification.NotificationAlarms;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenter extends BasePresenter {

    /**
     * Assigned from outside through SettingsPresenterInjector.injectApiClient;
     * requestAccountDeletion dereferences it, so it must be set before account removal starts.
     */
    public ApiClientJson apiClient;

    public SettingsView view2;

    /**
     * Loaded once in the constructor and changed in place by the language methods, so every later
     * read sees those edits.
     */
    public UserProfile userProfile2;

    public SettingsPresenter(AppContext appContext, SettingsView view2) {
        super(appContext, view2);
        ((ComponentSource) appContext.getApplicationContext()).getComponent().inject(this);
        this.view2 = view2;
        userProfile2 = UserProfileQueries.findDefaultProfile(getRealm());
    }

    /**
     * Returning true tells the preference framework the click was handled.
     */
    public static boolean openProfile(Preference preference) {
        MainNavigator.postNavRequest(new NavigationRequest(Screen.USER_PROFILE, true));
        return true;
    }

    /**
     * Alarms are rescheduled from the stored time, and the refresh then shows that time in the
     * summary.
     */
    public void onNotificationTimeChanged() {
        NotificationAlarms.refreshAlarms(getContext().getApplicationContext());
        setRefreshing(false);
    }

    public void reloadView() {
        view2.showTimePicker();
    }

    /**
     * Velveto notifications follow the velveto messages flag: the messages value is read, written
     * back unchanged and copied onto notifications.
     */
    public void toggleVelvetoNotifications() {
        boolean enabled = NotificationPrefs.isVelvetoMessages(getContext());
        NotificationPrefs.setVelvetoMessages(getContext(), enabled);
        NotificationPrefs.setVelvetoNotifications(getContext(), enabled);
        setRefreshing(false);
    }

    /**
     * Stores the argument as the developer-settings flag; both branches differ only in that value.
     */
    public void setVelvetoEnabled(boolean enableJustification) {
        if (!enableJustification) {
            NotificationPrefs.setDeveloperSettings(getContext(), false);
            setRefreshing(false);
        } else {
            NotificationPrefs.setDeveloperSettings(getContext(), true);
            setRefreshing(false);
        }
    }

    /**
     * Returns early when lang2 equals either the whole stored list string or its first non-English
     * entry. For example, a profile holding only "eng" with lang2 "eng" just refreshes. Otherwise
     * the dialog text is chosen in this order: an English-only profile gets the "add" wording,
     * choosing "eng" gets the "remove" wording naming the current language, and any other case
     * gets the "switch" wording naming old and new. With confirm2 false no dialog is shown and the
     * switch happens at once.
     */
    public void changeLanguages(String lang2, boolean confirm2) {
        // No need to do anything if the language is the same.
        if (TextUtils.equals(userProfile2.getLanguagesListStr(), lang2)
            || TextUtils.equals(LanguageHelper.firstNonEnglish(userProfile2.getLanguagesList()), lang2)) {
            setRefreshing(false);
            return;
        }
        String message;
        int titleRes;
        if (TextUtils.equals(userProfile2.getLanguagesListStr(), "eng")) {
            String lang3 = LanguageHelper.getCurrentLanguageEntry(getContext(), lang2);
            message = getFormattedString(StringResourceIds.settings_languages_warning_add_message, lang3);
            titleRes = StringResourceIds.settings_languages_warning_add_title;
        } else if (TextUtils.equals(lang2, "eng")) {
            String curr = LanguageHelper.getCurrentLanguageEntry(getContext(),
                    LanguageHelper.firstNonEnglish(getUserProfile().getLanguagesList()));
            message = getFormattedString(StringResourceIds.settings_languages_warning_remove_message, curr);
            titleRes = StringResourceIds.settings_languages_warning_remove_title;
        } else {
            String curr = LanguageHelper.getCurrentLanguageEntry(getContext(),
                    LanguageHelper.firstNonEnglish(getUserProfile().getLanguagesList()));
            String lang4 = LanguageHelper.getCurrentLanguageEntry(getContext(), lang2);
            message = getFormattedString(StringResourceIds.settings_languages_warning_switch_message, curr, lang4);
            titleRes = StringResourceIds.settings_languages_warning_switch_title;
        }

        if (confirm2) {
            view2.showConfirmDialog(message, titleRes, () -> confirmAddLanguage(lang2),
                /* cancel = */ () -> cancelLanguageChange());
        } else {
            switchLanguage(lang2);
        }
    }

    private void confirmAddLanguage(String lang2) {
        switchLanguage(lang2);
    }

    private void cancelLanguageChange() {
        setRefreshing(false);
    }

    /**
     * The profile is changed inside a Realm write transaction, and the screen is redrawn
     * afterwards.
     */
    public void onLanguageSelected(Object newValue) {
        getRealm().executeTransaction(realm -> applyCurrentLanguage(newValue, realm));

        setRefreshing(false);
    }

    private void applyCurrentLanguage(Object newValue, Realm realm) {
        // The cast assumes the preference delivers a String; any other type throws
        // ClassCastException here.
        String cur = (String) newValue;
        userProfile2.setCurrentLanguage(cur);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onSyncFinishedEvent(ValueHolder holder) {
        // Only a holder value of 2 acts: the current language and then the language list are set
        // to English in two separate transactions, and no refresh follows.
        if (holder.getValue() == 2) {
            getRealm().executeTransaction(realm -> resetLanguageToEnglish(realm));
            getRealm().executeTransaction(realm -> setLanguagesToEnglish(realm));
        }
    }

    @Override
    public void stop() {
        // After the base stop, the profile is sent to the server only if it has unsaved edits, so
        // language changes made here are uploaded when the screen stops.
        super.stop();
        // Save the user profile at the server if needed.
        UserProfileSender sender = new UserProfileSender(getContext());
        sender.saveUserProfileAtServerIfDirty(getRealm(), getContext());
    }

    private void onRemoveAccountConfirmed() {
        removeAccountIfOnline();
    }

    private void cancelAccountRemovalConfirm() {
        setRefreshing(false);
    }

    private void keepNotificationsEnabled() {
        // Cancelling the disable dialog sets only the general flag back on and leaves the velveto
        // flag as it was.
        NotificationPrefs.setNotifications(getContext(), true);
        setRefreshing(false);
    }

    private void disableNotifications() {
        NotificationPrefs.setNotifications(getContext(), false);
        // The toggle is logged with the profile's current language.
        FavoriteLog.logFavoriteToggled(false, userProfile2.getCurrentLanguage(), getContext());
        NotificationPrefs.setVelvetoNotifications(getContext(), false);
        setRefreshing(false);
    }

    /**
     * Turning notifications off needs confirmation. Confirming turns off both general and velveto
     * notifications, and dismissing keeps them on. Turning them on sets both at once with no
     * dialog.
     */
    public void setNotificationsEnabled(boolean enabled) {
            // Title and message are built on both paths but are only used by the disable dialog.
            String title = getString2(StringResourceIds.settings_notifications);
            String message = getFormattedString(StringResourceIds.settings_notifications_warning_message,
                        getString2(StringResourceIds.app_name));
            if (!enabled) {
                view2.showMessageDialog(title, message,
                    () -> disableNotifications(),
                    () -> keepNotificationsEnabled());
            } else {
                NotificationPrefs.setNotifications(getContext(), true);
                NotificationPrefs.setVelvetoNotifications(getContext(), true);
                FavoriteLog.logFavoriteToggled(true, userProfile2.getCurrentLanguage(), getContext());
                setRefreshing(false);
            }
    }

    /**
     * Same pattern as setNotificationsEnabled but for sync notifications only: turning off asks
     * first, turning on writes the flag and logs at once.
     */
    public void setSyncNotificationsEnabled(boolean enabled) {
            String title = getString2(StringResourceIds.settings_sync_notifications);
            String message = getString2(StringResourceIds.settings_sync_notifications_warning_message);
            if (!enabled) {
                view2.showMessageDialog(title, message,
                    () -> disableSyncNotifications(),
                    () -> keepSyncNotificationsEnabled());
            } else {
                NotificationPrefs.setSyncNotifications(getContext(), true);
                FavoriteLog.logFavoriteRemoved(true, userProfile2.getCurrentLanguage(), getContext());
                setRefreshing(false);
            }
    }

    private void cancelAccountRemoval() {
        setRefreshing(false);
    }

    /**
     * Goes straight to the online check without any confirmation dialog.
     */
    public void onRemoveAccountRequested() {
        removeAccountIfOnline();
    }

    /**
     * Starts the two-step confirmation; returning true marks the click as handled.
     */
    private boolean onRemoveAccountClicked(Preference preference) {
        confirmRemoveAccount();
        return true;
    }

    /**
     * First of two dialogs; confirming opens confirmAccountRemoval, and only confirming that
     * second dialog reaches removeAccountIfOnline.
     */
    public final void confirmRemoveAccount() {
            view2.showTitledDialog(
                    getString2(StringResourceIds.settings_profile_remove_account_title),
                    getString2(StringResourceIds.settings_profile_remove_account_message),
                    () -> confirmAccountRemoval(),
                    () -> cancelAccountRemoval());
    }

    private void keepSyncNotificationsEnabled() {
        NotificationPrefs.setSyncNotifications(getContext(), true);
        setRefreshing(false);
    }

    private void disableSyncNotifications() {
        NotificationPrefs.setSyncNotifications(getContext(), false);
        FavoriteLog.logFavoriteRemoved(false,
                userProfile2.getCurrentLanguage(), getContext());
        setRefreshing(false);
    }


    private void setLanguagesToEnglish(Realm realm) {
        List<String> langs = Arrays.asList("eng");
        userProfile2.setLanguagesFromList((langs));
    }

    private void resetLanguageToEnglish(Realm realm) {
        userProfile2.setCurrentLanguage( "eng");
    }

    /**
     * Second dialog uses the separate confirm message; cancelling either dialog only refreshes the
     * screen.
     */
    public final void confirmAccountRemoval() {

            view2.showTitledDialog(
                    getString2(StringResourceIds.settings_profile_remove_account_title),
                    getString2(StringResourceIds.settings_profile_remove_account_confirm_message),
                    () -> onRemoveAccountConfirmed(),
                    () -> cancelAccountRemovalConfirm());
    }

    public final void removeAccountIfOnline() {
            // When offline, nothing is sent and a retry dialog is shown with the network error
            // text.
            if (ConnectionChecker.isOnline(getContext())) {
                deleteAccount();
            } else {
                view2.showRetryDialog(
                        getString2(StringResourceIds.settings_remove_account_failed_title),
                        getString2(StringResourceIds.settings_profile_remove_account_error_network));

            }
    }

    private void onAccountDeleteResult(Boolean result) {
        view2.onRemoveAccountProgress(false);
        view2.onRemoveAccountResult(result);
    }

    public final void deleteAccount() {
        // Progress is shown before the request is queued and hidden in onAccountDeleteResult
        // before the result is reported.
        view2.onRemoveAccountProgress(true);

        requestAccountDeletion((Boolean result) -> onAccountDeleteResult(result));
    }

    public final void requestAccountDeletion(Callback2<Boolean> callback) {
        // The call is enqueued asynchronously and the method returns before any result. A non-2xx
        // response reaches the callback as false through isSuccessful(), the same as a transport
        // failure in onFailure.
        Call<ResponseBody> call = apiClient.deleteUserAccount();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> r) {
                callback.accept(r.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.accept(false);
            }
        });
    }

    public final void switchLanguage(String lang2) {
        // Switch language.
        List<String> languagesList = userProfile2.getLanguagesList();
        LanguageHelper.saveLanguagePreference(getRealm(), userProfile2, lang2);

        // Clear the first previously subscribed language other than the new
        // one. English is never cleared.
        if (languagesList.size() > 1) {
            for (String otherLang : languagesList) {
                if (otherLang.equals(lang2) || otherLang.equals("eng")) {
                    continue;
                }
                AppPrefs.LastModifiedPrefs.clearLanguage(getContext(), otherLang);
                LanguageHelper.scheduleLanguageSync(getContext(), otherLang);
                break;
            }
        }

        // The download notice is posted only if the profile now has more than one language and a
        // content start date. It marks the initial sync as done and posts PageOptions on the
        // default EventBus with a title and a download-cost message naming the new language.
        if (userProfile2.getLanguagesList().size() > 1
                && userProfile2.getContentStartDate() != null) {
            view2.setInitialSyncDone(true);
            final EventBus bus = EventBus.getDefault();
            bus.post(new PageOptions(true, false,
                    getFormattedString(
                            StringResourceIds.push_message_download_content_title_default,
                            getString2(StringResourceIds.app_name)),
                    getFormattedString(
                            StringResourceIds.settings_languages_warning_download_cost_message,
                    LanguageHelper.getCurrentLanguageEntry(getContext(), lang2))));
        }

        setRefreshing(false);
    }

    public final void updateVelvetoNotificationsPref() {
        boolean enabled = NotificationPrefs.isVelvetoNotifications(getContext());
        // Null when removeVelvetoSettings has already taken the velveto preferences off the screen.
        CheckBoxPreference check2 = (CheckBoxPreference) view2.findPreference("PREF_SETTING_VELVETO_NOTIFICATIONS");
        if (check2 != null) {
            check2.setChecked(enabled);
        }
    }

    public final void updateNotificationsPref() {
        boolean enabled = NotificationPrefs.isNotifications(getContext());
        // Unlike the velveto preferences, this one is not removed elsewhere in this class, and it
        // is used without a null check.
        CheckBoxPreference check2 = (CheckBoxPreference) view2.findPreference("PREF_SETTING_NOTIFICATIONS");
        check2.setChecked(enabled);
    }

    public final void updateVelvetoMessagesPref() {
        boolean enabled = NotificationPrefs.isVelvetoMessages(getContext());
        CheckBoxPreference check2 = (CheckBoxPreference) view2.findPreference("PREF_SETTING_VELVETO_MESSAGES");
        if (check2 != null) {
            check2.setChecked(enabled);
        }
    }

    public final void updateSyncNotificationsPref() {
        boolean enabled = NotificationPrefs.isSyncNotifications(getContext());
        CheckBoxPreference check2 = (CheckBoxPreference) view2.findPreference("PREF_SETTING_SYNC_NOTIFICATIONS");
        if (check2 != null) {
            check2.setChecked(enabled);
        }
    }

    public void updateNotificationTime() {
        Preference pref = (Preference) view2.findPreference("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        String time = NotificationPrefs.getActivityNotificationTime(getContext());
        String summary = getString2(StringResourceIds.settings_notification_time_default);
        // TextUtils.isEmpty is true for both null and "", so an unset time keeps the default
        // summary.
        if (!TextUtils.isEmpty(time)) {
            summary = getFormattedString(StringResourceIds.settings_notification_time_set, time);
        }
        pref.setSummary(summary);
    }

    public void updateSnoozeTime() {
        ListPreference pref = (ListPreference) view2.findPreference("PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES");
        CharSequence value;
        // Below API 21 the snooze preference is disabled and hidden rather than summarised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            value = pref.getEntry();
            // getEntry() is null when the stored value matches no entry, so the 30-minute label is
            // shown in the summary.
            if (value == null) {
                value = getString2(StringResourceIds.setting_snooze_30_minutes);
            }
            pref.setSummary(getFormattedString(
                StringResourceIds.settings_notifications_snooze_summary, value));
        } else {
            pref.setEnabled(false);
            pref.setVisible(false);
        }
    }

    public void updateLanguagesSummary() {
        String lang2 = LanguageHelper.getPrimaryLanguage(userProfile2);
        Preference langpPref = (Preference) view2.findPreference("PREF_REGISTER_USER_LANGUAGES");
        // The primary language serves both as the summary text and as the selected list value; the
        // cast requires this key to be a ListPreference.
        langpPref.setSummary(LanguageHelper.getLanguageEntry(getContext(), lang2));
        ((ListPreference) langpPref).setValue(lang2);
    }

    public void updateLanguagePreference(ListPreference pref) {
        String value = userProfile2.getCurrentLanguage();
        String summ = LanguageHelper.getCurrentLanguageEntry(getContext(), value);
        pref.setSummary(summ);
        pref.setValue(value);
    }

    public final void setupProfileSettings() {
        Preference pref = (Preference) view2.findPreference("PREF_PROFILE_SETTINGS");
        // Each refresh installs a new listener that replaces the previous one.
        pref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) (Preference ref) -> {
            return openProfile(ref);
        });
    }

    public final void updateDeveloperSettings() {
        CheckBoxPreference pref = (CheckBoxPreference) view2.findPreference("PREF_DEVELOPER_SETTINGS");
        UserProfile profile = userProfile2;
        // Only super users see the developer checkbox; its checked state comes from the stored
        // flag.
        if (profile.isSuperUser()) {
            pref.setVisible(true);
            pref.setChecked(NotificationPrefs.isDeveloperSettings(getContext()));
        } else {
            pref.setVisible(false);
        }
    }

    public final void setupRemoveAccount() {
        Preference preference = view2.findPreference("PREF_PROFILE_REMOVE_ACCOUNT");
        preference.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) (Preference preferenc) -> {
            return onRemoveAccountClicked(preferenc);
        });
    }

    public final void updateVelvetoNotificationsState() {
        boolean messages = NotificationPrefs.isVelvetoMessages(getContext());
        boolean notifs = NotificationPrefs.isNotifications(getContext());
        Preference pref = view2.findPreference("PREF_SETTING_VELVETO_NOTIFICATIONS");
        if (pref != null) {
            // Velveto notifications can be changed only while both velveto messages and general
            // notifications are on.
            pref.setEnabled(messages && notifs);
        }
    }

    public final void removeVelvetoSettings() {
        Preference velvetoMessages = view2.findPreference("PREF_SETTING_VELVETO_MESSAGES");
        Preference velvetoNotifications = view2.findPreference("PREF_SETTING_VELVETO_NOTIFICATIONS");
        PreferenceCategory category = (PreferenceCategory)
                view2.findPreference("notifications_preference_category");
        // The null checks let this run on every refresh after the preferences have already been
        // removed once.
        if (velvetoMessages != null) {
            category.removePreference(velvetoMessages);
        }
        if (velvetoNotifications != null) {
            category.removePreference(velvetoNotifications);
        }
    }

    public final void removeLanguageSettings() {
        // The current-language preference's dependency key names the category to drop. Once it is
        // gone, later refreshes return here early.
        Preference p = view2.findPreference("PREF_REGISTER_USER_CURRENT_LANGUAGE");
        if (p == null) {
            return;
        }
        final PreferenceCategory preferenceCategory =
                (PreferenceCategory) view2.findPreference(p.getDependency());
        if (preferenceCategory != null) {
            view2.getPreferenceScreen().removePreference(preferenceCategory);
        }
    }

    public void updatePreferences() {
        Context ctx = getContext();

        // The language section is shown only when the config lists more than one supported
        // language; otherwise it is removed.
        boolean multiLanguages = ctx.getResources().
                getStringArray(ArrayRes.config_supported_languages).length > 1;

        if (multiLanguages) {
            updateLanguagesSummary();
            setupLanguagePreference();
        } else {
            removeLanguageSettings();
        }
        // The velveto section is dropped for no-velveto users or when the message section is
        // disabled in config.
        if (getUserProfile().isNoVelvetoUser()
                || !ctx.getResources().getBoolean(ConfigResources.config_enable_message_section)) {
            removeVelvetoSettings();
        } else {
            updateVelvetoNotificationsPref();
            updateVelvetoMessagesPref();
        }

        // These run on every refresh regardless of the branches above.
        updateSnoozeTime();
        updateNotificationsPref();
        updateSyncNotificationsPref();
        updateNotificationTime();

        setupProfileSettings();
        setupRemoveAccount();
        updateDeveloperSettings();
        // Runs last so the enable state is applied after velveto preferences may have been
        // removed.
        updateVelvetoNotificationsState();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Every call redraws the whole screen whatever the argument, except after disposal, when
        // the view can no longer be used.
        if (isDisposed()) {
            return;
        }

        updatePreferences();
    }

    public void setupLanguagePreference() {
        ListPreference pref = (ListPreference) view2.findPreference("PREF_REGISTER_USER_CURRENT_LANGUAGE");
        if (pref == null) {
            return;
        }
        List<String> languages = userProfile2.getLanguagesList();
        String[] langs = languages.toArray(new String[languages.size()]);
        // Entry values (language codes) and entries (display names) are built in the same list
        // order, so index i in both arrays refers to the same language. The selection is then set
        // to the current language.
        pref.setEntryValues(langs);
        List<String> langsList = new ArrayList<>();
        for (String s : languages) {
            langsList.add(LanguageHelper.getCurrentLanguageEntry(getContext(), s));
        }
        String[] langs2 = langsList.toArray(new String[langsList.size()]);
        pref.setEntries(langs2);
        updateLanguagePreference(pref);
    }

}
