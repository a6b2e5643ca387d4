// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
