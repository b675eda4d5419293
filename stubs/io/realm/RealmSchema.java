package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmSchema: the model classes of the in-memory store, by
 * name, as a migration sees them.
 */
public class RealmSchema {
    private final DynamicRealm realm;

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(realm, realm.store.classNamed(className));
    }

    public RealmObjectSchema create(String className) {
        return get(className);
    }
}
