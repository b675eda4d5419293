package io.realm;

/**
 * Stand-in for Realm Java's io.realm.FieldAttribute, named in schema migrations.
 */
public enum FieldAttribute {
    PRIMARY_KEY
}
