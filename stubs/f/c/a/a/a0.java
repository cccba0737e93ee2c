// Stand-in for the utility library's vibrate helper f.c.a.a.a0; uses the app's Vibrator.
package f.c.a.a;

import android.content.Context;
import android.os.Vibrator;

/** Vibration helper. */
public final class a0 {

    /** Vibrates for the given milliseconds. */
    @SuppressWarnings("deprecation")
    public static void a(long millis) {
        Vibrator vibrator = (Vibrator) x.app.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
