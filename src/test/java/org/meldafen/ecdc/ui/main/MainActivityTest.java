package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.dialog;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.find;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.timing.RefreshSchedule;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.bookmark.BookmarkFragment;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.meldafen.ecdc.ui.content.message.MessageMainFragment;
import org.meldafen.ecdc.ui.main.home.list.HomeListFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs H1, H5-H7 and H10 of the main screen, from the app's start for a registered user. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** H1: toolbar as action bar, drawer with the user's name, bottom bar, home list first. */
    @Test
    public void mainScreenOpensWithToolbarDrawerBottomBarAndHome() {
        MainActivity main = start(app, true);

        assertTrue(shown(main) instanceof HomeListFragment);
        assertEquals(main.toolbar, main.findViewById(R.id.toolbar));
        assertNotNull(main.getSupportActionBar());
        assertEquals("Hello Thandi", main.navTitleView.getText().toString());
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

        main.drawerLayout.openDrawer(GravityCompat.START);
        main.navView.getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        assertTrue(shown(main) instanceof BookmarkFragment);
        assertTrue(main.navView.getMenu().findItem(R.id.nav_bookmarks).isChecked());

        click(main.findViewById(R.id.action_messages));
        assertTrue(shown(main) instanceof MessageMainFragment);
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.action_messages, bar.getSelectedItemId());

        main.onBackPressed();
        assertTrue(shown(main) instanceof BookmarkFragment);

        click(main.findViewById(R.id.toolbar_title));
        assertTrue(shown(main) instanceof HomeListFragment);
        main.onBackPressed();
        assertEquals("Press back again to close the app", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** H7: the first-start prompt starts the download, whose progress shows in a dialog. */
    @Test
    public void downloadPromptShowsProgressUntilDone() {
        MainActivity main = start(app, true);
        Dialog prompt = dialog();
        assertNotNull(find(prompt.getWindow().getDecorView(),
                "Hello Thandi! ECDC needs to download its activities before you can start. Download them now?"));

        download(main);

        assertNull(dialog());
        assertTrue(main.stateStore.hasRun(RefreshSchedule.KILL_ORPHAN_CONTENT_PAGES));
        assertNotNull(find(shown(main).getView(), "Counting stones"));
    }

    /** H10: the tutorial pager at first start, page by page; closing it leads to the download prompt. */
    @Test
    public void tutorialPagerLeadsToDownloadPrompt() {
        MainActivity main = start(app, false);
        DialogFragment tutorial = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ECDPagerDialogFragment");
        assertNotNull(tutorial);
        ViewPager pager = tutorial.getDialog().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(find(pager, "Welcome, Thandi!"));

        for (int page = 0; page < 3; page++) {
            View current = MainScreen.row(pager, pager.getCurrentItem() == 1 ? "Today's activity"
                    : page == 0 ? "Welcome, Thandi!" : "Messages");
            click(current.findViewById(R.id.button_continue));
        }

        assertNull(main.getSupportFragmentManager().findFragmentByTag("ECDPagerDialogFragment"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ecdc_timer_preferences",
                Context.MODE_PRIVATE).contains("TUTORIAL_WALKTHROUGH"));
        assertNotNull(dialog());
    }
}
