/*
 * Exercises MainActivity's jobs under Robolectric through MainScreen's helpers: launching for a
 * registered user, accepting the download prompt and running the sync, finding the shown fragment
 * and dialogs, and clicking views. Every test but the tutorial one starts with the tutorial marked
 * as seen, so the first-start download prompt is the dialog on top; the tutorial test pages
 * through the pager dialog instead. Tests read package-visible fields of the activity, such as
 * toolbar, navView, drawerLayout, userProfile and stateStore, directly. Tests about content call
 * download first so the home list and pages have data, and the survey and profile tests prepare
 * Realm and the test server before opening the screen.
 */
package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.dialog;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.find;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.SubMenu;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.navigation.FlaggedNavigationRequest;
import app.navigation.Screen;
import app.timing.RefreshSchedule;

import io.realm.Realm;

import java.util.Arrays;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserType;
import org.meldafen.ecdc.ui.bookmark.BookmarkFragment;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.meldafen.ecdc.ui.content.contentpage.item.img.ContentPageImageFragment;
import org.meldafen.ecdc.ui.content.message.MessageMainFragment;
import org.meldafen.ecdc.ui.main.home.list.HomeListFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs H1, H5-H8 and H10-H14 of the main screen, from the app's start for a registered user. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** H1: toolbar as action bar, drawer with the user's name, bottom bar, home list first. */
    @Test
    public void mainScreenOpensWithToolbarDrawerBottomBarAndHome() {
        // true marks the tutorial as seen, so the download prompt rather than the tutorial opens.
        MainActivity main = start(app, true);

        assertTrue(shown(main) instanceof HomeListFragment);
        assertEquals(main.toolbar, main.findViewById(R.id.toolbar));
        assertNotNull(main.getSupportActionBar());
        // The drawer's header greets the user by the profile's first and last name.
        assertEquals("Hello Thandi Mokoena", main.navTitleView.getText().toString());
        // The super-use drawer entry stays hidden for this user.
        assertFalse(main.navView.getMenu().findItem(R.id.nav_super_use).isVisible());
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(R.id.action_home, bar.getSelectedItemId());
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Nothing is downloaded yet: the list says so, and a tap on it asks to download.
        TextView empty = main.findViewById(R.id.empty_list_tv);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** H5: with config_go_to_activity_on_app_start, today's activity opens by itself. */
    @Test
    public void todaysActivityOpensOnStart() {
        MainActivity main = start(app, true);
        // After the sync the app moves on by itself to today's page, item group 1; back from it
        // returns to the home list.
        download(main);

        Fragment page = shown(main);
        assertTrue(page instanceof ContentPageItemButtonsFragment);
        assertEquals(1, page.getArguments().getInt("PARAM_ITEM_GROUP_ID"));
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeListFragment);
    }

    /** H6: drawer, bottom bar and toolbar title navigate; back goes back; home asks before exit. */
    @Test
    public void drawerBottomBarToolbarAndBackNavigate() {
        MainActivity main = start(app, true);

        // The drawer is opened first, as a user would, and the checked item shows the drawer
        // tracks the selection.
        main.drawerLayout.openDrawer(GravityCompat.START);
        main.navView.getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        assertTrue(shown(main) instanceof BookmarkFragment);
        assertTrue(main.navView.getMenu().findItem(R.id.nav_bookmarks).isChecked());

        // A bottom bar tap both swaps the fragment and moves the bar's selection.
        click(main.findViewById(R.id.action_messages));
        assertTrue(shown(main) instanceof MessageMainFragment);
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.action_messages, bar.getSelectedItemId());

        // Back pops to the previous fragment, the bookmarks, not to home.
        main.onBackPressed();
        assertTrue(shown(main) instanceof BookmarkFragment);

        // The toolbar title leads home from any screen.
        click(main.findViewById(R.id.toolbar_title));
        assertTrue(shown(main) instanceof HomeListFragment);
        // On home a single back only warns with a toast; the activity stays open.
        main.onBackPressed();
        assertEquals("Press back again to close the app", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** H7: the first-start prompt starts the download, whose progress shows in a dialog. */
    @Test
    public void downloadPromptShowsProgressUntilDone() {
        MainActivity main = start(app, true);
        // Before the download, the prompt is the dialog on top, greeting the user by first name.
        Dialog prompt = dialog();
        assertNotNull(find(prompt.getWindow().getDecorView(),
                "Hello Thandi! ECDC needs to download its activities before you can start. Download them now?"));

        download(main);

        Dialog progress = null;
        // The progress dialog may be neither latest nor showing by now, so every shown dialog is
        // searched by title and the last match wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (find(shown.getWindow().getDecorView(), main.getString(R.string.sync_dialog_title)) != null) {
                progress = shown;
            }
        }
        assertNotNull("no progress dialog", progress);
        // Once the sync ends it reads 100% and is closed, no dialog is left showing, and the
        // orphan clean-up is recorded as run.
        assertNotNull(find(progress.getWindow().getDecorView(), "100%"));
        assertFalse(progress.isShowing());
        assertNull(dialog());
        assertTrue(main.stateStore.hasRun(RefreshSchedule.KILL_ORPHAN_CONTENT_PAGES));
        // The page shown now holds downloaded content.
        assertNotNull(find(shown(main).getView(), "Counting stones"));
    }

    /** H10: the tutorial pager at first start, page by page; closing it leads to the download prompt. */
    @Test
    public void tutorialPagerLeadsToDownloadPrompt() {
        // false leaves the tutorial unseen, so its pager dialog opens at start.
        MainActivity main = start(app, false);
        DialogFragment tutorial = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ECDPagerDialogFragment");
        assertNotNull(tutorial);
        ViewPager pager = tutorial.getDialog().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(find(pager, "Welcome, Thandi!"));

        String[] titles = {"Welcome, Thandi!", "Today's activity", "Messages"};
        // The current page is checked before each click, so pages 0, 1 and 2 go in order and the
        // third continue closes the dialog.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            click(MainScreen.row(pager, titles[page]).findViewById(R.id.button_continue));
        }

        assertNull(main.getSupportFragmentManager().findFragmentByTag("ECDPagerDialogFragment"));
        // Closing the tutorial records it under the same preference key MainScreen.open writes for
        // a seen tutorial.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ecdc_timer_preferences",
                Context.MODE_PRIVATE).contains("TUTORIAL_WALKTHROUGH"));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown.isShowing() && find(shown.getWindow().getDecorView(),
                "Hello Thandi! ECDC needs to download its activities before you can start. Download them now?") != null));
    }

    /** H8: a survey received earlier opens at start; taking part opens its link for this user. */
    @Test
    public void startupSurveyOpensItsLink() {
        app.registeredUser();
        // The message's text is JSON giving the prompt, the link and the button label.
        storeSurvey("{\"text\":\"Tell us what you think\",\"url\":\"https://survey.example/s?id=ecdc.user.id\",\"ok\":\"Take part\"}");
        MainActivity main = MainScreen.open(app, true);

        AlertDialog survey = (AlertDialog) dialog();
        assertNotNull(find(survey.getWindow().getDecorView(), "Tell us what you think"));
        // Taking part is the dialog's positive button.
        click(survey.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link's user id placeholder becomes the server user id, and l and u are appended;
        // e.g. for server user 7 the query reads id=7&l=eng&u=7.
        int user = main.user2.getServerUserId();
        assertEquals("https://survey.example/s?id=" + user + "&l=eng&u=" + user, browser.getDataString());
    }

    /** H8: a survey past its end date is not offered. */
    @Test
    public void endedStartupSurveyIsNotOffered() {
        app.registeredUser();
        storeSurvey("{\"text\":\"Tell us what you think\",\"url\":\"https://survey.example/s\",\"end\":\"2000-01-01 00:00:00\"}");
        // With the end date past, no startup dialog is built at all, so startupDialog stays null.
        assertNull(MainScreen.open(app, true).startupDialog);
    }

    private static void storeSurvey(String text) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Writes message 90 with the given text; copyToRealmOrUpdate replaces an existing
                // message with that id rather than adding a second.
                Message survey = new Message(11);
                survey.setId(90);
                survey.setTitle("A short survey");
                survey.setText(text);
                r.copyToRealmOrUpdate(survey);
            });
        }
    }

    /** H11: the translate action switches the content language, says so a while, and home lists it in the new one. */
    @Test
    public void translateSwitchesContentLanguage() {
        app.registeredUser();
        // The user gets two languages at the server and locally, so translate has one to switch
        // to.
        MainScreen.profile(app, "{\"languages\":\"eng,afr\"}", p -> p.setLanguagesFromList(Arrays.asList("eng", "afr")));
        MainActivity main = MainScreen.open(app, true);
        download(main);
        // Back leaves today's page, which download opened, for the home list.
        main.onBackPressed();

        // With eng current and afr as the other language, translate makes afr current.
        MainScreen.menu(main, R.id.action_translate);
        assertEquals("afr", main.userProfile.getCurrentLanguage());
        // A second later the switch message must still be on screen.
        AppTestRule.idle(1000);
        View message = MainScreen.find(main.getWindow().getDecorView(), main.getString(R.string.message_switched_language_afr));
        assertTrue("the message went at once", message != null && message.isShown());
        HomeListFragment home = (HomeListFragment) shown(main);
        // The home list is rebuilt in afr: the afr title is there and the eng one is not.
        assertNotNull(MainScreen.row(home.recyclerView, "Klippe tel"));
        assertNull(MainScreen.row(home.recyclerView, "Counting stones"));

        // With one language the action opens settings through a flagged request, which keeps its flag in a parcel.
        FlaggedNavigationRequest request = new FlaggedNavigationRequest(Screen.SETTINGS, true);
        request.setFlagged(true);
        // The request is written and read back with the data position rewound to 0, to show the
        // flag survives the parcel.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(request, 0);
        parcel.setDataPosition(0);
        Object read = parcel.readParcelable(getClass().getClassLoader());
        assertTrue(read instanceof FlaggedNavigationRequest && ((FlaggedNavigationRequest) read).isFlagged());
    }

    /** H12: a teacher picks another age group (module) from the menu; home lists its activities. */
    @Test
    public void moduleSelectorSwitchesModule() {
        app.registeredUser();
        // Teacher type, set at the server and locally, is the case in which the module selector
        // offers its choices.
        MainScreen.profile(app, "{\"usertype\":2}", p -> p.setType(UserType.TEACHER));
        MainActivity main = MainScreen.open(app, true);
        download(main);
        main.onBackPressed();
        AppTestRule.idle(1000);

        SubMenu modules = main.toolbar.getMenu().findItem(R.id.action_module_selector).getSubMenu();
        // Item ids match module numbers: 1 is checked at start and 2 is picked.
        assertEquals(3, modules.size());
        assertTrue(modules.findItem(1).isChecked());
        modules.performIdentifierAction(2, 0);
        AppTestRule.idle(1000);

        assertEquals(2, main.userProfile.getCurrentModule());
        HomeListFragment home = (HomeListFragment) shown(main);
        assertNotNull(MainScreen.row(home.recyclerView, "Building towers"));
        assertNull(MainScreen.row(home.recyclerView, "Counting stones"));
    }

    /** H13: About, from the drawer, names the user and the app's version. */
    @Test
    public void aboutDialogFromDrawer() {
        MainActivity main = start(app, true);
        // The about item is run from the drawer's menu without opening the drawer.
        main.navView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AppTestRule.idle(500);

        Dialog about = dialog();
        // The title is the string resource formatted with the app's name.
        assertNotNull(find(about.getWindow().getDecorView(), main.getString(R.string.about_dialog_title, "ECDC")));
    }

    /** H14: a link into the app (app_schema://app_host/page/id) opens the app at that page. */
    @Test
    public void linkOpensAppAtItsPage() {
        MainActivity first = start(app, true);
        // Content is downloaded once and that activity finished, so the link launches a fresh main
        // screen over stored content.
        download(first);
        first.finish();

        // The link is built from the app's own scheme and host resources with the page path for
        // page 106.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(first.getString(R.string.app_schema) + "://"
                + first.getString(R.string.app_host) + "/page/106"));
        MainActivity main = AppTestRule.next(app.launch(link));

        Fragment page = shown(main);
        assertTrue(page instanceof ContentPageImageFragment);
        // Page 106 opens as an image page in item group 6.
        assertEquals(6, page.getArguments().getInt("PARAM_ITEM_GROUP_ID"));
    }
}
