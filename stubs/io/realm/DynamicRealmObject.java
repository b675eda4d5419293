/*
 * Unlike Realm's, which extends RealmObject, this stub wraps a plain stored object and reaches its
 * fields by reflection.
 */
package io.realm;

/**
 * Stand-in for Realm Java's io.realm.DynamicRealmObject: one stored object read and written by
 * field name.
 */
public class DynamicRealmObject {
    final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    private java.lang.reflect.Field field(String name) {
        return RealmStore.field(row.getClass(), name);
    }

    public int getInt(String field) {
        return ((Number) RealmStore.read(field(field), row)).intValue();
    }

    public String getString(String field) {
        return (String) RealmStore.read(field(field), row);
    }

    public void set(String field, Object value) {
        RealmStore.write(field(field), row, value);
    }

    public void setInt(String field, int value) {
        set(field, value);
    }

    public void setString(String field, String value) {
        set(field, value);
    }

    public void setObject(String field, DynamicRealmObject value) {
        set(field, value == null ? null : value.row);
    }
}
