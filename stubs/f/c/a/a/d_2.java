// Stand-in for the utility library's app info helper f.c.a.a.d_2; reads the PackageManager.
package f.c.a.a;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the running app. */
public final class d_2 {

    /** The app's label. */
    public static String a() {
        return x.app.getPackageManager().getApplicationLabel(x.app.getApplicationInfo()).toString();
    }

    /** The package name. */
    public static String b() {
        return x.app.getPackageName();
    }

    /** The version code, or -1 when the package can't be read. */
    @SuppressWarnings("deprecation")
    public static int c() {
        PackageInfo info = info();
        return info == null ? -1 : info.versionCode;
    }

    /** The version name, or "" when the package can't be read. */
    public static String d() {
        PackageInfo info = info();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    static PackageInfo info() {
        try {
            return x.app.getPackageManager().getPackageInfo(x.app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
