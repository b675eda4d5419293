package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.RealmResults (Realm is not served and needs Android's native
 * library): the live result of a query. It runs its query again when the store has changed since,
 * iterates over the rows of the moment, and tells its change listeners after a commit changed
 * them. Async queries run at once; their listeners hear of the load once.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final boolean async;
    private List<E> rows;
    private long version;
    private RealmStore.Notifier notifier;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        this.async = async;
    }

    private synchronized List<E> rows() {
        long now = query.store().version;
        if (rows == null || now != version) {
            rows = Collections.unmodifiableList(query.select());
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        query.store().delete(all);
        return !all.isEmpty();
    }

    public Number max(String field) {
        return extreme(field, 1);
    }

    public Number min(String field) {
        return extreme(field, -1);
    }

    private Number extreme(String field, int sign) {
        List<E> all = rows();
        if (all.isEmpty()) return null;
        Field[] path = RealmStore.path(all.get(0).getClass(), field);
        Number best = null;
        for (E row : all) {
            Number v = (Number) RealmStore.get(row, path);
            if (v != null && (best == null || Double.compare(v.doubleValue(), best.doubleValue()) * sign > 0)) best = v;
        }
        return best;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        boolean firstLoad = async && notifier == null;
        if (notifier == null) {
            notifier = new RealmStore.Notifier(query.store(), this, () -> {
                List<Object> state = new ArrayList<>();
                for (E row : rows()) state.add(RealmStore.state(row));
                return state;
            });
        }
        notifier.add(listener, firstLoad);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (notifier != null) notifier.remove(listener);
    }

    public void removeAllChangeListeners() {
        if (notifier != null) notifier.removeAll();
    }
}
