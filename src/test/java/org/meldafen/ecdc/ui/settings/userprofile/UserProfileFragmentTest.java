/*
 * Robolectric tests of the profile screen, which is reached from the main screen's drawer.
 * `startApp` opens the main screen and waits for its content start date, and `openProfile` fires
 * the drawer item and keeps the visible UserProfileFragment in `profileScreen`. Each edit opens a
 * registration page as a dialog fragment tagged "dialog", which `page` checks and returns. After
 * each edit the tests compare three places: the Realm profile, the profile screen's text, and the
 * server's copy fetched by `serverProfile`. `app.registeredUser()` must run before `startApp`, and
 * tests that change Realm do so between `startApp` and `openProfile`.
 */
package org.meldafen.ecdc.ui.settings.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.profile;
import static org.meldafen.ecdc.AppTestRule.update;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.content2.ProfileSyncHelper;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserType;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.meldafen.ecdc.ui.register.child.RegisterChildFragment;
import org.meldafen.ecdc.ui.register.user.RegisterUserFragment;
import org.meldafen.ecdc.ui.register.velveto.RegisterVelvetoFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * U1-U6: the profile screen, opened from the main screen's drawer after the app's start; its edits
 * run in the registration pages, shown as dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {
    /**
     * A new rule for each test. It provides `registeredUser` and the server `url` that
     * `serverProfile` calls.
     */
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Set by `startApp`. `openProfile` reuses it, so Realm changes a test makes after starting
     * show on the same main screen.
     */
    private MainActivity main;
    /**
     * Set only when a visible UserProfileFragment is found. The text and click helpers read it.
     */
    private UserProfileFragment profileScreen;

    /** The registered user's app starts on the main screen, which fetches the profile from the server. */
    private void startApp() {
        main = MainScreen.open(app, false);
        // Waits for the main screen's content start date, as the main screen fetches the profile
        // on start.
        MainScreen.awaitContentStartDate();
    }

    /** U1: the drawer's profile item opens the profile. */
    private void openProfile() {
        if (main == null) startApp();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Fires the drawer item's handler directly, without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_user_profile, 0);
        AppTestRule.idle(1000);
        // Every fragment of the activity is scanned. The last visible UserProfileFragment wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserProfileFragment && fragment.isVisible()) profileScreen = (UserProfileFragment) fragment;
        }
        assertNotNull("the profile is not shown", profileScreen);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(profileScreen.getView(), id);
    }

    private boolean visible(int id) {
        return profileScreen.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(View root, int id) {
        // Uses `performClick` on the found view and then pauses 500 ms so any dialog it opens has
        // appeared.
        root.findViewById(id).performClick();
        AppTestRule.idle(500);
    }

    /** The registration page the profile opened as a dialog. */
    private <T extends DialogFragment> T page(Class<T> type) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("dialog");
        // Both the fragment's type and its showing dialog are checked, so a closed page fails here
        // and does not come back.
        assertTrue(type.getSimpleName() + " is not shown", type.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing());
        return type.cast(fragment);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is shown", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types into the text input dialog and presses its OK. */
    private static void type(String value) {
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.text_input_value)).setText(value);
        // Empty text is allowed, and U2 uses it to clear the first name.
        input.findViewById(R.id.button_okay).performClick();
        AppTestRule.idle(500);
    }

    private JsonObject serverProfile() throws Exception {
        String token;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The token is read and the Realm closed before the network call, so no Realm instance
            // stays open during the request.
            token = UserQueries.findCurrentUser(realm).getAuthToken();
        }
        // A synchronous GET of "profile" on the test server, using the current user's bearer
        // token.
        Request request = new Request.Builder().url(app.url + "profile").header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Parses the body as a JSON object. A body that is not an object throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void theProfileShowsTheUsersDetailsDayCareAndChildren() {
        app.registeredUser();
        openProfile();

        assertEquals("Thandi Mokoena", text(R.id.text_user_full_name));
        assertEquals("Parent", text(R.id.text_parent_or_teacher));
        assertEquals("Little Stars", text(R.id.text_velveto_name));
        assertEquals("Johannesburg", text(R.id.text_velveto_area));
        assertEquals("Gauteng", text(R.id.text_velveto_province));
        assertEquals(main.getString(R.string.profile_no_mobile_number), text(R.id.text_user_mobile_number));
        assertTrue("no children yet", visible(R.id.text_children_empty));
        // The separate location section stays hidden while the user has a day-care. U5 checks the
        // opposite case.
        assertEquals(View.GONE, profileScreen.getView().findViewById(R.id.container_user_location).getVisibility());
    }

    /** U2: an empty name is refused once; the new name is stored, shown and sent to the server. */
    @Test
    public void theUsersNameIsEditedAndAnEmptyNameRefused() throws Exception {
        app.registeredUser();
        openProfile();

        click(profileScreen.getView(), R.id.container_your_details);
        View form = page(RegisterUserFragment.class).getView();
        click(form, R.id.input_firstname_container);
        // Clearing the first name must be refused when continue is pressed.
        type("");
        click(form, R.id.button_continue);
        TextView refusal = dialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.message_register_user_fill_in_fields), refusal.getText().toString());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRule.idle(100);
        // After the refusal the stored first name is still the old one.
        assertEquals("Thandi", profile().getFirstName());

        click(form, R.id.input_firstname_container);
        type("Nomsa");
        click(form, R.id.button_continue);

        assertEquals("Nomsa", profile().getFirstName());
        assertEquals("Nomsa Mokoena", text(R.id.text_user_full_name));
        // The lambda cannot throw checked exceptions, so a failed request becomes an
        // AssertionError.
        AppTestRule.waitUntil(() -> {
            try {
                return "Nomsa".equals(serverProfile().get("firstname").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Clicks the row of the list dialog whose text starts with the title. */
    private static void pick(String title) {
        RecyclerView rows = dialog().findViewById(R.id.recycler_values);
        AppTestRule.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        // Unlike a loop over laid-out children, this walks every adapter position and scrolls to
        // each one. Rows further down the list, such as "Western Cape", can be reached this way.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            // One frame of idle time so the scrolled-to row is bound before it is looked up.
            AppTestRule.idle(16);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            TextView text = row.findViewById(R.id.radio_title);
            if (text != null && text.getText().toString().startsWith(title)) {
                AppTestRule.click(row);
                AppTestRule.idle(500);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** U3: another day-care, of another area, is chosen on the registration's day-care page and sent to the server. */
    @Test
    public void theDayCareIsChangedOnTheRegistrationsDayCarePage() throws Exception {
        app.registeredUser();
        openProfile();

        click(profileScreen.getView(), R.id.container_velveto);
        RegisterVelvetoFragment dayCare = page(RegisterVelvetoFragment.class);
        click(dayCare.getView(), R.id.edit_velveto_province);
        // The refused permission makes the fragment show the province list.
        dayCare.onRequestPermissionsResult(1031, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        AppTestRule.idle(500);
        pick("Western Cape");
        click(dayCare.getView(), R.id.edit_velveto_area);
        pick("Cape Town");
        click(dayCare.getView(), R.id.edit_velveto);
        pick("Sunflower Creche");
        AppTestRule.click(dayCare.binding.buttonSecondary);
        AppTestRule.idle(500);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRule.idle(500);

        assertEquals("Sunflower Creche", profile().getVelveto().getName());
        assertEquals("Sunflower Creche", text(R.id.text_velveto_name));
        assertEquals("Cape Town", text(R.id.text_velveto_area));
        assertEquals("Western Cape", text(R.id.text_velveto_province));
        AppTestRule.waitUntil(() -> {
            try {
                JsonObject velveto = serverProfile().getAsJsonObject("velveto");
                // On the server, Sunflower Creche is expected to have id 1.
                return velveto != null && velveto.get("id").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** U4: a child added on the registration's children page is listed and sent to the server. */
    @Test
    public void aChildIsAddedAndListed() throws Exception {
        app.registeredUser();
        openProfile();

        click(profileScreen.getView(), R.id.container_children);
        View form = page(RegisterChildFragment.class).getView();
        click(form, R.id.button_add_child);
        ViewGroup child = form.findViewById(R.id.children_container);
        // The added row is the last child of the container.
        View row = child.getChildAt(child.getChildCount() - 1);
        click(row, R.id.input_firstname_container);
        type("Lwazi");
        click(row, R.id.input_lastname_container);
        type("Mokoena");
        click(row, R.id.radio_gender_male);
        click(row, R.id.input_birthdate_container);
        DatePickerDialog birthdate = (DatePickerDialog) dialog();
        // Month 2 is March, as months count from zero, which gives the "14 March 2021" checked
        // below.
        birthdate.updateDate(2021, 2, 14);
        birthdate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRule.idle(100);
        click(form, R.id.button_continue);

        assertEquals(1, profile().getChildren().size());
        Child stored = profile().getChildren().get(0);
        assertEquals("Lwazi", stored.getFirstName());
        assertTrue(stored.isBoy());
        ViewGroup children = profileScreen.getView().findViewById(R.id.container_children_items);
        // Each listed child's view is tagged "CC" followed by the child's id.
        View listed = children.findViewWithTag("CC" + stored.getId());
        assertNotNull(listed);
        assertEquals("Lwazi Mokoena", text(listed, R.id.text_child_name));
        assertEquals(main.getString(R.string.profile_child_boy, "14 March 2021"), text(listed, R.id.text_child_details));
        AppTestRule.waitUntil(() -> {
            try {
                return serverProfile().getAsJsonArray("children").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** U5: a user without a day-care sees and edits the area. */
    @Test
    public void aUserWithoutADayCareEditsTheArea() {
        app.registeredUser();
        startApp();
        // Removing the day-care after start but before opening the profile makes the screen show
        // the location section.
        update(r -> {
            UserProfile profile = UserProfileQueries.findDefaultProfile(r);
            profile.setVelveto(null);
            profile.setUsesVelveto(false);
        });
        openProfile();
        assertEquals(main.getString(R.string.profile_no_velveto), text(R.id.text_velveto_name));
        assertTrue(visible(R.id.container_user_location));
        assertEquals("Johannesburg", text(R.id.text_user_area));

        click(profileScreen.getView(), R.id.container_user_location);
        RegisterVelvetoFragment area = page(RegisterVelvetoFragment.class);
        click(area.getView(), R.id.edit_velveto_province);
        area.onRequestPermissionsResult(1031, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        AppTestRule.idle(500);
        pick("Western Cape");
        click(area.getView(), R.id.edit_velveto_area);
        pick("Cape Town");
        // With no day-care to pick, the secondary button saves the area alone.
        AppTestRule.click(area.binding.buttonSecondary);
        AppTestRule.idle(500);

        assertEquals("Cape Town", profile().getLocation().getAreaName());
        assertEquals("Cape Town", text(R.id.text_user_area));
        assertEquals("Western Cape", text(R.id.text_user_province));
    }

    /** U6: a teacher picks the current module from the app's modules. */
    @Test
    public void aTeacherPicksTheCurrentModule() {
        app.registeredUser();
        startApp();
        // As a teacher, the screen shows the module section instead of per-child module choices.
        update(r -> UserProfileQueries.findDefaultProfile(r).setType(UserType.TEACHER));
        openProfile();
        assertTrue(visible(R.id.container_module_section));
        RadioGroup modules = profileScreen.getView().findViewById(R.id.input_module_container);
        // A RadioGroup holds at most one checked button, so with more than one child `other` is
        // sure to be set.
        assertTrue(modules.getChildCount() > 1);
        RadioButton other = null;
        for (int i = 0; i < modules.getChildCount(); i++) {
            RadioButton button = (RadioButton) modules.getChildAt(i);
            if (!button.isChecked()) other = button;
        }

        other.performClick();
        AppTestRule.idle(500);

        // The stored current module equals the button's view id, so the buttons' ids are the
        // module ids.
        assertEquals(other.getId(), profile().getCurrentModule());
    }

    /** U6: a parent picks the current module by a child. */
    @Test
    public void aParentPicksTheModuleOfAChild() {
        app.registeredUser();
        startApp();
        int[] modules = main.getResources().getIntArray(R.array.module_ids);
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile profile = UserProfileQueries.findDefaultProfile(realm);
            // Two children with the first two modules. The current module is set to the first
            // child's.
            for (int i = 0; i < 2; i++) {
                Child child = new Child();
                child.setFirstName(i == 0 ? "Ayanda" : "Sipho");
                child.setLastName("Mokoena");
                child.setModule(modules[i]);
                ProfileSyncHelper.addChild(realm, profile, child);
            }
            realm.executeTransaction(r -> profile.setCurrentModule(modules[0]));
        }
        openProfile();
        // The tags follow the "CC" plus child id scheme and locate each child's module radio.
        String ayanda = "CC" + profile().getChildren().get(0).getId();
        String sipho = "CC" + profile().getChildren().get(1).getId();
        RadioButton siphoModule = profileScreen.getView().findViewWithTag(sipho).findViewById(R.id.radio_module);
        assertTrue(((RadioButton) profileScreen.getView().findViewWithTag(ayanda).findViewById(R.id.radio_module)).isChecked());

        siphoModule.performClick();
        AppTestRule.idle(500);

        assertEquals(modules[1], profile().getCurrentModule());
        // Choosing Sipho's module unchecks Ayanda's, so at most one child's module is marked.
        assertFalse(((RadioButton) profileScreen.getView().findViewWithTag(ayanda).findViewById(R.id.radio_module)).isChecked());
        assertTrue(((RadioButton) profileScreen.getView().findViewWithTag(sipho).findViewById(R.id.radio_module)).isChecked());
    }
}
