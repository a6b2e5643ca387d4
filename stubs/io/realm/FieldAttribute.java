// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): attributes of a schema field.
package io.realm;

/**
 * Realm's own enum also has INDEXED.
 */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
