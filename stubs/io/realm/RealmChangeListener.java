package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmChangeListener: told after a committed write transaction
 * changed the results or object it listens to.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
