// Stand-in for Realm's RealmQuery; queries the in-memory store of Realm.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Equal-to conditions and sorts over the stored objects of one class. Conditions are kept and
 * run on every read, so results stay live.
 */
public class RealmQuery<E> {
    public final Realm realm;
    public final Class<E> clazz;
    public final List<String> equalFields = new ArrayList<>();
    public final List<Object> equalValues = new ArrayList<>();
    public final List<String> sortFields = new ArrayList<>();
    public final List<Sort> sortOrders = new ArrayList<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Field equals the text; null matches null.
     */
    public RealmQuery<E> equalTo(String field, String value) {
        equalFields.add(field);
        equalValues.add(value);
        return this;
    }

    /**
     * Field equals the number.
     */
    public RealmQuery<E> equalTo(String field, int value) {
        return equalTo(field, (long) value);
    }

    /**
     * Field equals the number.
     */
    public RealmQuery<E> equalTo(String field, long value) {
        equalFields.add(field);
        equalValues.add(value);
        return this;
    }

    /**
     * Sorts by the field (stable; nulls first when ascending).
     */
    public RealmQuery<E> sort(String field, Sort order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    /**
     * All matches, as live results.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /**
     * The first match, or null.
     */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Runs the query now: the matching stored objects in sorted order.
     */
    public List<E> find() {
        List<E> found = new ArrayList<>();
        for (E object : realm.objectsOf(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        for (int i = 0; i < sortFields.size(); i++) {
            String field = sortFields.get(i);
            Comparator<E> comparator = (first, second) -> compare(Realm.get(first, field), Realm.get(second, field));
            Collections.sort(found, sortOrders.get(i) == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return found;
    }

    private boolean matches(Object object) {
        for (int i = 0; i < equalFields.size(); i++) {
            Object actual = Realm.get(object, equalFields.get(i));
            Object wanted = equalValues.get(i);
            if (actual instanceof Number && wanted instanceof Number) {
                if (((Number) actual).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (!Objects.equals(actual, wanted)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object first, Object second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return ((Comparable) first).compareTo(second);
    }
}
