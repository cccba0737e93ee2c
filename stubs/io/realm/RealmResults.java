// Stand-in for Realm's RealmResults; a live list over the in-memory store of Realm.
package io.realm;

import java.util.AbstractList;

/**
 * Live results of a query: every read runs the query again, so objects added to or deleted from
 * the store show at once.
 */
public class RealmResults<E> extends AbstractList<E> {
    public final Realm realm;
    public final RealmQuery<E> query;

    public RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.find().get(index);
    }

    @Override
    public int size() {
        return query.find().size();
    }

    /**
     * Deletes the object at this index from the store (and so from these results).
     */
    public void deleteFromRealm(int index) {
        realm.delete(get(index));
    }
}
