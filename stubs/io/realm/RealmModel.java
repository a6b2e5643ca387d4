// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): marks a class whose objects a
// Realm can store.
package io.realm;

public interface RealmModel {
}
