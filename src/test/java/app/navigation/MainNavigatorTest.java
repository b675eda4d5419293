package app.navigation;

import static org.junit.Assert.assertEquals;

import app.data.realm.UserProfileQueries;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.robolectric.RobolectricTestRunner;

/** The rule a notification's or link's request rests on (H14): a page that is not there opens home. */
@RunWith(RobolectricTestRunner.class)
public class MainNavigatorTest {

    @Test
    public void requestForMissingPageFallsBackToHome() {
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true, 1, 4711);
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile profile = UserProfileQueries.findDefaultProfile(realm);
            MainNavigator.resolveContentPageRequest(request, profile);
        }
        assertEquals(Screen.HOME, request.getScreen());
    }
}
