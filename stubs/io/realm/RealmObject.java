// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): base class of the models. An
// object is managed once a RealmStore holds it (it was read from or copied into a Realm) and
// stays valid until it is deleted.
package io.realm;

import io.reactivex.Flowable;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object; null while it is unmanaged. */
    transient RealmStore store;
    transient boolean removed;
    /** Set on what findFirstAsync returns when nothing matched yet: the query to run again. */
    transient RealmQuery<?> pending;

    /**
     * Emits this object now and after each committed transaction; an object from findFirstAsync
     * emits the first match once there is one.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> Flowable<E> asFlowable() {
        if (store == null) {
            throw new IllegalArgumentException("Cannot create Flowables from unmanaged RealmObjects");
        }
        return store.changes(() -> {
            Object match = pending == null ? null : pending.findFirst();
            return (E) (match != null ? match : this);
        });
    }

    public final boolean isLoaded() {
        // In this stub this is always true, even for a findFirstAsync object with no match yet; in
        // Realm such an object is not loaded until its background query completes.
        return true;
    }

    /** Unmanaged objects are always valid; managed ones until they are deleted. */
    public final boolean isValid() {
        return store == null || !removed;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        store.remove(java.util.Collections.singletonList(this));
    }
}
