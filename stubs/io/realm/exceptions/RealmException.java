package io.realm.exceptions;

/**
 * Stand-in for Realm Java's io.realm.exceptions.RealmException, the unchecked error of Realm's
 * helpers.
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
