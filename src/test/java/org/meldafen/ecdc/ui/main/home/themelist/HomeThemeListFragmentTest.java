/*
 * A Robolectric test of the theme list used as home: it swaps the navigator's home entry for
 * HomeThemeListFragment, goes home through the toolbar title, checks the listed themes, and taps
 * one theme to reach its content overview. The assertions fix the arguments that overview
 * receives.
 */
package org.meldafen.ecdc.ui.main.home.themelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.row;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.NavigationEntry;
import app.navigation.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.content.overview.ContentOverviewFragment;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;

/** Job H4: the home list of themes, and a theme's overview from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeThemeListFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** The home entry is set as config_home_screen 3 sets it (MainNavigator.getHomeFragmentClass). */
    @Test
    public void themesOfVisibleDaysOpenTheirOverview() {
        MainActivity main = start(app, true);
        download(main);
        // The list replaces the home entry in place, so the toolbar title opens the theme list
        // whatever home screen the app's configuration picks.
        main.navigator.navEntries.set(Screen.HOME.getId(), new NavigationEntry(Screen.HOME, HomeThemeListFragment.class));
        click(main.findViewById(R.id.toolbar_title));
        HomeThemeListFragment home = (HomeThemeListFragment) shown(main);

        // The app's header, then the themes of the pages seen so far: "My body" starts on day 3.
        assertEquals(2, home.adapter.getItemCount());
        // Position 0 holds the app's header, not a theme.
        assertEquals("ECDC themes", home.adapter.getItem(0).getTitle());
        assertEquals("Animals", home.adapter.getItem(1).getTitle());
        View animals = row(home.recyclerView, "Animals");
        assertNotNull(animals);
        // The tap goes to the row's page_type_1_container rather than the row itself, since that
        // container opens the overview.
        click(animals.findViewById(R.id.page_type_1_container));

        Fragment overview = shown(main);
        assertTrue(overview instanceof ContentOverviewFragment);
        Bundle args = overview.getArguments();
        // The overview is opened for theme 1 and item type 14, limited to day 1 through day 1.
        assertEquals(1, args.getInt("PARAM_CONTENT_PAGE_THEME"));
        assertEquals(14, args.getInt("PARAM_ITEM_TYPE"));
        assertEquals(1, args.getInt("PARAM_DAY_NUMBER"));
        assertEquals(1, args.getInt("PARAM_DAY_NUMBER_TO"));
    }
}
