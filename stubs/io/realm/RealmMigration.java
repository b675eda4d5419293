package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmMigration: called when a store opens at an older schema
 * version than its configuration names.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
