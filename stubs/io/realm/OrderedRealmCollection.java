package io.realm;

import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.OrderedRealmCollection: the list type of query results.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
