/*
 * Counts every stored row of the given Realm model class.
 */
package app.data.realm;

import io.realm.Realm;

public class RealmCounter {

    public static long countRows(Realm realm, Class realmClass) {
        return realm.where(realmClass).count();
    }

}
