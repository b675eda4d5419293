/*
 * Opens the multi-page screen with a navigation request listing pages 101 and 106, after the app
 * has started and downloaded the content. The test checks the tab count and first title, then taps
 * the second tab. It expects the pager, the current page and that page's fragment title to move
 * together.
 */
package org.meldafen.ecdc.ui.content.contentpage;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import app.navigation.NavigationRequest;
import app.navigation.Screen;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageMultiFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** C4: the listed pages (as "more info" lists them) sit under their tabs; a tab turns the pager to its page. */
    @Test
    public void turnsBetweenPages() {
        MainActivity main = ContentScreens.start(app);
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_MULTI, true);
        // The ids' order sets the tabs' order, so page 101, "Counting stones", takes the first
        // tab.
        request.setIds(new ArrayList<>(Arrays.asList(101, 106)));
        ContentPageMultiFragment pages = (ContentPageMultiFragment) ContentScreens.open(main, request);
        assertEquals(2, pages.tabLayout.getTabCount());
        assertEquals("Counting stones", pages.tabLayout.getTabAt(0).getText().toString());

        // The tab layout's first child holds the tab views, so its child at index 1 is the second
        // tab.
        MainScreen.click(((ViewGroup) pages.tabLayout.getChildAt(0)).getChildAt(1));
        assertEquals(1, pages.viewPager.getCurrentItem());
        assertEquals("Row your boat", pages.getCurrentPage().getTitle());
        // Checks both the page model and the title view of the shown fragment, so the data and the
        // screen must agree.
        assertEquals("Row your boat", pages.getCurrentItemFragment().titleTv.getText().toString());
    }
}
