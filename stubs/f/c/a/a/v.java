// Stand-in for the utility library's time helper f.c.a.a.v; formats with java.text.
package f.c.a.a;

import java.text.DateFormat;
import java.util.Date;

/** Time formatting. */
public final class v {

    /** Formats the moment (milliseconds since the epoch) with the given format. */
    public static String a(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
