// Stand-in for the utility library's keyboard helper f.c.a.a.k_2; uses the InputMethodManager.
package f.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft input helper. */
public final class k_2 {

    /** Hides the soft input shown for the activity's window. */
    public static void b(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
