/*
 * Drives the settings screen inside MainActivity the way a user would. Each test stores a
 * registered user through AppTestRule, starts the app on the main screen and opens settings from
 * the navigation drawer. It then clicks preference rows and presses dialog buttons. Results are
 * read back from NotificationPrefs, from a detached copy of the stored profile, from the
 * preferences' summaries and states, and, for account removal, from the HTTP status the backend
 * returns for the old token. The main and settings fields are set by startApp and openSettings and
 * shared by the helpers, so openSettings must run before click or preference.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.profile;
import static org.meldafen.ecdc.AppTestRule.update;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.prefs.AppPrefs.NotificationPrefs;

import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.meldafen.ecdc.ui.settings.userprofile.UserProfileFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * ST0-ST10: the settings screen, opened from the main screen's drawer after the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Set by startApp; openSettings starts the app only while this is still null, so a test that
     * changes the profile after startApp keeps that activity.
     */
    private MainActivity main;
    /**
     * The visible SettingsFragment found after the drawer click; preference and click look their
     * keys up in it.
     */
    private SettingsFragment settings;

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The registered user's app starts on the main screen, which fetches the profile from the server. */
    private void startApp() {
        main = MainScreen.open(app, false);
        MainScreen.awaitContentStartDate();
    }

    /** ST0: the drawer's settings item opens settings. */
    private void openSettings() {
        // Tests that change stored data call startApp themselves first, so settings then open over
        // the changed data instead of over a fresh start.
        if (main == null) startApp();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Performs the menu item's action by its id, so the drawer does not have to be opened
        // first.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // One second of looper time lets the fragment transaction and its layout finish before the
        // fragment list is searched.
        AppTestRule.idle(1000);
        settings = shown(SettingsFragment.class);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Only a visible fragment counts, so one that is still held by the manager but hidden or
        // replaced is passed over; the first match is returned.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Gives null when no preference has the key, which the day-care test relies on; the generic
     * type lets callers assign to a subtype without a cast.
     */
    private <T extends Preference> T preference(String key) {
        return settings.findPreference(key);
    }

    /** Clicks the preference's row in the settings list. */
    private void click(String key) {
        RecyclerView list = settings.getListView();
        // The preference list's adapter reports the row of a key; a negative position means the
        // key is not listed.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        assertTrue(key + " is not listed", position >= 0);
        // findViewHolderForAdapterPosition only finds laid-out rows, so the list is scrolled and
        // the looper run before the row is looked up.
        list.scrollToPosition(position);
        AppTestRule.idle(100);
        // The click goes to the row's view, so the preference's own click handling, and any dialog
        // it opens, run as for a tap.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestRule.idle(100);
    }

    private static Dialog dialog() {
        // The latest dialog can be one that was shown earlier and has since closed, so it must
        // also be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is shown", dialog != null && dialog.isShowing());
        return dialog;
    }

    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Acts on whichever dialog is showing now, so each press must come right after the dialog it
     * is meant for.
     */
    private static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        AppTestRule.idle(100);
    }

    /** Picks an entry of the list dialog a list preference opened. */
    private static void choose(int index) {
        ListView list = ((AlertDialog) dialog()).getListView();
        // Child views exist only for visible rows, so the index is made relative to the first
        // visible one; with row 0 first visible, choose(2) clicks child 2. performItemClick passes
        // the position and id on to the dialog's listener.
        list.performItemClick(list.getChildAt(index - list.getFirstVisiblePosition()), index, list.getItemIdAtPosition(index));
        AppTestRule.idle(100);
    }

    @Test
    public void settingsOpenFromTheDrawerWithTheStoredValues() {
        app.registeredUser();
        openSettings();

        CheckBoxPreference notifications = preference("PREF_SETTING_NOTIFICATIONS");
        assertTrue(notifications.isChecked());
        // A new user has no reminder time stored, so the summary shows the default text.
        assertEquals(context().getString(R.string.settings_notification_time_default),
                preference("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME").getSummary());
        assertEquals("English", preference("PREF_REGISTER_USER_LANGUAGES").getSummary());
        assertFalse("only a super user sees the developer settings", preference("PREF_DEVELOPER_SETTINGS").isVisible());
    }

    /** ST1: the first reminder time is confirmed, then stored; the summary shows it. */
    @Test
    public void aReminderTimeIsConfirmedTheFirstTimeThenStored() {
        app.registeredUser();
        openSettings();

        click("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        TimePickerDialog picker = (TimePickerDialog) dialog();
        // 9:30 is the first time ever set, so a one-time confirmation appears before anything is
        // stored.
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRule.idle(100);
        assertEquals(context().getString(R.string.settings_first_time_notification_set_message), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);

        String time = NotificationPrefs.getActivityNotificationTime(context());
        assertNotNull(time);
        // The stored string may or may not pad the hour, so both 9:30 and 09:30 pass.
        assertTrue(time, time.matches("0?9:30"));
        // The summary is formatted from the stored string itself, so the expected text is built
        // from the same value.
        assertEquals(context().getString(R.string.settings_notification_time_set, time),
                preference("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME").getSummary());
    }

    /** ST1: a time at night asks first; cancelling keeps no time. */
    @Test
    public void aReminderAtNightNeedsConfirmation() {
        app.registeredUser();
        openSettings();

        click("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        TimePickerDialog picker = (TimePickerDialog) dialog();
        // 23:15 is a night time, so the confirmation that appears names the chosen time.
        picker.updateTime(23, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRule.idle(100);
        assertTrue(message(dialog()).contains("23:15"));
        // Cancelling the dialog, rather than pressing a button, is the path that must leave no
        // time stored.
        dialog().cancel();
        AppTestRule.idle(100);

        assertEquals(null, NotificationPrefs.getActivityNotificationTime(context()));
    }

    /** ST2: turning notifications off asks first; cancel keeps them on, yes turns off both kinds. */
    @Test
    public void notificationsAreTurnedOffOnlyAfterConfirming() {
        app.registeredUser();
        openSettings();

        click("PREF_SETTING_NOTIFICATIONS");
        // The negative button keeps notifications on; both the stored flag and the checkbox are
        // checked.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(NotificationPrefs.isNotifications(context()));
        assertTrue(((CheckBoxPreference) preference("PREF_SETTING_NOTIFICATIONS")).isChecked());

        click("PREF_SETTING_NOTIFICATIONS");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(NotificationPrefs.isNotifications(context()));
        assertFalse(NotificationPrefs.isVelvetoNotifications(context()));
        assertFalse(((CheckBoxPreference) preference("PREF_SETTING_NOTIFICATIONS")).isChecked());
        // With notifications off, the day-care notification row is disabled as well as stored as
        // off.
        assertFalse("day-care notifications need notifications on", preference("PREF_SETTING_VELVETO_NOTIFICATIONS").isEnabled());

        // Turning notifications back on needs no confirmation: no press follows, and both kinds
        // are on again.
        click("PREF_SETTING_NOTIFICATIONS");
        assertTrue(NotificationPrefs.isNotifications(context()));
        assertTrue(NotificationPrefs.isVelvetoNotifications(context()));
    }

    /** ST3: sync notifications go off after confirming. */
    @Test
    public void syncNotificationsAreTurnedOffAfterConfirming() {
        app.registeredUser();
        openSettings();

        click("PREF_SETTING_SYNC_NOTIFICATIONS");
        assertEquals(context().getString(R.string.settings_sync_notifications_warning_message), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);

        assertFalse(NotificationPrefs.isSyncNotifications(context()));
        assertFalse(((CheckBoxPreference) preference("PREF_SETTING_SYNC_NOTIFICATIONS")).isChecked());
    }

    /** ST4: day-care messages off also turns off their notifications, which can't be changed then. */
    @Test
    public void dayCareMessagesOffTurnsOffTheirNotifications() {
        app.registeredUser();
        openSettings();

        // A single click with no dialog: day-care messages go off at once and take their
        // notifications with them.
        click("PREF_SETTING_VELVETO_MESSAGES");

        assertFalse(NotificationPrefs.isVelvetoMessages(context()));
        assertFalse(NotificationPrefs.isVelvetoNotifications(context()));
        CheckBoxPreference velvetoNotifications = preference("PREF_SETTING_VELVETO_NOTIFICATIONS");
        assertFalse(velvetoNotifications.isChecked());
        assertFalse(velvetoNotifications.isEnabled());
    }

    /** ST4: a user without a day-care has no day-care settings. */
    @Test
    public void aUserWithoutADayCareHasNoDayCareSettings() {
        app.registeredUser();
        startApp();
        // The profile is changed after the app has started and before settings open, so the screen
        // is built from a profile with no day-care.
        update(r -> {
            UserProfile profile = UserProfileQueries.findDefaultProfile(r);
            profile.setVelveto(null);
            profile.setUsesVelveto(false);
        });
        openSettings();

        // A null lookup shows the rows are removed from the screen, not just hidden or disabled.
        assertEquals(null, preference("PREF_SETTING_VELVETO_MESSAGES"));
        assertEquals(null, preference("PREF_SETTING_VELVETO_NOTIFICATIONS"));
    }

    /** ST5: the snooze time is picked from its list and read back in minutes. */
    @Test
    public void theSnoozeTimeIsPickedFromTheList() {
        app.registeredUser();
        openSettings();
        // The default snooze time is 30 minutes.
        assertEquals(context().getString(R.string.settings_notifications_snooze_summary, "30 minutes"),
                preference("PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES").getSummary());

        click("PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES");
        // Entry 2 of the list is stored as 60 minutes and shown as 1 hour.
        choose(2);

        assertEquals(60, NotificationPrefs.getSnoozeTimeMinutes(context()));
        assertEquals(context().getString(R.string.settings_notifications_snooze_summary, "1 hour"),
                preference("PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES").getSummary());
    }

    /** ST6: adding a second language asks first, then subscribes the profile to it and English. */
    @Test
    public void aSecondLanguageIsAddedAfterConfirming() {
        app.registeredUser();
        openSettings();

        click("PREF_REGISTER_USER_LANGUAGES");
        // Entry 1 is isiXhosa; choosing it opens a confirmation that names that language.
        choose(1);
        assertEquals(context().getString(R.string.settings_languages_warning_add_message, "isiXhosa"), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);

        // The added language comes first in the stored list, and English stays in it.
        assertEquals(Arrays.asList("xho", "eng"), profile().getLanguagesList());
        assertEquals("isiXhosa", preference("PREF_REGISTER_USER_LANGUAGES").getSummary());
    }

    /** ST7: the display language is one of the profile's languages. */
    @Test
    public void theDisplayLanguageIsChosenAmongTheProfilesLanguages() {
        app.registeredUser();
        startApp();
        // Stored before settings open, so the display language list offers both languages; entry 0
        // is xho.
        update(r -> UserProfileQueries.findDefaultProfile(r).setLanguagesFromList(Arrays.asList("xho", "eng")));
        openSettings();

        click("PREF_REGISTER_USER_CURRENT_LANGUAGE");
        choose(0);

        assertEquals("xho", profile().getCurrentLanguage());
        assertEquals("isiXhosa", preference("PREF_REGISTER_USER_CURRENT_LANGUAGE").getSummary());
    }

    /** ST8: a super user turns the developer settings on. */
    @Test
    public void aSuperUserTurnsOnTheDeveloperSettings() {
        app.registeredUser();
        startApp();
        // Permission level 2 makes the developer row visible; the registered user's own level
        // hides it, as the first test checks.
        update(r -> UserProfileQueries.findDefaultProfile(r).setPermissionLevel(2));
        openSettings();
        assertTrue(preference("PREF_DEVELOPER_SETTINGS").isVisible());

        // The developer row turns on with one click, with no dialog.
        click("PREF_DEVELOPER_SETTINGS");

        assertTrue(NotificationPrefs.isDeveloperSettings(context()));
        assertTrue(((CheckBoxPreference) preference("PREF_DEVELOPER_SETTINGS")).isChecked());
    }

    /** ST9: the profile entry opens the profile screen. */
    @Test
    public void theProfileEntryOpensTheProfile() {
        app.registeredUser();
        openSettings();

        click("PREF_PROFILE_SETTINGS");
        // The profile screen opens through a fragment transaction, so the looper runs for a second
        // before shown looks for it.
        AppTestRule.idle(1000);

        shown(UserProfileFragment.class);
    }

    /** ST10: after two confirmations the account is removed at the server and the app data cleared. */
    @Test
    public void theAccountIsRemovedAfterTwoConfirmations() throws Exception {
        app.registeredUser();
        // The token is read before removal, while the stored user still exists.
        String token = token();
        openSettings();

        click("PREF_PROFILE_REMOVE_ACCOUNT");
        assertEquals(context().getString(R.string.settings_profile_remove_account_message), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context().getString(R.string.settings_profile_remove_account_confirm_message), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        // The success message appears only after the backend has answered, so the test polls for
        // it rather than idling for a fixed time.
        AppTestRule.waitUntil(() -> message(dialog()).equals(context().getString(R.string.settings_remove_account_success_message)));
        press(DialogInterface.BUTTON_POSITIVE);

        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow records that the app's data was cleared, and the test asserts on that record.
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
        // A 401 for the old token shows that the account no longer exists at the backend.
        assertEquals(401, profileStatus(token));
    }

    /** ST10: offline, no request is sent and the retry dialog says why; back online, its retry removes the account. */
    @Test
    public void offlineTheRemovalWaitsForTheRetry() throws Exception {
        app.registeredUser();
        String token = token();
        openSettings();
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the app sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        click("PREF_PROFILE_REMOVE_ACCOUNT");
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context().getString(R.string.settings_profile_remove_account_error_network), message(dialog()));
        // A 200 shows that no removal request reached the backend while offline.
        assertEquals(200, profileStatus(token));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The positive button of the error dialog retries the removal, now online.
        press(DialogInterface.BUTTON_POSITIVE);
        AppTestRule.waitUntil(() -> message(dialog()).equals(context().getString(R.string.settings_remove_account_success_message)));
        assertEquals(401, profileStatus(token));
    }

    private static String token() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return UserQueries.findCurrentUser(realm).getAuthToken();
        }
    }

    private int profileStatus(String token) throws Exception {
        // The request goes straight to the backend with a client of its own, outside the app, so
        // the status reflects only what the server holds.
        Request request = new Request.Builder().url(app.url + "profile").header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }
}
