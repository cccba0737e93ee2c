// Stand-in for Realm's RealmObjectProxy; the in-memory store (Realm) makes no proxies, so nothing implements it.
package io.realm.internal;

/**
 * Generated proxy of a stored class.
 */
public interface RealmObjectProxy {
    /**
     * Realm's own interface also declares realmGet$proxyState, which this stub lacks.
     */
    void realm$injectObjectContext();
}
