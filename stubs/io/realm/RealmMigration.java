// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): moves a stored Realm from an
// older schema version to the configured one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
