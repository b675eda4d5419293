package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmModel (Realm is not served and needs Android's native
 * library): the marker type of the objects the in-memory store keeps.
 */
public interface RealmModel {
}
