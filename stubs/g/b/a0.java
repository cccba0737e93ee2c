// Stand-in for Realm's sort order the app calls as g.b.a0.
package g.b;

/**
 * Sort order of a query.
 */
public enum a0 {
    ASCENDING,
    DESCENDING
}
