package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmObjectSchema. The in-memory store keeps the model
 * classes' own fields, so field and index changes leave it as it is; transform runs over the
 * stored objects.
 */
public class RealmObjectSchema {
    private final DynamicRealm realm;
    private final Class<?> clazz;

    RealmObjectSchema(DynamicRealm realm, Class<?> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        return this;
    }

    public boolean hasField(String fieldName) {
        return RealmStore.fields(clazz).stream().anyMatch(f -> f.getName().equals(fieldName));
    }

    public boolean hasIndex(String fieldName) {
        return false;
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Object row : realm.store.select(clazz, r -> true)) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
