// Stand-in for the utility library's size helper f.c.a.a.s; converts with the app's display density.
package f.c.a.a;

/** Size conversion. */
public final class s {

    /** dp to px, rounded. */
    public static int a(float dp) {
        return (int) (dp * x.app.getResources().getDisplayMetrics().density + 0.5f);
    }
}
