package app.content2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.data.realm.UserProfileQueries;
import data.PageOptions;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Y10: the content start date the server gives a new profile is stored, and content is asked for. */
@RunWith(RobolectricTestRunner.class)
public class ContentStartDateSyncTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private final List<PageOptions> syncRequests = new ArrayList<>();

    @Subscribe
    public void onSyncRequest(PageOptions options) {
        syncRequests.add(options);
    }

    @Test
    public void startDateIsStoredAndContentAskedFor() {
        app.registeredUser();
        Context context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            new ContentStartDateSync(context).fetchContentStartDate(context);
            AppTestRule.waitUntil(() -> !syncRequests.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            // The server starts the content on the day the profile first reached it: today.
            assertEquals(1, ContentStartDateSync.daysSince(UserProfileQueries.findDefaultProfile(realm).getContentStartDate()));
        }
    }
}
