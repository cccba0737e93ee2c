// Stand-in for the banner's page holder interface f.j.a.c.a; makes the view of one page.
package f.j.a.c;

import android.content.Context;
import android.view.View;

/** Makes the view that shows one banner item. */
public interface a<T> {

    View a(Context context, int position, T item);
}
