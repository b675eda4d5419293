package io.realm;

/**
 * Stand-in for Realm Java's io.realm.DynamicRealm (Realm is not served and needs Android's native
 * library): the in-memory store seen by class names and field names, as migrations see it.
 */
public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Opens the store without setting its schema version or migrating it. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(this);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(this, store.classNamed(className), DynamicRealmObject::new);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        Object row = RealmStore.newInstance(store.classNamed(className));
        RealmStore.write(RealmStore.primaryKey(row.getClass()), row, primaryKeyValue);
        return new DynamicRealmObject(store.copyOrUpdate(row, new java.util.IdentityHashMap<>()));
    }
}
