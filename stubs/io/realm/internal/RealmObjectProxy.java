// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): the interface of the proxy
// subclasses Realm's processor generates for models. No proxy is generated here, so no model is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
