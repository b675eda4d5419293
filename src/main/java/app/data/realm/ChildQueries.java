/*
 * Stores Child rows and assigns their ids from an in-memory counter seeded from the largest stored
 * id. Each save path runs in one transaction, gives every child whose id is -1 the next counter
 * value, then copies it in. saveChildForProfile also adds the child to the given profile inside
 * that transaction.
 */
package app.data.realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class ChildQueries {
    /**
     * Shared by every caller in the process. It stays null until nextChildId first runs; after
     * that it is only incremented in memory and never re-read from the database.
     */
    public static AtomicInteger childSequence;

    public static void deleteAllChildren(Realm r) {
        r.executeTransaction(txR -> deleteAllInner(txR));
    }

    public static void saveChildForProfile(Realm r, UserProfile profile, Child child) {
        r.executeTransaction(txR -> saveChildInner(r, child, profile, txR));
    }

    public static void saveChildren(Realm r, List<Child> children) {
        r.executeTransaction(txR -> saveChildrenInner(children, r, txR));
    }

    /**
     * -1 marks a child without an id; any other value, including 0, is kept as it is.
     */
    public static void ensureChildId(Realm r, Child child) {
        if (child.getId() == -1) {
            child.setId(nextChildId(r));
        }
    }

    public static RealmList<Child> findAllChildren(Realm r) {
        RealmResults<Child> children = r.where(Child.class)
                .findAll();

        RealmList<Child> realmList = new RealmList<>();
        if (children != null) {
            // Copies the query's objects into a new RealmList, so the caller receives that list
            // type rather than the query results.
            realmList.addAll(children.subList(0, children.size()));
        }
        return realmList;
    }

    public static int nextChildId(Realm r) {
        if (childSequence == null) {
            initChildSequence(r);
        }

        return childSequence.getAndIncrement();
    }

    public static void initChildSequence(Realm r) {
        Number currentId = r.where(Child.class)
                .max("id");
        // Example: stored ids up to 7 seed the counter at 8, so the next two children get 8 and 9;
        // an empty table seeds it at 1.
        int initSequence = currentId != null ? currentId.intValue() + 1 : 1;
        childSequence = new AtomicInteger(initSequence);
    }

    public static void deleteAllInner(Realm r) {
        r.delete(Child.class);
    }

    public static void saveChildInner(Realm persistentRealm, Child child, UserProfile profile, Realm txR) {
        ensureChildId(persistentRealm, child);
        txR.copyToRealmOrUpdate(child);
        profile.addChild(child);
    }

    public static void saveChildrenInner(List<Child> children, Realm persistentRealm, Realm txRealm) {
        for (Child child : children) {
            ensureChildId(persistentRealm, child);
            txRealm.copyToRealmOrUpdate(child);
        }
    }
}
