// Stand-in for Realm's query results the app calls as g.b.x; a live list over the in-memory store g.b.n.
package g.b;

import io.realm.RealmQuery;

import java.util.AbstractList;

/**
 * Live results of a query: every read runs the query again, so objects added to or deleted from
 * the store show at once.
 */
public class x<E> extends AbstractList<E> {
    public final n realm;
    public final RealmQuery<E> query;

    public x(n realm, RealmQuery<E> query) {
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
    public void a(int index) {
        realm.delete(get(index));
    }
}
