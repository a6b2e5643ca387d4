// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0), whose native core does not
// load on this JVM. Each instance is a handle on the in-memory store of its configuration's name
// (RealmStore): written objects are copied in, reads return the stored objects.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {
    static Context applicationContext;

    private final RealmStore store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    public void close() {
        // Only this handle is marked closed; Realm shares one instance per thread and counts opens
        // against closes.
        closed = true;
    }

    RealmStore store() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return store;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        store().table(clazz);
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the transaction under the store's lock; if it throws, every change it made is undone. */
    public void executeTransaction(Transaction transaction) {
        store().transact(() -> transaction.execute(this));
    }

    /**
     * No write-transaction check is made here or in the other writes, whereas Realm throws
     * IllegalStateException for a write outside a transaction.
     */
    public void insert(Collection<? extends RealmModel> objects) {
        IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store().put(object, false, copied);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        store().put(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store().checkPrimaryKey(object.getClass());
        return store().put(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
        for (E object : objects) {
            store().checkPrimaryKey(object.getClass());
            managed.add(store().put(object, true, copied));
        }
        return managed;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store().remove(new ArrayList<>(store().table(clazz)));
    }

    public void deleteAll() {
        store().removeAll();
    }
}
