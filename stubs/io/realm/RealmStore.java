package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Part of the Realm stand-in (Realm Java is not served and needs Android's native library; no
 * Realm class of this name): the in-memory store behind one RealmConfiguration. Objects are kept
 * per class and primary key (the field marked @PrimaryKey), read by reflection over the models'
 * fields. Managed objects are the store's own instances; copyFromRealm hands out detached copies.
 */
final class RealmStore {
    private static final Map<RealmConfiguration, RealmStore> STORES = new IdentityHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, Map<Object, RealmObject>> tables = new LinkedHashMap<>();
    private final Set<Notifier> notifiers = Collections.newSetFromMap(new IdentityHashMap<>());
    private final ReentrantLock writeLock = new ReentrantLock();
    /** 0 until a typed Realm opens the store at its configuration's schema version. */
    long schemaVersion;
    /** Moves with every write; results run their query again when it has moved. */
    volatile long version;

    static synchronized RealmStore of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration, c -> new RealmStore());
    }

    static synchronized void delete(RealmConfiguration configuration) {
        STORES.remove(configuration);
    }

    // ---- reflection over the models

    /** The persistent fields: neither static nor transient, up to RealmObject. */
    static List<Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> t = k; t != null && t != RealmObject.class && t != Object.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }

    static Field field(Class<?> c, String name) {
        for (Field f : fields(c)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + c.getSimpleName());
    }

    /** The fields along a link path such as "theme.id"; an unknown name throws. */
    static Field[] path(Class<?> c, String path) {
        String[] names = path.split("\\.");
        Field[] fields = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            fields[i] = field(c, names[i]);
            c = fields[i].getType();
        }
        return fields;
    }

    static Object get(Object row, Field[] path) {
        for (Field f : path) {
            if (row == null) return null;
            row = read(f, row);
        }
        return row;
    }

    static Object read(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field f, Object row, Object value) {
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> c) {
        try {
            java.lang.reflect.Constructor<E> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No default constructor in " + c, e);
        }
    }

    /** A value snapshot of an object, to tell whether a commit changed it. */
    static List<Object> state(Object row) {
        List<Object> values = new ArrayList<>();
        for (Field f : fields(row.getClass())) {
            Object v = read(f, row);
            values.add(v instanceof Collection ? new ArrayList<>((Collection<?>) v) : v);
        }
        return values;
    }

    // ---- reads and writes

    synchronized Class<?> classNamed(String name) {
        for (Class<?> c : new ArrayList<>(tables.keySet())) {
            if (c.getSimpleName().equals(name)) return c;
            for (Field f : fields(c)) {
                if (f.getType().getSimpleName().equals(name)) return f.getType();
            }
        }
        throw new IllegalArgumentException("Class '" + name + "' doesn't exist");
    }

    private Map<Object, RealmObject> table(Class<?> c) {
        return tables.computeIfAbsent(c, k -> new LinkedHashMap<>());
    }

    synchronized List<Object> select(Class<?> c, Predicate<Object> where) {
        List<Object> rows = new ArrayList<>();
        for (RealmObject row : table(c).values()) {
            if (where.test(row)) rows.add(row);
        }
        return rows;
    }

    /** Inserts or updates by primary key, linked objects and lists included; returns the managed object. */
    synchronized Object copyOrUpdate(Object object, Map<Object, Object> done) {
        RealmObject source = (RealmObject) object;
        Object copied = done.get(source);
        if (copied != null) return copied;
        Class<?> c = source.getClass();
        RealmObject target;
        if (source.store == this && !source.deleted) {
            target = source;
        } else {
            Field pk = primaryKey(c);
            if (pk == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + c);
            }
            Object key = read(pk, source);
            target = table(c).get(key);
            if (target == null) {
                target = (RealmObject) newInstance(c);
                target.store = this;
                table(c).put(key, target);
            }
        }
        done.put(source, target);
        for (Field f : fields(c)) {
            write(f, target, managed(read(f, source), done));
        }
        version++;
        return target;
    }

    private Object managed(Object value, Map<Object, Object> done) {
        if (value instanceof RealmObject) return copyOrUpdate(value, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) value) list.add(managed(e, done));
            return list;
        }
        return value;
    }

    /** A deep copy that belongs to no store. */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object, Map<Object, Object> done) {
        if (object instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) object) list.add(detach(e, done));
            return (E) list;
        }
        if (!(object instanceof RealmObject)) return object;
        Object copied = done.get(object);
        if (copied != null) return (E) copied;
        E copy = (E) newInstance(object.getClass());
        done.put(object, copy);
        for (Field f : fields(object.getClass())) {
            write(f, copy, detach(read(f, object), done));
        }
        return copy;
    }

    /** Removes the objects; links to them become null and lists drop them. */
    synchronized void delete(Collection<?> rows) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object row : rows) {
            RealmObject o = (RealmObject) row;
            if (o.store == this && !o.deleted) {
                o.deleted = true;
                gone.add(o);
            }
        }
        if (gone.isEmpty()) return;
        for (Map<Object, RealmObject> table : tables.values()) {
            table.values().removeIf(gone::contains);
            for (RealmObject row : table.values()) {
                for (Field f : fields(row.getClass())) {
                    Object v = read(f, row);
                    if (v != null && gone.contains(v)) write(f, row, null);
                    else if (v instanceof RealmList) ((RealmList<?>) v).removeIf(gone::contains);
                }
            }
        }
        version++;
    }

    synchronized void deleteAll(Class<?> c) {
        delete(new ArrayList<>(table(c).values()));
    }

    // ---- transactions and change listeners

    void beginTransaction() {
        writeLock.lock();
    }

    void commitTransaction() {
        synchronized (this) {
            version++;
        }
        boolean outermost = writeLock.getHoldCount() == 1;
        writeLock.unlock();
        if (outermost) {
            List<Notifier> list;
            synchronized (this) {
                list = new ArrayList<>(notifiers);
            }
            for (Notifier n : list) n.changed();
        }
    }

    /**
     * The change listeners of one results list or object. Each is told on the looper it was added
     * on (or at once, off a looper thread) when the state it last saw has changed.
     */
    static final class Notifier {
        private final RealmStore store;
        private final Object owner;
        private final Supplier<Object> state;
        private final List<Object[]> entries = new CopyOnWriteArrayList<>();

        Notifier(RealmStore store, Object owner, Supplier<Object> state) {
            this.store = store;
            this.owner = owner;
            this.state = state;
        }

        /** With tellNow, the listener hears of the current state once (an async query's load). */
        void add(RealmChangeListener<?> listener, boolean tellNow) {
            Looper looper = Looper.myLooper();
            Object[] entry = {listener, looper == null ? null : new Handler(looper), tellNow ? null : state.get()};
            entries.add(entry);
            synchronized (store) {
                store.notifiers.add(this);
            }
            if (tellNow) post(entry);
        }

        void remove(RealmChangeListener<?> listener) {
            entries.removeIf(e -> e[0] == listener);
        }

        void removeAll() {
            entries.clear();
            synchronized (store) {
                store.notifiers.remove(this);
            }
        }

        void changed() {
            for (Object[] entry : entries) post(entry);
        }

        @SuppressWarnings("unchecked")
        private void post(Object[] entry) {
            Runnable tell = () -> {
                if (!entries.contains(entry)) return;
                Object now = state.get();
                if (!now.equals(entry[2])) {
                    entry[2] = now;
                    ((RealmChangeListener<Object>) entry[0]).onChange(owner);
                }
            };
            if (entry[1] == null) tell.run();
            else ((Handler) entry[1]).post(tell);
        }
    }
}
