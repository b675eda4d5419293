/*
 * A Robolectric test of the theme overview screen. It opens the overview for theme 1, activity set
 * 1, through ContentScreens and checks the single listed row. Tapping the row's location icon
 * shows an explanation dialog, and tapping the row itself opens the activity's page as a
 * ContentPageItemButtonsFragment with the same title.
 */
package org.meldafen.ecdc.ui.content.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentOverviewFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** C1: a theme's activities are listed; an icon explains itself; a row opens its page. */
    @Test
    public void listsTheThemesActivitiesAndOpensOne() {
        MainActivity main = ContentScreens.start(app);
        // The two numbers select the theme shown; the test data gives it exactly one activity.
        ContentOverviewFragment overview = (ContentOverviewFragment) ContentScreens.openOverview(main, 1, 1);
        RecyclerView list = overview.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Counting stones", ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());

        // Tapping the location icon opens a dialog whose message starts with "Where: ". The dialog
        // is dismissed so the row below can be tapped.
        MainScreen.click(list.getChildAt(0).findViewById(R.id.image_location));
        Dialog where = MainScreen.dialog();
        assertTrue(((TextView) where.findViewById(android.R.id.message)).getText().toString().startsWith("Where: "));
        where.dismiss();

        // Tapping the row outside its icons opens the page. MainScreen.shown returns the fragment
        // on screen.
        MainScreen.click(list.getChildAt(0));
        ContentPageItemButtonsFragment page = (ContentPageItemButtonsFragment) MainScreen.shown(main);
        assertEquals("Counting stones", ((TextView) page.getView().findViewById(R.id.text_title)).getText().toString());
    }
}
