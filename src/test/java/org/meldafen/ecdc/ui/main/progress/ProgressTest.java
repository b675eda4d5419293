/*
 * A Robolectric test of progress: it stores viewed states for two pages at the test backend,
 * downloads content, and opens Progress from the navigation drawer. It checks the per-theme counts
 * and progress bars, the done marks on a theme's activities grouped by category, and that a chip
 * opens its activity. Screens fill asynchronously, so AppTestRule.until waits for the expected
 * rows before assertions read them.
 */
package org.meldafen.ecdc.ui.main.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.AppTestRule.until;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.find;
import static org.meldafen.ecdc.ui.main.MainScreen.row;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.data.realm.UserQueries;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.progress.details.ProgressDetailsFragment;
import org.meldafen.ecdc.ui.main.progress.overview.ProgressOverviewFragment;
import org.robolectric.RobolectricTestRunner;

/** Jobs P1-P3: progress per theme, the details of one theme, an activity opened from them. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    /**
     * The rule also holds the test backend's base URL, which viewedAtBackend uses.
     */
    @Rule
    public AppTestRule app = new AppTestRule();

    /** Pages the user has viewed (on another phone): saved at the backend, downloaded with the content. */
    private void viewedAtBackend(String states) {
        // The current user's auth token is read first, so the PUT is made as the same user whose
        // content the app later downloads.
        String token;
        try (Realm realm = Realm.getDefaultInstance()) {
            token = UserQueries.findCurrentUser(realm).getAuthToken();
        }
        Request request = new Request.Builder().url(app.url + "state/content").header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.parse("application/json"), states)).build();
        // try-with-resources closes the response; a network failure becomes an AssertionError, so
        // the test fails rather than going on with no states stored.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsProgressPerThemeAndOpensAnActivity() {
        MainActivity main = start(app, true);
        // Pages 101 and 102 are marked viewed before download, so the download brings their state
        // into the app.
        viewedAtBackend("[{\"id\":101,\"viewed\":true,\"ts\":1},{\"id\":102,\"viewed\":true,\"ts\":1}]");
        download(main);
        main.drawerLayout.openDrawer(GravityCompat.START);
        // Performs the drawer's Progress menu item the way a tap on it would.
        main.navView.getMenu().performIdentifierAction(R.id.nav_progress, 0);

        // P1: one card per theme, with how many of its activities are done.
        ProgressOverviewFragment overview = (ProgressOverviewFragment) shown(main);
        // Waits until a card shows the count, because the overview fills after it is shown.
        until(() -> find(overview.recyclerView, "2 of 6 activities done") != null);
        View animals = row(overview.recyclerView, "Animals");
        assertNotNull(find(animals, "2 of 6 activities done"));
        ProgressBar bar = animals.findViewById(R.id.progressbar);
        // The bar shows the same numbers as the text: 2 done out of a maximum of 6.
        assertEquals(2, bar.getProgress());
        assertEquals(6, bar.getMax());
        assertNotNull(find(row(overview.recyclerView, "My body"), "0 of 2 activities done"));

        // P2: the theme's activities by category, the done ones marked.
        click(animals);
        ProgressDetailsFragment details = (ProgressDetailsFragment) shown(main);
        // Animals lists its activities under two categories.
        until(() -> details.recyclerView.getChildCount() == 2);
        View maths = row(details.recyclerView, "Maths");
        ViewGroup chips = maths.findViewById(R.id.flex_activities);
        // Maths holds five chips; index 0 of getCompoundDrawables is the left drawable, set on a
        // done chip (the first) and absent on one not done (the third).
        assertEquals(5, chips.getChildCount());
        assertNotNull(((TextView) chips.getChildAt(0)).getCompoundDrawables()[0]);
        assertEquals(null, ((TextView) chips.getChildAt(2)).getCompoundDrawables()[0]);

        // P3: a chip opens its activity.
        click(chips.getChildAt(0));
        Fragment page = shown(main);
        // The first chip opens the activity with item group 1.
        assertEquals(1, page.getArguments().getInt("PARAM_ITEM_GROUP_ID"));
    }
}
