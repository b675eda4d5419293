/*
 * Reads, writes and deletes Message rows; most queries filter on language, type, module or a
 * dayNumber window. Writes go through executeTransaction wrappers that call the inner insert or
 * delete methods with the transaction Realm. Several queries leave out messages already marked
 * shown unless the caller allows displaying them. The module queries return results newest first.
 */
package app.data.realm;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

import org.meldafen.ecdc.data.model.message.Message;

public class MessageQueries {

    public static void saveMessages(Realm r, List<Message> messages) {
        r.executeTransaction(txR -> insertMessages(messages, txR));
    }

    public static void saveMessage(Realm r, Message message) {
        // Wraps the message in a one-element list so it takes the same transactional path as a
        // bulk save.
        saveMessages(r, Collections.singletonList(message));
    }

    public static int findLatestDayNumber(Realm r, String language) {
        Number latestDayNumber = r.where(Message.class)
                .equalTo("language", language)
                .findAll()
                .max("dayNumber");
        // 0 stands for no messages in this language, because max yields null on an empty result.
        return (latestDayNumber == null) ? 0 : latestDayNumber.intValue();
    }

    public static Message findMessageById(Realm r, int id) {
        return r.where(Message.class)
                .equalTo("id", id)
                .findFirst();
    }

    public static List<Message> findAllSortedByDay(Realm r) {
        return r.where(Message.class)
                .findAllSorted("dayNumber", Sort.DESCENDING);
    }

    /**
     * The window includes both ends: dayNumber 10, behind 2 and ahead 3 select days 8 through 13.
     */
    public static List<Message> findMessagesInRange(Realm r, int dayNumber, int behind, int ahead, boolean canDisplay, String language, Integer[] types) {
        RealmQuery<Message> q = r.where(Message.class)
                .equalTo("language", language)
                .in("type", types)
                .greaterThanOrEqualTo("dayNumber", dayNumber - behind)
                .lessThanOrEqualTo("dayNumber", dayNumber + ahead);
        // With canDisplay false, messages whose shown flag is true are left out.
        if (!canDisplay) {
            q.notEqualTo("shown", true);
        }
        return q.findAll();
    }

    public static List<Message> findMessagesByType(Realm r, int type, boolean canDisplay) {
        RealmQuery<Message> q = r.where(Message.class)
                .equalTo("type", type);
        if (!canDisplay) {
            q.notEqualTo("shown", true);
        }
        return q.findAll();
    }

    public static RealmResults<Message> findMessagesByModule(Realm r, Integer[] types, Boolean persist, int dayNumber, String language, int moduleId) {
        // The language list holds null, so messages with no language match as well as those in the
        // requested one; only days up to dayNumber are included.
        RealmQuery<Message> messageQ = r.where(Message.class)
                .equalTo("moduleId", moduleId)
                .in("language", new String[] {language, null})
                .lessThanOrEqualTo("dayNumber", dayNumber);
        // A null persist applies no persist filter; true or false keeps only messages with that
        // value.
        if (persist != null) {
            messageQ.equalTo("persist", persist);
        }

        messageQ.in("type", types).beginGroup();
        RealmQuery<Message> query = messageQ.endGroup(); 

        // Sorts by dayNumber descending and, within the same day, by time descending.
        return query.findAllSorted(new String[] {"dayNumber", "time"}, new Sort[] {Sort.DESCENDING, Sort.DESCENDING});
    }

    public static RealmResults<Message> findMessagesByModuleAndProvider(Realm r, Integer[] types, Boolean persist, int dayNumber, String language, int moduleId, int providerId) {
        // Same filters as findMessagesByModule, plus it excludes messages whose provider equals
        // providerId.
        RealmQuery<Message> messageQ = r.where(Message.class)
                .equalTo("moduleId", moduleId)
                .in("language", new String[] {language, null})
                .notEqualTo("provider", providerId)
                .lessThanOrEqualTo("dayNumber", dayNumber);
        if (persist != null) {
            messageQ.equalTo("persist", persist);
        }

        messageQ.in("type", types).beginGroup();
        RealmQuery<Message> query = messageQ.endGroup(); 

        return query.findAllSorted(new String[] {"dayNumber", "time"}, new Sort[] {Sort.DESCENDING, Sort.DESCENDING});
    }

    /**
     * Returns the smallest non-zero dayNumber for the language and skips day 0 rows; -1 means
     * there is no such message.
     */
    public static int findLastDayNumber(Realm r, String language) {
         Number number = r.where(Message.class)
                 .notEqualTo("dayNumber", 0)
                .equalTo("language", language)
                .findAll()
                .min("dayNumber");
        return (number == null) ? -1 : number.intValue();
    }

    /**
     * Opens no transaction itself, so it must run inside one, as deleteByLanguage arranges.
     */
    public static void deleteByLanguageTx(String language, Realm r) {
        r.where(Message.class)
                .equalTo("language", language)
                .findAll()
                .deleteAllFromRealm();
    }

    public static void deleteMessage(Realm r, int id) {
        r.executeTransaction(txR -> deleteMessageById(id, txR));
    }

    public static void deleteByLanguage(Realm r, String language) {
         r.executeTransaction(txR-> deleteByLanguageTx(language, txR));
    }

    public static void insertMessages(List<Message> messages, Realm r) {
        r.copyToRealmOrUpdate(messages);
    }

    /**
     * A missing id is a no-op.
     */
    public static void deleteMessageById(int id, Realm r) {
        Message message = r.where(Message.class)
                .equalTo("id", id)
                .findFirst();
        if (message != null) {
            message.deleteFromRealm();
        }
    }
}
