/*
 * A Robolectric test of search: from the home list the toolbar search shows the themes to search
 * in, a theme opens its search screen, and queries typed into the field filter the results. It
 * checks result counts, the "nothing found" text, that the theme's card sits above the results,
 * that an empty query lists everything again, and that a result opens its activity. Each query is
 * followed by AppTestRule.idle(1000) so the list can update before it is read.
 */
package org.meldafen.ecdc.ui.main.search.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.until;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.menu;
import static org.meldafen.ecdc.ui.main.MainScreen.row;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.feature.search.SearchDetailsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;

/** Jobs Q1-Q3: the themes to search in, the search within one, and a result opened. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void searchesAThemesActivitiesAndOpensOne() {
        MainActivity main = start(app, true);
        download(main);
        // Back leaves today's activity for the home list, where the search menu item is available.
        main.onBackPressed();
        menu(main, R.id.action_search);
        SearchOverviewFragment overview = (SearchOverviewFragment) shown(main);
        // Waits until both theme rows are laid out.
        until(() -> overview.recyclerView.getChildCount() == 2);
        assertEquals(View.VISIBLE, overview.textSearchOverviewHint.getVisibility());
        assertEquals(View.GONE, overview.emptyListTv.getVisibility());
        assertNotNull(row(overview.recyclerView, "My body"));

        click(row(overview.recyclerView, "Animals").findViewById(R.id.item_container));
        SearchDetailsFragment search = (SearchDetailsFragment) shown(main);
        AppTestRule.idle(1000);
        // With no query all 7 of the theme's activities are listed.
        assertEquals(7, search.binding.resultList.getAdapter().getItemCount());
        assertNotNull(row(search.binding.resultList, "Counting stones"));

        // "KITTEN" still finds "The lost kitten", so matching ignores case; with results the count
        // line stays hidden.
        search.binding.searchField.setText("KITTEN");
        AppTestRule.idle(1000);
        assertEquals(1, search.binding.resultList.getAdapter().getItemCount());
        assertEquals(View.GONE, search.binding.resultCount.getVisibility());
        // The theme's card heads the screen; the field and the result lie below it.
        int[] card = new int[2];
        int[] result = new int[2];
        search.binding.searchBar.getRoot().getLocationInWindow(card);
        search.binding.resultList.getChildAt(0).getLocationInWindow(result);
        assertTrue(result[1] >= card[1] + search.binding.searchBar.getRoot().getHeight());

        search.binding.searchField.setText("zebra");
        AppTestRule.idle(1000);
        assertEquals(0, search.binding.resultList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.binding.resultCount.getVisibility());
        // With no match the count line appears and names the query.
        assertEquals("Nothing found for zebra.", search.binding.resultCount.getText().toString());

        // An empty query lists everything again.
        search.binding.searchField.setText("");
        AppTestRule.idle(1000);
        assertEquals(7, search.binding.resultList.getAdapter().getItemCount());

        search.binding.searchField.setText("lost");
        AppTestRule.idle(1000);
        assertEquals(1, search.binding.resultList.getAdapter().getItemCount());
        click(row(search.binding.resultList, "The lost kitten").findViewById(R.id.item_container));
        Fragment page = shown(main);
        // "The lost kitten" opens the activity with item group 5.
        assertEquals(5, page.getArguments().getInt("PARAM_ITEM_GROUP_ID"));
    }
}
