package org.meldafen.ecdc.ui.main.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.menu;
import static org.meldafen.ecdc.ui.main.MainScreen.prompt;
import static org.meldafen.ecdc.ui.main.MainScreen.row;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;
import static org.meldafen.ecdc.ui.main.MainScreen.tapPrompt;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.meldafen.ecdc.ui.content.message.single.MessageSingleFragment;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs H3, H9 (home) and H13 (jump to today) of the home list. */
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** The app started, its content downloaded, and back from today's activity to the list. */
    private HomeListFragment home(MainActivity main) {
        download(main);
        main.onBackPressed();
        Fragment home = shown(main);
        assertTrue(home instanceof HomeListFragment);
        return (HomeListFragment) home;
    }

    /** H3: today's messages and activities under a welcome and a day header; a tap opens one. */
    @Test
    public void listShowsTodaysItemsAndOpensThem() {
        MainActivity main = start(app, true);
        HomeListFragment home = home(main);

        assertEquals(4, home.recyclerView.getAdapter().getItemCount());
        assertNotNull(row(home.recyclerView, "Welcome!"));
        assertNotNull(row(home.recyclerView, "Today"));
        click(row(home.recyclerView, "Good morning"));
        Fragment message = shown(main);
        assertTrue(message instanceof MessageSingleFragment);
        assertEquals(1, message.getArguments().getInt("PARAM_ITEM_ID"));

        main.onBackPressed();
        home = (HomeListFragment) shown(main);
        click(row(home.recyclerView, "Counting stones"));
        Fragment page = shown(main);
        assertTrue(page instanceof ContentPageItemButtonsFragment);
        assertEquals(1, page.getArguments().getInt("PARAM_ITEM_GROUP_ID"));
    }

    /** H9: the help tips walk through the home screen one prompt at a time, then end; and on a page. */
    @Test
    public void helpTipsTourWalksThroughHome() {
        MainActivity main = start(app, true);
        home(main);

        menu(main, R.id.action_help_tips);
        assertEquals("Hello Thandi! Tap the question mark any time to see these tips again.", prompt(main));
        tapPrompt(main);
        assertEquals("Here are your activities and messages, newest first. Tap one to open it.", prompt(main));
        tapPrompt(main);
        assertEquals("Use these buttons to go home, to your messages and to the stories.", prompt(main));
        tapPrompt(main);
        tapPrompt(main);
        assertEquals("Open the menu here to find everything else in ECDC.", prompt(main));
        tapPrompt(main);
        assertNull(prompt(main));

        // On today's activity, the tour starts with its title.
        click(row(((HomeListFragment) shown(main)).recyclerView, "Counting stones"));
        menu(main, R.id.action_help_tips);
        assertEquals("This is today's activity for Thandi.", prompt(main));
    }

    /** H13: "jump to today" scrolls the list back to today's welcome header. */
    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void jumpToTodayScrollsToTodaysHeader() {
        MainActivity main = start(app, true);
        HomeListFragment home = home(main);
        LinearLayoutManager layout = (LinearLayoutManager) home.recyclerView.getLayoutManager();
        home.recyclerView.scrollToPosition(3);
        AppTestRule.idle(500);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);

        menu(main, R.id.action_jump_to_today);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }
}
