// Stand-in for Realm's Sort.
package io.realm;

/**
 * Sort order of a query.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
