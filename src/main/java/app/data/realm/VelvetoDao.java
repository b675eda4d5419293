package app.data.realm;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.velveto.Velveto;

/**
 * Store and delete Velveto objects.
 */

public class VelvetoDao {

    public static void deleteAllCreches(Realm realm) {
        // clearCreches works on the Realm that realm.executeTransaction hands it.
        realm.executeTransaction(VelvetoDao::clearCreches);
    }

    public static void clearCreches(Realm realm) {
        realm.delete(Velveto.class);
    }

    public static Velveto saveVelveto(Realm realm, Velveto velveto) {
        return realm.copyToRealmOrUpdate(velveto);
    }

    public static void deleteVelvetoById(Realm realm, int velvetoId) {
        Velveto Velveto =  realm.where(Velveto.class)
                .equalTo("id", velvetoId)
                .findFirst();
        // An unknown velvetoId is not an error; nothing is deleted.
        if (Velveto != null) {
            Velveto.deleteFromRealm();
        }
    }

}
