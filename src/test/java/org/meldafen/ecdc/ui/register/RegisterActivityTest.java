package org.meldafen.ecdc.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;

import com.kofigyan.stateprogressbar.StateProgressBar;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.register.child.RegisterChildFragment;
import org.meldafen.ecdc.ui.register.language.RegisterLanguageFragment;
import org.meldafen.ecdc.ui.register.user.RegisterUserFragment;
import org.meldafen.ecdc.ui.register.velveto.RegisterVelvetoFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private RegisterActivity register;

    /** From the start: a user logged in at the server who has not registered yet. */
    private void openRegistration() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserProfileQueries.findDefaultProfile(r).setIsLegalAgreementConsentGiven(true);
                UserQueries.findCurrentUser(r).setAuthToken("server-token");
            });
        }
        register = AppTestRule.next(app.launch());
    }

    private View page() {
        Fragment page = register.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + register.viewpager.getCurrentItem());
        return page.getView();
    }

    private void click(int id) {
        AppTestRule.click(page().findViewById(id));
        AppTestRule.idle(500);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types into the input dialog the click opened and confirms. */
    private static void type(String text) {
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.text_input_value)).setText(text);
        AppTestRule.click(input.findViewById(R.id.button_okay));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static UserProfile profile() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(UserProfileQueries.findDefaultProfile(realm));
        }
    }

    private List<Class<?>> pages() {
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < register.pagerAdapter.getCount(); i++) pages.add(register.pagerAdapter.getItem(i).getClass());
        return pages;
    }

    /** R1: language, own details, day-care and (for parents) children, with the progress bar following. */
    @Test
    public void theWizardShowsItsPagesInOrderWithItsProgress() {
        openRegistration();
        assertEquals(List.of(RegisterLanguageFragment.class, RegisterUserFragment.class, RegisterVelvetoFragment.class,
                RegisterChildFragment.class), pages());
        assertEquals(StateProgressBar.StateNumber.ONE, register.stateProgressBar.getCurrentStateNumber());

        click(R.id.button_continue);
        assertEquals(1, register.viewpager.getCurrentItem());
        assertEquals(StateProgressBar.StateNumber.TWO, register.stateProgressBar.getCurrentStateNumber());
        click(R.id.radio_teacher);
        assertEquals(List.of(RegisterLanguageFragment.class, RegisterUserFragment.class, RegisterVelvetoFragment.class), pages());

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
        assertEquals("afr,eng", profile().getLanguagesListStr());
        assertEquals("afr", profile().getCurrentLanguage());
        assertEquals(1, register.viewpager.getCurrentItem());
    }

    /** R3: names and phone typed in; a missing name is refused, then the details are stored. */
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

        click(R.id.button_continue);
        assertEquals(register.getString(R.string.message_register_user_fill_in_fields), message(dialog()));
        assertEquals(1, register.viewpager.getCurrentItem());
        assertFalse(profile().isRegistered());

        dialog().dismiss();
        click(R.id.input_lastname_container);
        type("Mokoena");
        click(R.id.button_continue);
        UserProfile profile = profile();
        assertEquals("Thandi", profile.getFirstName());
        assertEquals("Mokoena", profile.getLastName());
        assertEquals("0821234567", profile.getPhoneNumber());
        assertTrue(profile.isParent() && profile.isUsingVelveto());
        assertEquals(2, register.viewpager.getCurrentItem());
    }
}
