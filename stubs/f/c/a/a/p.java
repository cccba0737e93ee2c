// Stand-in for the utility library's rom helper f.c.a.a.p; reads Build.MANUFACTURER and Build.BRAND.
package f.c.a.a;

import android.os.Build;

/** Which maker's rom the device runs. */
public final class p {

    /** OPPO. */
    public static boolean d() {
        return is("oppo");
    }

    /** Samsung. */
    public static boolean e() {
        return is("samsung");
    }

    /** vivo. */
    public static boolean f() {
        return is("vivo");
    }

    /** Xiaomi, including Redmi. */
    public static boolean g() {
        return is("xiaomi") || is("redmi");
    }

    static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
