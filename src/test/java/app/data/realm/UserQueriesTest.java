/*
 * Tests that UserQueries keeps a single current user: a second save replaces the first, and a
 * closed Realm yields no user.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.user.User;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserQueriesTest {

    @Test
    public void theCurrentUserIsTheOneSavedWithoutAnIdAndAClosedRealmHasNone() {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build());
        assertNull(UserQueries.findCurrentUser(realm));

        User user = new User();
        user.setAuthToken("token-1");
        // Each user is saved without an id, and the asserts show that the second replaces the
        // first: one row, holding token-2.
        UserQueries.saveUser(realm, user);
        User again = new User();
        again.setAuthToken("token-2");
        UserQueries.saveUser(realm, again);

        assertEquals("token-2", UserQueries.findCurrentUser(realm).getAuthToken());
        assertEquals(1, RealmCounter.countRows(realm, User.class));

        // Once the Realm is closed, the lookup returns null and does not throw.
        realm.close();
        assertNull(UserQueries.findCurrentUser(realm));
    }
}
