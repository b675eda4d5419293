package io.realm.internal;

/**
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the type of the proxies Realm
 * generates for managed objects. The in-memory store keeps the models themselves, so nothing
 * implements it; the models test for it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
