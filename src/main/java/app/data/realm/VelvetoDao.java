package app.data.realm;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.velveto.Velveto;

/**
 * Store and delete Velveto objects.
 */

public class VelvetoDao {

    public static void deleteAllCreches(Realm realm) {
        // clearCreches works on the Realm that realm.P0 hands it.
        realm.P0(VelvetoDao::clearCreches);
    }

    public static void clearCreches(Realm realm) {
        realm.O0(Velveto.class);
    }

    public static Velveto saveVelveto(Realm realm, Velveto velveto) {
        return realm.H0(velveto);
    }

    public static void deleteVelvetoById(Realm realm, int velvetoId) {
        Velveto Velveto =  realm.X0(Velveto.class)
                .j("id", velvetoId)
                .t();
        // An unknown velvetoId is not an error; nothing is deleted.
        if (Velveto != null) {
            Velveto.deleteFromRealm();
        }
    }

}
