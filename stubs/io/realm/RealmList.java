package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm Java's io.realm.RealmList: the list type of a model's to-many field. A plain
 * list, so Gson can build it; the store keeps its elements as managed objects.
 */
public class RealmList<E> extends ArrayList<E> {
}
