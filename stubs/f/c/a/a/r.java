// Stand-in for the utility library's screen helper f.c.a.a.r; reads the app's DisplayMetrics.
package f.c.a.a;

/** Screen size in pixels. */
public final class r {

    /** Screen height. */
    public static int b() {
        return x.app.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width. */
    public static int c() {
        return x.app.getResources().getDisplayMetrics().widthPixels;
    }
}
