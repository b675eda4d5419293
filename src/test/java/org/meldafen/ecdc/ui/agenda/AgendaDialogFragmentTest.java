/*
 * Checks the super user's agenda dialog on the main screen under Robolectric. The backend is
 * restarted with a seed whose profile permissions are raised to 3 before the app starts. The main
 * screen starts, waits for the content start date, downloads the content, and then its drawer item
 * opens the agenda. The order matters: the server must be running before the app starts, and the
 * content must be downloaded before the drawer is used. openAgenda stores the started activity in
 * main, which the settings test needs later to look up fragments.
 */
package org.meldafen.ecdc.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.profile;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;
import app.ui.binding.IconGridBinding;

import backend.BackendServer;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.robolectric.RobolectricTestRunner;

import superuser.SuSettingsFragment;

/**
 * A1-A2: the super user's agenda, opened from the main screen's drawer after the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaDialogFragmentTest {
    /**
     * Supplies the backend URL, idle and wait helpers, and the profile that the tests compare
     * against.
     */
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Set only by openAgenda, so any test that reads it must call openAgenda first.
     */
    private MainActivity main;

    /** Restarts the backend stand-in with its seed, except that a new account is a super user's. */
    private void superUserServer() throws IOException {
        // The path is relative, so it resolves against the working directory the tests run in.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/content.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // addProperty replaces the seed's existing permissions value rather than adding a second
        // one.
        seed.getAsJsonObject("profile").addProperty("permissions", 3);
        // The edited seed goes to a temporary file, so the shared seed file on disk stays
        // unchanged between tests.
        Path file = Files.createTempFile("superuser", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // Replaces the URL the rule started with, and is also published as the ecdc.api.url system
        // property before openAgenda starts the app.
        app.url = BackendServer.start(file.toString());
        System.setProperty("ecdc.api.url", app.url);
    }

    /** A super user's app starts on the main screen, which fetches the profile and downloads the content; the drawer opens the agenda. */
    private AgendaDialogFragment openAgenda() throws IOException {
        superUserServer();
        main = MainScreen.start(app, true);
        MainScreen.awaitContentStartDate();
        MainScreen.download(main);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Asserting the item is visible first makes a missing permission fail here, not later as a
        // missing dialog.
        assertTrue(drawer.getMenu().findItem(R.id.nav_super_use).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_super_use, 0);
        // Gives the menu action and the dialog's fragment transaction time to run before the
        // fragment is looked up by its tag.
        AppTestRule.idle(500);
        AgendaDialogFragment agenda = (AgendaDialogFragment) main.getSupportFragmentManager().findFragmentByTag("AgendaDialogFragment");
        assertNotNull("the agenda is not shown", agenda);
        assertTrue(agenda.getDialog().isShowing());
        return agenda;
    }

    /** A1: the agenda names the content start date and the day-care, and lists the days with content or messages. */
    @Test
    public void theAgendaListsTheDaysOfContentAndMessages() throws IOException {
        AgendaDialogFragment agenda = openAgenda();
        RecyclerView days = agenda.getView().findViewById(R.id.recyclerView);
        // The day list fills after the dialog opens, so the test waits for rows before reading the
        // header or counting.
        AppTestRule.waitUntil(() -> days.getAdapter().getItemCount() > 0);

        // Formats with a two-digit day and month in the UK pattern, so the expected text matches
        // the header exactly.
        String start = new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(profile().getContentStartDate());
        assertEquals("Content start date: " + start + ". Velveto: Little Stars.",
                ((TextView) agenda.getView().findViewById(R.id.text_top)).getText().toString());
        assertEquals(View.GONE, agenda.getView().findViewById(R.id.empty_list_tv).getVisibility());
        // The seed's English messages and pages fall on the first three days from the start date.
        assertEquals(3, days.getAdapter().getItemCount());
        SimpleDateFormat day = new SimpleDateFormat("EEE MMM d", Locale.UK);
        for (int i = 0; i < 3; i++) {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each row is
            // scrolled to and given a frame first.
            days.scrollToPosition(i);
            AppTestRule.idle(16);
            IconGridBinding row = DataBindingUtil.getBinding(days.findViewHolderForAdapterPosition(i).itemView);
            // Day i is i × 86,400,000 ms after the start date, using long arithmetic; for example,
            // i = 2 adds 172,800,000 ms.
            Date date = new Date(profile().getContentStartDate().getTime() + i * 24L * 3600 * 1000);
            assertEquals(day.format(date), row.firstLabel.getText().toString());
        }
        // Checked last, after the rows are in, because the progress bar is hidden only once
        // loading has finished.
        assertEquals(View.GONE, agenda.getView().findViewById(R.id.progress_bar).getVisibility());
    }

    /** A2: the agenda's settings open the super user's settings, where future content is turned on. */
    @Test
    public void theAgendasSettingsOpenTheSuperUserSettings() throws IOException {
        AgendaDialogFragment agenda = openAgenda();

        // The settings icon both closes the agenda and opens the super user settings; the long
        // idle lets both transactions settle.
        AppTestRule.click(agenda.getView().findViewById(R.id.image_settings));
        AppTestRule.idle(1000);

        // A dismissed dialog fragment may have dropped its dialog, so both a null dialog and a
        // hidden one count as closed.
        assertTrue(agenda.getDialog() == null || !agenda.getDialog().isShowing());
        SuSettingsFragment settings = null;
        // Any visible SuSettingsFragment is accepted; if more than one is visible, the last one in
        // the list wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SuSettingsFragment && fragment.isVisible()) settings = (SuSettingsFragment) fragment;
        }
        assertNotNull("the super user settings are not shown", settings);
        RecyclerView list = settings.getListView();
        // The preference adapter maps a preference key to its row, so the test does not depend on
        // where the preference sits in the list.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition("PREF_SU_SETTING_SHOW_FUTURE_ITEMS");
        // Clicking the row's item view toggles the preference just as a tap would; the stored
        // value is then read back through AppPrefs.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestRule.idle(100);
        assertTrue(AppPrefs.SearchPrefs.isShowFutureItems(main));
    }
}
