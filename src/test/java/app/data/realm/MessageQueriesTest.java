/*
 * Tests MessageQueries against a Realm opened on a default configuration. One test covers the home
 * list, filtered by type, module, language and day and sorted newest first. The other covers the
 * range of unshown messages around a day that alarms are planned from, and the highest day stored
 * for a language.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.message.Message;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageQueriesTest {
    private Realm realm;

    @Before
    public void openEmptyStore() {
        realm = Realm.getInstance(new RealmConfiguration.Builder().build());
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Builds a message with each field that the queries filter or sort on; time is in
     * milliseconds.
     */
    private static Message message(String title, int type, int module, String language, int day, long time, boolean shown) {
        Message m = new Message(type);
        m.setTitle(title);
        m.setModuleId(module);
        m.setLanguage(language);
        m.setDayNumber(day);
        m.setTime(new Date(time));
        m.setShown(shown);
        return m;
    }

    private static List<String> titles(List<Message> messages) {
        List<String> titles = new ArrayList<>();
        for (Message m : messages) titles.add(m.getTitle());
        return titles;
    }

    @Test
    public void homeListTakesTheModulesMessagesUpToTodayNewestDayThenTimeFirst() {
        // With types 2 and 9, day 5, en and module 1, three messages pass. The other four each
        // differ in one field: day 6, module 2, language xh or type 4. "day5 early" has a null
        // language and is still listed.
        MessageQueries.saveMessages(realm, Arrays.asList(
                message("day2", 2, 1, "en", 2, 100, false),
                message("day5 late", 2, 1, "en", 5, 300, false),
                message("day5 early", 9, 1, null, 5, 200, false),
                message("tomorrow", 2, 1, "en", 6, 100, false),
                message("other module", 2, 2, "en", 3, 100, false),
                message("other language", 2, 1, "xh", 3, 100, false),
                message("other type", 4, 1, "en", 3, 100, false)));

        // Sorted by day descending, then time descending: day 5 at 300 before day 5 at 200, then
        // day 2.
        assertEquals(Arrays.asList("day5 late", "day5 early", "day2"), titles(MessageQueries.findMessagesByModule(
                realm, new Integer[]{2, 9}, null, 5, "en", 1)));
    }

    @Test
    public void alarmsPlanOnlyUnshownMessagesAroundTheDayUnlessAllMayShow() {
        // The range is day 10 minus 2 to day 10 plus 3, that is days 8 to 13, so days 7 and 14 are
        // outside it.
        MessageQueries.saveMessages(realm, Arrays.asList(
                message("shown", 2, 1, "en", 10, 0, true),
                message("before", 2, 1, "en", 7, 0, false),
                message("first", 2, 1, "en", 8, 0, false),
                message("last", 2, 1, "en", 13, 0, false),
                message("after", 2, 1, "en", 14, 0, false)));

        List<String> unshown = titles(MessageQueries.findMessagesInRange(realm, 10, 2, 3, false, "en", new Integer[]{2}));
        // The order of the range result is not checked, so the titles are sorted by their natural
        // order first.
        unshown.sort(null);
        assertEquals(Arrays.asList("first", "last"), unshown);
        // With true, the shown message at day 10 joins first and last.
        assertEquals(3, MessageQueries.findMessagesInRange(realm, 10, 2, 3, true, "en", new Integer[]{2}).size());
        assertEquals(14, MessageQueries.findLatestDayNumber(realm, "en"));
    }
}
