/*
 * Tests RowSequenceHelper: rows get a rising number from a static counter, deleting by a number
 * removes the rows below it, and a counter reset to null starts again above the highest stored
 * row.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.analytics2.AnalyticsEvent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RowSequenceHelperTest {
    private Realm realm;

    @Before
    public void openEmptyStore() {
        realm = Realm.getInstance(new RealmConfiguration.Builder().build());
        // The counter is static and outlives a test, so it is cleared to null before each one.
        RowSequenceHelper.sequence = null;
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Only the last value differs between these events; the rest are fixed.
     */
    private static AnalyticsEvent event(long itemId) {
        return new AnalyticsEvent(1, 2, 3, "en", 5, itemId);
    }

    private List<Long> storedSequences() {
        List<Long> sequences = new ArrayList<>();
        // The sequence number is read back through getEventTime, and sorted because the store
        // order is not relied on.
        for (AnalyticsEvent e : RowSequenceHelper.findAll(realm)) sequences.add(e.getEventTime());
        Collections.sort(sequences);
        return sequences;
    }

    @Test
    public void eventsAreNumberedInTurnAndTheServerReplyDropsTheRowsBeforeIt() {
        RowSequenceHelper.insertWithSequence(realm, Arrays.asList(event(1), event(2), event(3)));
        assertEquals(Arrays.asList(1L, 2L, 3L), storedSequences());
        assertEquals(3, RowSequenceHelper.count(realm));

        // Deleting by 3 keeps row 3 and drops rows 1 and 2.
        RowSequenceHelper.deleteBySequence(realm, 3);
        assertEquals(Collections.singletonList(3L), storedSequences());

        // after a restart the counter goes on from the highest row stored
        RowSequenceHelper.sequence = null;
        // The only stored row is 3, so the new row gets 4.
        RowSequenceHelper.insertWithSequence(realm, Collections.singletonList(event(4)));
        assertEquals(Arrays.asList(3L, 4L), storedSequences());
    }
}
