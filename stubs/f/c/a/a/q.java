// Stand-in for the utility library's preferences helper f.c.a.a.q; over the app's default SharedPreferences.
package f.c.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's default preferences. Each call looks up the current Application, so
 * an instance kept in a field still works after a new Application (a new test) starts.
 */
public final class q {

    /** A helper over the current app's default preferences. */
    public static q a() {
        return new q();
    }

    /** The current app's default preferences (the file PreferenceManager uses). */
    public SharedPreferences prefs() {
        return x.app.getSharedPreferences(x.app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean a(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int a(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public String a(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void b(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void b(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void b(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
