// Stand-in for the version constant f.o.a.a.t0 of an outside library the About page names.
package f.o.a.a;

/** Version of that outside library. */
public final class t0 {

    public static final String a = "1.0.0";
}
