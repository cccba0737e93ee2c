// Stand-in for the utility library's activity helper f.c.a.a.a; reads the stack that x tracks.
package f.c.a.a;

import android.app.Activity;

/** Activity helper. */
public final class a {

    /** The top activity: the most recently resumed one not yet destroyed, or null. */
    public static Activity a() {
        return x.activities.isEmpty() ? null : x.activities.get(x.activities.size() - 1);
    }
}
