/*
 * Tests SavedStateQueries: which page states are dirty after edits, and how the flag of
 * findByPageIds changes how many states come back. A Realm on a default configuration is opened
 * before each test and closed after it.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedStateQueriesTest {
    private Realm realm;

    @Before
    public void openEmptyStore() {
        realm = Realm.getInstance(new RealmConfiguration.Builder().build());
    }

    @After
    public void close() {
        realm.close();
    }

    private static SavedState state(int pageId, boolean dirty) {
        SavedState s = new SavedState();
        s.setPageId(pageId);
        s.setDirty(dirty);
        return s;
    }

    @Test
    public void onlyDirtyStatesAreUploadedAndCleanOnesAreKeptApart() {
        // Pages 1 and 3 start dirty, page 2 clean.
        SavedStateQueries.saveStates(realm, Arrays.asList(state(1, true), state(2, false), state(3, true)));

        SavedState edited = SavedStateQueries.findByPageId(realm, 2);
        // Both changes happen in transactions, because the states come from the Realm. Afterwards
        // pages 1 and 2 are dirty and page 3 is clean.
        realm.executeTransaction(r -> edited.setDirty(true));
        realm.executeTransaction(r -> SavedStateQueries.findByPageId(r, 3).setDirty(false));

        // The order of the ids is not checked, so they are sorted before comparing.
        java.util.List<Integer> dirty = SavedStateQueries.getDirtyIds(realm);
        Collections.sort(dirty);
        assertEquals(Arrays.asList(1, 2), dirty);
        // For the same three ids, false gives back one state and true gives back all three.
        assertEquals(1, SavedStateQueries.findByPageIds(realm, new Integer[]{1, 2, 3}, false).size());
        assertEquals(3, SavedStateQueries.findByPageIds(realm, new Integer[]{1, 2, 3}, true).size());
    }
}
