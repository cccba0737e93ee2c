// Stand-in for Realm's RealmObject, the base of stored classes; the store is Realm.
package io.realm;

/**
 * Base class of objects kept in the store. Stored fields are the ones the subclass reads and
 * writes through realmGet$ / realmSet$ methods.
 */
public abstract class RealmObject {
}
