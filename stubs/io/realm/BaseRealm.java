package io.realm;

import java.io.Closeable;

/**
 * Stand-in for Realm Java's io.realm.BaseRealm (Realm is not served and needs Android's native
 * library): one open handle on the in-memory store of a configuration.
 */
public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final RealmStore store;
    private volatile boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
    }

    /** The schema version the store was opened at; 0 for a store no typed Realm has opened. */
    public long getVersion() {
        return store.schemaVersion;
    }

    public void beginTransaction() {
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.commitTransaction();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
