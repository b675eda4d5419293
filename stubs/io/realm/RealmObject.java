package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmObject (Realm is not served and needs Android's native
 * library): the base of the models. A model the in-memory store keeps is managed; one deleted from
 * it is no longer valid. Only transient state here, so Gson sees just the model's fields.
 */
public abstract class RealmObject implements RealmModel {
    transient RealmStore store;
    transient boolean deleted;
    private transient RealmStore.Notifier notifier;

    public final boolean isValid() {
        return !deleted;
    }

    public boolean isManaged() {
        return store != null;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(java.util.Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (store == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed");
        }
        if (notifier == null) {
            notifier = new RealmStore.Notifier(store, this, () -> deleted ? "deleted" : RealmStore.state(this));
        }
        notifier.add(listener, false);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (notifier != null) notifier.remove(listener);
    }
}
