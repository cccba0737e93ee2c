// Stand-in for Realm's entry point; the native store can't load on the JVM, so g.b.n keeps the objects.
package io.realm;

import android.content.Context;

import g.b.n;

/**
 * Start-up of the object store.
 */
public final class Realm {

    /**
     * Remembers the app's context and loads the store from its file, dropping any earlier store.
     */
    public static void init(Context context) {
        n.load(context.getApplicationContext());
    }
}
