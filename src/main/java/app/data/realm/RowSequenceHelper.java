/*
 * Queues AnalyticsEvent rows in a Realm, using eventTime as an increasing sequence number for
 * events that have none. insertWithSequence stamps events before writing them all in one
 * transaction. deleteBySequence later removes every event below a given sequence value.
 */
package app.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.analytics2.AnalyticsEvent;

public class RowSequenceHelper {
    /**
     * Seeded once from the largest stored eventTime, then only incremented in memory; it is shared
     * by all callers.
     */
    public static AtomicLong sequence;

    public static void insertWithSequence(Realm r, Collection<AnalyticsEvent> events) {
        for (AnalyticsEvent evt : events) {
            // Only an eventTime of 0 is replaced; events that already carry a value keep it.
            if (evt.getEventTime() == 0L) {
                evt.setEventTime(nextSequence(r));
            }
        }
        r.executeTransaction(txR -> insertAll(events, txR));
    }

    public static List<AnalyticsEvent> findAll(Realm r) {
        return r.where(AnalyticsEvent.class).findAll();
    }

    public static long count(Realm r) {
        return RealmCounter.countRows(r, AnalyticsEvent.class);
    }

    public static long nextSequence(Realm r) {
        if (sequence == null) {
            initSequence(r);
        }
        
        return sequence.getAndIncrement();
    }

    public static void initSequence(Realm r) {
        Number current = r.where(AnalyticsEvent.class)
                .max("eventTime");
        // Example: a stored maximum of 41 starts the sequence at 42; an empty table starts it at
        // 1.
        long initSequence = current != null ? current.longValue() + 1 : 1;
        sequence = new AtomicLong(initSequence);
    }

    public static void insertAll(Collection<AnalyticsEvent> events, Realm r) {
        r.copyToRealmOrUpdate(events);
    }

    public static void deleteBySequence(Realm r, long rowSequence) {
        RealmResults<AnalyticsEvent> events = r.where(AnalyticsEvent.class)
                .lessThan("eventTime", rowSequence)
                .findAll();
        r.beginTransaction();
        events.deleteAllFromRealm();
        r.commitTransaction();
    }
}
