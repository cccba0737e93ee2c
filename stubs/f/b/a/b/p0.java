// Stand-in for the billing and statistics library the app calls as f.b.a.b.p0; talks to no server.
package f.b.a.b;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Statistics events (logged only) and billing. Billing answers unpaid: its callbacks run only
 * after a test has called setPaid(true).
 */
public class p0 {
    /** Whether the user counts as paid; only setPaid changes it. */
    private static boolean paid = false;

    /** Billing success callback. */
    public interface Callback {
        void a();
    }

    /** Sets the billing answer (tests only). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Statistics event: only logged. */
    public static void a(String event, String value) {
        Log.i("p0", "event: " + event + " = " + value);
    }

    /** Starts billing; reports an existing purchase through callback when paid. */
    public static void a(Application app, Activity activity, String appId, String appSecret, String tag,
                         String tag2, String price, boolean restore, Callback callback) {
        if (paid) {
            callback.a();
        }
    }

    /** Buys for price; calls back only when paid. */
    public static void a(Activity activity, String price, Callback callback) {
        if (paid) {
            callback.a();
        }
    }

    /** Restores a purchase; calls back only when paid. */
    public static void a(Activity activity, Callback callback) {
        if (paid) {
            callback.a();
        }
    }
}
