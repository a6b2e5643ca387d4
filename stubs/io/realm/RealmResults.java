// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): the stored objects a query
// matched, in its order.
package io.realm;

import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    /**
     * The rows are a snapshot taken by findAll and do not follow later transactions in this stub,
     * unlike Realm's live, auto-updating results.
     */
    private final List<E> rows;

    RealmResults(Realm realm, RealmQuery<E> query, List<E> rows) {
        this.realm = realm;
        this.query = query;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E last(E defaultValue) {
        return rows.isEmpty() ? defaultValue : rows.get(rows.size() - 1);
    }

    /** Emits the query's results now and again after each committed transaction. */
    public Flowable<RealmResults<E>> asFlowable() {
        return realm.store().changes(query::findAll);
    }

    /** Deletes the objects from the Realm; the results are empty afterwards. */
    public boolean deleteAllFromRealm() {
        boolean deleted = realm.store().remove(rows);
        rows.clear();
        return deleted;
    }
}
