/*
 * Robolectric tests for the resources screens. startWithContent opens the main activity and
 * downloads the content first, because every test reads the content's pages. The resources home is
 * reached through the toolbar title and the resource link, with the home entry set to
 * HomeDefaultFragment. openFromDrawer opens the drawer and fires a navigation menu item, then
 * casts the fragment shown to ResourcesTocFragment. The tests check the stories grid, the
 * expandable theory contents, an empty contents page and the help-tips tour.
 */
package org.meldafen.ecdc.ui.content.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.until;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.find;
import static org.meldafen.ecdc.ui.main.MainScreen.menu;
import static org.meldafen.ecdc.ui.main.MainScreen.prompt;
import static org.meldafen.ecdc.ui.main.MainScreen.row;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;
import static org.meldafen.ecdc.ui.main.MainScreen.tapPrompt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.navigation.NavigationEntry;
import app.navigation.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.home.HomeDefaultFragment;
import org.robolectric.RobolectricTestRunner;

/** Jobs T1-T5: the resources home, the tables of contents (grid and expandable), their pages, the tour. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private static MainActivity startWithContent(AppTestRule app) {
        MainActivity main = start(app, true);
        download(main);
        return main;
    }

    private static ResourcesTocFragment openFromDrawer(MainActivity main, int item) {
        // The drawer is opened before the menu action, as a user would open it, and the fragment
        // shown afterwards is taken to be the contents screen.
        main.drawerLayout.openDrawer(GravityCompat.START);
        main.navView.getMenu().performIdentifierAction(item, 0);
        return (ResourcesTocFragment) shown(main);
    }

    /** T1, T2, T3: the resources home opens the stories grid, whose cell opens the story. */
    @Test
    public void resourcesHomeOpensTheStoriesGridAndAStory() {
        MainActivity main = startWithContent(app);
        // The default home (config_home_screen 1) leads to the resources.
        main.navigator.navEntries.set(Screen.HOME.getId(), new NavigationEntry(Screen.HOME, HomeDefaultFragment.class));
        // The title and the resource link lead to ResourcesMainFragment, but only because of the
        // home entry set above.
        click(main.findViewById(R.id.toolbar_title));
        click(main.findViewById(R.id.button_resource_link));
        ResourcesMainFragment resources = (ResourcesMainFragment) shown(main);
        assertEquals("Stories", resources.cardNalibaliTv.getText().toString());

        click(resources.getView().findViewById(R.id.card_stories));
        ResourcesTocFragment stories = (ResourcesTocFragment) shown(main);
        assertEquals("Stories", stories.headerTv.getText().toString());
        // The stories contents use ResourcesAdapter; the theory test below gets an expandable list
        // instead.
        assertTrue(stories.adapter instanceof ResourcesAdapter);
        assertEquals(View.GONE, stories.emptyListTv.getVisibility());
        View kitten = row(stories.recyclerView, "The lost kitten");
        assertNotNull(kitten);

        click(kitten);
        Fragment page = shown(main);
        // The story cell opens the page for item group 5, the same group that the story image
        // tests open.
        assertEquals(5, page.getArguments().getInt("PARAM_ITEM_GROUP_ID"));
    }

    /** T2, T4: the theory contents is an expandable list; a title opens its text in place. */
    @Test
    public void theoryContentsExpandInPlace() {
        MainActivity main = startWithContent(app);
        ResourcesTocFragment theory = openFromDrawer(main, R.id.nav_theory);
        // The theory drawer item must give contents of type 201, with a single title.
        assertEquals(201, theory.getTocType());
        assertEquals(1, theory.recyclerView.getAdapter().getItemCount());

        click(row(theory.recyclerView, "Why play matters"));
        // Expanding inserts a second child holding the text. The polling waits for that row, and
        // the nested getChildAt calls follow that row's layout down to its TextView.
        until(() -> theory.recyclerView.getChildCount() == 2);
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) theory.recyclerView.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("Children learn through play."));
        // A second tap on the same title collapses it, so the list goes back to one child.
        click(row(theory.recyclerView, "Why play matters"));
        until(() -> theory.recyclerView.getChildCount() == 1);
    }

    /** T2: contents with no pages (word works) say so. */
    @Test
    public void emptyContentsSaySo() {
        MainActivity main = startWithContent(app);
        // The same home override as in the first test is needed to reach the resources home.
        main.navigator.navEntries.set(Screen.HOME.getId(), new NavigationEntry(Screen.HOME, HomeDefaultFragment.class));
        click(main.findViewById(R.id.toolbar_title));
        click(main.findViewById(R.id.button_resource_link));
        click(main.findViewById(R.id.card_wordworks));
        ResourcesTocFragment wordWorks = (ResourcesTocFragment) shown(main);
        assertEquals("Word works", wordWorks.headerTv.getText().toString());
        // The word works contents have no pages, so the empty text is shown.
        assertEquals(View.VISIBLE, wordWorks.emptyListTv.getVisibility());
    }

    /** T5: the help tips walk through the contents. */
    @Test
    public void helpTipsTourOnTheContents() {
        MainActivity main = startWithContent(app);
        openFromDrawer(main, R.id.nav_stories);
        menu(main, R.id.action_help_tips);
        // The first tip greets the profile's first name. Tapping the prompt advances to the next
        // tip, which points at the menu.
        assertTrue(prompt(main).startsWith("Hello Thandi! Here are all the "));
        tapPrompt(main);
        assertEquals("Open the menu here to find everything else in ECDC.", prompt(main));
    }
}
