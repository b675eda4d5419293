/*
 * Robolectric tests that drive the registration wizard page by page: language, own details,
 * day-care and children. Each test stores the launched activity in the shared `register` field, so
 * `openRegistration` must run before any other helper. `page` and `click` reach the pager's
 * current fragment by its tag, `dialog`, `type` and `pick` work on whichever dialog was shown
 * last, and the results are read back from the Realm profile and, in R8, from the server's copy.
 * `openDayCarePage` and `openChildrenPage` skip the earlier pages by writing their data straight
 * into Realm and moving the pager.
 */
package org.meldafen.ecdc.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.profile;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.LocationDao;
import app.data.realm.UserProfileQueries;
import app.data.realm.VelvetoDao;

import com.google.gson.JsonObject;
import com.kofigyan.stateprogressbar.StateProgressBar;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.Gender;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.velveto.Velveto;
import org.meldafen.ecdc.ui.register.child.RegisterChildFragment;
import org.meldafen.ecdc.ui.register.language.RegisterLanguageFragment;
import org.meldafen.ecdc.ui.register.user.RegisterUserFragment;
import org.meldafen.ecdc.ui.register.velveto.RegisterVelvetoFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import registration.ColorResolver;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * JUnit builds a new instance of the test class for each test, so each test gets its own rule.
     * The rule provides the logged-in user, the launch and the server profile that R8 reads.
     */
    @Rule
    public AppTestRule start = new AppTestRule();

    /**
     * Stays null until `openRegistration` runs. `page`, `click` and `pages` dereference it.
     */
    private RegisterActivity register;

    /** From the start: a user logged in at the server who has not registered yet. */
    private void openRegistration() {
        // `next` takes what `launch` returns and yields the RegisterActivity that the tests drive.
        register = AppTestRule.next(start.loggedInUser().launch());
    }

    private View page() {
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so on
        // page 2 the tag ends in ":2". A page the adapter has not created yet gives null here, and
        // the next line then throws.
        Fragment page = register.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + register.viewpager.getCurrentItem());
        return page.getView();
    }

    private void click(int id) {
        // Only views of the current page can be found this way. Ids inside dialogs or on other
        // pages need `AppTestRule.click` on a view found elsewhere.
        AppTestRule.click(page().findViewById(id));
        // The pause lets the dialog or page change that the click starts finish before the next
        // step looks for it.
        AppTestRule.idle(500);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so this check fails the test instead of handing
        // back a closed dialog.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types into the input dialog the click opened and confirms. */
    private static void type(String text) {
        // This relies on the click just made having opened the input dialog, so that it is the
        // latest dialog.
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.text_input_value)).setText(text);
        AppTestRule.click(input.findViewById(R.id.button_okay));
    }

    /** Clicks the row of the list dialog whose text starts with the title. */
    private static void pick(Dialog list, String title) {
        RecyclerView rows = list.findViewById(R.id.recycler_values);
        // Rows appear only after the adapter has loaded them and the RecyclerView has laid them
        // out. Without this wait the loop would see no children.
        AppTestRule.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        // Only rows that are laid out are checked. A row that is not laid out is never found and
        // ends in the AssertionError below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.radio_title);
            // A prefix match, so "Gauteng" also matches a row whose text continues after the name.
            if (text != null && text.getText().toString().startsWith(title)) {
                AppTestRule.click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Fills the first pages in as a parent whose child goes to a day-care, and opens the day-care page. */
    private RegisterVelvetoFragment openDayCarePage() {
        openRegistration();
        // Try-with-resources closes this Realm instance once the transaction has committed.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserProfile profile = UserProfileQueries.findDefaultProfile(r);
                profile.setFirstName("Thandi");
                profile.setLastName("Mokoena");
            });
        }
        // Going straight to position 2 skips the continue button and its checks on the first two
        // pages.
        register.viewpager.setCurrentItem(2);
        AppTestRule.idle(500);
        return (RegisterVelvetoFragment) register.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
    }

    /** Chooses Gauteng (the location permission refused) and Johannesburg from the lists. */
    private void chooseProvinceAndArea(RegisterVelvetoFragment dayCare) {
        click(R.id.edit_velveto_province);
        // Answers the fragment's location permission request with a refusal. The province list
        // dialog that `pick` expects comes after this.
        dayCare.onRequestPermissionsResult(1031, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        pick(dialog(), "Gauteng");
        click(R.id.edit_velveto_area);
        pick(dialog(), "Johannesburg");
    }

    private static String message(Dialog dialog) {
        // `android.R.id.message` is the message view of an AlertDialog. A dialog without it throws
        // here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private List<Class<?>> pages() {
        List<Class<?>> pages = new ArrayList<>();
        // Lists only each page's class, so the tests compare the wizard's page order and count and
        // not the instances.
        for (int i = 0; i < register.pagerAdapter.getCount(); i++) pages.add(register.pagerAdapter.getItem(i).getClass());
        return pages;
    }

    /** R1: language, own details, day-care and (for parents) children, with the progress bar following. */
    @Test
    public void theWizardShowsItsPagesInOrderWithItsProgress() {
        openRegistration();
        // The default profile sees four pages, the children's page last.
        assertEquals(List.of(RegisterLanguageFragment.class, RegisterUserFragment.class, RegisterVelvetoFragment.class,
                RegisterChildFragment.class), pages());
        assertEquals(StateProgressBar.StateNumber.ONE, register.stateProgressBar.getCurrentStateNumber());

        // Continue on the language page moves the pager to position 1 and the progress bar to
        // state TWO.
        click(R.id.button_continue);
        assertEquals(1, register.viewpager.getCurrentItem());
        assertEquals(StateProgressBar.StateNumber.TWO, register.stateProgressBar.getCurrentStateNumber());
        click(R.id.radio_teacher);
        // Choosing teacher drops the children's page, leaving three.
        assertEquals(List.of(RegisterLanguageFragment.class, RegisterUserFragment.class, RegisterVelvetoFragment.class), pages());

        // Back moves the pager one page back, here from 1 to 0, without closing the activity.
        register.onBackPressed();
        AppTestRule.idle(500);
        assertEquals(0, register.viewpager.getCurrentItem());
    }

    /** R2: the language picked becomes the profile's, with English beside it. */
    @Test
    public void theLanguagePickedIsStoredWithEnglish() {
        openRegistration();
        click(R.id.radio_afrikaans);
        click(R.id.button_continue);
        // The languages string lists the picked language first and English after it, joined by a
        // comma.
        assertEquals("afr,eng", profile().getLanguagesListStr());
        assertEquals("afr", profile().getCurrentLanguage());
        assertEquals(1, register.viewpager.getCurrentItem());
    }

    /** R3: names and phone typed in, the last name shown at once; a missing name is refused, then the details are stored. */
    @Test
    public void ownDetailsAreCheckedThenStored() {
        openRegistration();
        register.viewpager.setCurrentItem(1);
        AppTestRule.idle(500);
        click(R.id.radio_parent);
        click(R.id.radio_velveto_yes);
        click(R.id.input_firstname_container);
        type("Thandi");
        click(R.id.input_phone_container);
        type("0821234567");

        // At this point the last name is still empty, so continue must be refused.
        click(R.id.button_continue);
        assertEquals(register.getString(R.string.message_register_user_fill_in_fields), message(dialog()));
        assertEquals(1, register.viewpager.getCurrentItem());
        // The refusal leaves the profile unregistered and the pager on page 1.
        assertFalse(profile().isRegistered());

        dialog().dismiss();
        click(R.id.input_lastname_container);
        type("Mokoena");
        // A short pause so the typed last name reaches the field's hint view before it is read.
        AppTestRule.idle(100);
        RegisterUserFragment user = (RegisterUserFragment) register.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        assertEquals("Mokoena", user.binding.lastNameInput.hintView.getText().toString());
        click(R.id.button_continue);
        UserProfile profile = profile();
        assertEquals("Thandi", profile.getFirstName());
        assertEquals("Mokoena", profile.getLastName());
        assertEquals("0821234567", profile.getPhoneNumber());
        // Both radio choices made at the start are stored together with the names and phone.
        assertTrue(profile.isParent() && profile.isUsingVelveto());
        assertEquals(2, register.viewpager.getCurrentItem());
    }
    /** R4: the province from its list, then an area of that province from the server's list. */
    @Test
    public void theProvinceAndAreaArePickedFromTheirLists() {
        RegisterVelvetoFragment dayCare = openDayCarePage();
        click(R.id.edit_velveto_area);
        // The message is lowercased before the comparison, so the string resource is expected to
        // be all lower case.
        assertEquals(register.getString(R.string.warning_fields_missing_province), message(dialog()).toLowerCase());
        dialog().dismiss();

        chooseProvinceAndArea(dayCare);
        ColorResolver form = dayCare.presenter.getDataController();
        assertEquals("ZA-GT", form.getProvinceCode());
        assertEquals("Gauteng", form.getProvinceName());
        assertEquals("Johannesburg", form.getAreaName());
        // The latitude comes from the chosen area, Johannesburg about -26.2, checked within 0.01.
        assertEquals(-26.2, form.getLatitude(), 0.01);
    }

    /** R4: with the location permission, the province and area come from the device's location. */
    @Test
    public void theProvinceAndAreaAreFilledFromTheDeviceLocation() {
        RegisterVelvetoFragment dayCare = openDayCarePage();
        // With the permission granted and the network provider enabled, the province click asks
        // for a location fix instead of showing the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) register.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        click(R.id.edit_velveto_province);

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-26.19);
        here.setLongitude(28.03);
        // A fix at -26.19, 28.03 falls in Johannesburg, and the wait below holds until the
        // fragment has worked out that area.
        shadowOf(locations).simulateLocation(here);
        AppTestRule.waitUntil(() -> "Johannesburg".equals(dayCare.presenter.getDataController().getAreaName()));
        assertEquals("ZA-GT", dayCare.presenter.getDataController().getProvinceCode());
        // The area found is also written to the stored profile's location.
        assertEquals("Johannesburg", profile().getLocation().getAreaName());
    }

    /** R5: an existing day-care of the area is chosen; saving without one is refused first. */
    @Test
    public void anExistingDayCareIsChosenAndSaved() {
        RegisterVelvetoFragment dayCare = openDayCarePage();
        chooseProvinceAndArea(dayCare);
        // A width of zero would mean the button was never laid out, and the click on it would test
        // nothing.
        assertTrue(dayCare.binding.buttonSecondary.getWidth() > 0);
        AppTestRule.click(dayCare.binding.buttonSecondary);
        // `startsWith`, because the refusal message may carry more text after the warning.
        assertTrue(message(dialog()).startsWith(register.getString(R.string.warning_fields_missing_continue_existing_velveto)));
        dialog().dismiss();

        click(R.id.edit_velveto);
        pick(dialog(), "Little Stars");
        AppTestRule.click(dayCare.binding.buttonSecondary);
        AppTestRule.idle(500);
        assertEquals("Little Stars", profile().getVelveto().getName());
        assertEquals("Johannesburg", profile().getLocation().getAreaName());
        // Saving an existing day-care moves the pager to position 3, the children's page.
        assertEquals(3, register.viewpager.getCurrentItem());
    }

    /** Names the new day-care, saves it and confirms, and waits for the server's answer. */
    private static void saveNewDayCare(RegisterVelvetoFragment newDayCare, String name) {
        // The name list dialog has a search box. Its action button takes the typed text as the new
        // day-care's name.
        AppTestRule.click(newDayCare.getView().findViewById(R.id.edit_velveto));
        Dialog names = dialog();
        ((EditText) names.findViewById(R.id.edittext_search)).setText(name);
        AppTestRule.click(names.findViewById(R.id.button_action));
        AppTestRule.click(newDayCare.binding.buttonSecondary);
        // The first positive button confirms the save. The wait then holds until the dialog with
        // the server's answer shows its own positive button.
        AppTestRule.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestRule.waitUntil(() -> ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).isShown());
    }

    /** R6: a new day-care is saved at the server and chosen; a name the server has is refused. */
    @Test
    public void aNewDayCareIsSavedAndATakenNameRefused() {
        RegisterVelvetoFragment dayCare = openDayCarePage();
        chooseProvinceAndArea(dayCare);
        click(R.id.edit_velveto);
        // The action button of the empty list dialog opens the new-day-care form as a fragment
        // tagged "dialog".
        AppTestRule.click(dialog().findViewById(R.id.button_action));
        AppTestRule.idle(500);
        RegisterVelvetoFragment newDayCare = (RegisterVelvetoFragment) register.getSupportFragmentManager().findFragmentByTag("dialog");
        String creche = register.getString(R.string.velveto_institution);

        saveNewDayCare(newDayCare, "Little Stars");
        // "Little Stars" already exists in Johannesburg, so the server refuses it and the message
        // names the institution word.
        assertEquals(register.getString(R.string.warning_new_velveto_name_not_accepted, creche), message(dialog()));
        AppTestRule.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        saveNewDayCare(newDayCare, "Happy Feet");
        assertEquals(register.getString(R.string.register_new_velveto_success, creche), message(dialog()));
        AppTestRule.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("Happy Feet", dayCare.presenter.getDataController().getVelvetoName());
        // The new day-care's id must be above 2. `openChildrenPage` stores Little Stars as id 2.
        assertTrue(dayCare.presenter.getDataController().getVelvetoId() > 2);
        // After the success dialog is confirmed, the form fragment is removed.
        assertFalse(newDayCare.isAdded());
    }
    /** Fills the pages before the children's in, as a parent whose child goes to Little Stars, and opens the children's page. */
    private ViewGroup openChildrenPage() {
        openDayCarePage();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserProfile profile = UserProfileQueries.findDefaultProfile(r);
                // Day-care and location are stored directly, so the day-care page is never
                // completed through its views.
                profile.setVelveto(VelvetoDao.saveVelveto(r, new Velveto(2, "Little Stars", 0)));
                // Written with its full name because `android.location.Location` is imported under
                // the short name.
                profile.setLocation(LocationDao.saveLocation(r, new org.meldafen.ecdc.data.model.Location("ZA-GT", "Johannesburg", -26.2, 28.04)));
            });
        }
        register.viewpager.setCurrentItem(3);
        AppTestRule.idle(500);
        // Each child added on the page becomes one child view of this container.
        return page().findViewById(R.id.children_container);
    }

    /** A child's row: names typed, a boy in the second module, born on 4 March 2021. */
    private static void fillChild(View row, String firstName) {
        // Only the first name is typed. R7 expects the display name to end in the profile's last
        // name, "Mokoena".
        AppTestRule.click(row.findViewById(R.id.input_firstname_container));
        type(firstName);
        AppTestRule.click(row.findViewById(R.id.radio_gender_male));
        // The second module button corresponds to `module_ids[1]`, which R7 checks.
        AppTestRule.click(row.findViewById(R.id.input_module_second));
        AppTestRule.click(row.findViewById(R.id.input_birthdate_container));
        DatePickerDialog date = (DatePickerDialog) dialog();
        // Calendar months count from zero, so MARCH passes 2 and the date is 4 March 2021.
        date.updateDate(2021, Calendar.MARCH, 4);
        AppTestRule.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** R7: children are added, checked, removed and stored; a child without a first name is refused. */
    @Test
    public void childrenAreAddedCheckedRemovedAndStored() {
        ViewGroup children = openChildrenPage();
        click(R.id.button_continue);
        // Continue with no child at all asks first. The negative button closes that dialog without
        // moving on.
        assertEquals(register.getString(R.string.register_child_empty_msg), message(dialog()));
        AppTestRule.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));

        click(R.id.button_add_child);
        click(R.id.button_add_child);
        assertEquals(2, children.getChildCount());
        click(R.id.button_continue);
        // Both rows lack a first name, and the refusal message is formatted with the family name
        // "Mokoena".
        assertEquals(register.getString(R.string.register_child_incorrect_msg_firstname, "Mokoena"), message(dialog()));
        dialog().dismiss();

        AppTestRule.click(children.getChildAt(1).findViewById(R.id.image_delete));
        // Deleting a row needs a confirmation. Its positive button removes the row, leaving one.
        AppTestRule.click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, children.getChildCount());
        fillChild(children.getChildAt(0), "Lwazi");
        click(R.id.button_continue);

        List<Child> stored = profile().getChildren();
        assertEquals(1, stored.size());
        assertEquals("Lwazi Mokoena", stored.get(0).getDisplayName());
        assertEquals(Gender.MALE, stored.get(0).getGender());
        // The stored first module is the value at index 1 of `module_ids`, chosen by
        // `input_module_second`.
        assertEquals(register.getResources().getIntArray(R.array.module_ids)[1], stored.get(0).getFirstModule());
        Calendar born = Calendar.getInstance();
        born.setTime(stored.get(0).getBirthdate());
        assertEquals(2021, born.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, born.get(Calendar.MONTH));
    }

    /** R8: the last page opens the main screen, which uploads the registered profile. */
    @Test
    public void finishingOpensTheMainScreenWhichUploadsTheProfile() {
        ViewGroup children = openChildrenPage();
        click(R.id.button_add_child);
        fillChild(children.getChildAt(0), "Lwazi");
        click(R.id.button_continue);

        // Continue on the last page finishes the wizard and marks the profile registered.
        assertTrue(register.isFinishing());
        assertTrue(profile().isRegistered());
        // `next` moves on to the activity started after the wizard, the main screen that uploads
        // the profile.
        AppTestRule.next(register);
        // The upload is asynchronous, so the wait holds until both the first name and one child
        // are on the server.
        AppTestRule.waitUntil(() -> start.serverProfile().has("firstname") && start.serverProfile().getAsJsonArray("children").size() == 1);
        JsonObject uploaded = start.serverProfile();
        assertEquals("Thandi", uploaded.get("firstname").getAsString());
        assertEquals("Lwazi", uploaded.getAsJsonArray("children").get(0).getAsJsonObject().get("firstname").getAsString());
        assertEquals("Little Stars", uploaded.getAsJsonObject("velveto").get("name").getAsString());
    }
}
