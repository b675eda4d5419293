package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for Realm Java's io.realm.RealmQuery (Realm is not served and needs Android's native
 * library): conditions on the in-memory store, joined by AND unless or() stands between them,
 * with groups, link paths such as "theme.id" and sorting.
 */
public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<?> clazz;
    private final Function<Object, Object> view;
    /** Open groups, innermost first; each is a list of alternatives, each a list of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(BaseRealm realm, Class<?> clazz, Function<Object, Object> view) {
        this.realm = realm;
        this.clazz = clazz;
        this.view = view;
        beginGroup();
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> test(String field, Predicate<Object> value) {
        Field[] path = RealmStore.path(clazz, field);
        return add(row -> value.test(RealmStore.get(row, path)));
    }

    private static Predicate<Object> anyOf(List<List<Predicate<Object>>> group) {
        return row -> group.stream().anyMatch(all -> all.stream().allMatch(c -> c.test(row)));
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, (Number) b) == 0;
        return Objects.equals(a, b);
    }

    private static int compare(Object a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(((Number) a).doubleValue(), b.doubleValue());
        }
        return Long.compare(((Number) a).longValue(), b.longValue());
    }

    private static boolean empty(Object v) {
        return "".equals(v) || (v instanceof java.util.Collection && ((java.util.Collection<?>) v).isEmpty());
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(anyOf(groups.pop()));
    }

    /**
     * Before any condition, this opens an empty alternative that every row passes, so all rows
     * match; Realm Java throws instead, for a missing left-hand side.
     */
    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    /**
     * A value of another type than the field's, such as a string for a number field, just fails to
     * match here; Realm Java throws IllegalArgumentException.
     */
    public RealmQuery<E> equalTo(String field, Boolean value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Boolean value) {
        return test(field, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return test(field, v -> !same(v, value));
    }

    public RealmQuery<E> greaterThan(String field, int value) {
        return test(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) {
        return test(field, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return test(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, int value) {
        return test(field, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return test(field, v -> java.util.Arrays.stream(values).anyMatch(x -> same(v, x)));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return test(field, v -> java.util.Arrays.stream(values).anyMatch(x -> same(v, x)));
    }

    public RealmQuery<E> isEmpty(String field) {
        return test(field, RealmQuery::empty);
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return test(field, v -> !empty(v));
    }

    public RealmQuery<E> isNotNull(String field) {
        return test(field, Objects::nonNull);
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        Field[] path = RealmStore.path(clazz, field);
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) RealmStore.get(row, path),
                Comparator.nullsFirst(Comparator.<Comparable>naturalOrder()));
        if (sort == Sort.DESCENDING) byField = byField.reversed();
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    /** The matching objects, sorted as asked; read again by results when the store has changed. */
    @SuppressWarnings("unchecked")
    List<E> select() {
        List<Object> rows = realm.store.select(clazz, anyOf(groups.getLast()));
        if (order != null) rows.sort(order);
        if (view != null) rows.replaceAll(view::apply);
        return (List<E>) rows;
    }

    RealmStore store() {
        return realm.store;
    }

    public long count() {
        return select().size();
    }

    public Number max(String field) {
        return findAll().max(field);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, false);
    }

    /**
     * Rows are ready at once, as with findAll; Realm Java's async results start empty until
     * loaded.
     */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    public RealmResults<E> findAllSorted(String field, Sort sort) {
        return sort(field, sort).findAll();
    }

    /**
     * Extra sort orders are ignored and too few throw ArrayIndexOutOfBoundsException; Realm Java
     * throws IllegalArgumentException when the counts differ.
     */
    public RealmResults<E> findAllSorted(String[] fields, Sort[] sorts) {
        for (int i = 0; i < fields.length; i++) {
            sort(fields[i], sorts[i]);
        }
        return findAll();
    }

    public E findFirst() {
        List<E> rows = select();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
