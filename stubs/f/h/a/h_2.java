// Stand-in for the status bar helper f.h.a.h_2; ImmersionBar is not served, so this works on the SDK's Window.
package f.h.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar styling for one activity: h_2.b(activity), b(darkFont), then v() applies. */
public final class h_2 {

    public final Activity activity;
    /** Dark status bar icons and text, for light pages. */
    public boolean darkFont;

    public h_2(Activity activity) {
        this.activity = activity;
    }

    public static h_2 b(Activity activity) {
        return new h_2(activity);
    }

    public h_2 b(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Makes the status bar transparent, with dark icons when darkFont is set. */
    @SuppressWarnings("deprecation")
    public void v() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
