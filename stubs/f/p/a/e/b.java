// Stand-in for the scroll view's pivot settings f.p.a.e.b; only the centre pivots the app uses.
package f.p.a.e;

import android.view.View;

/** Pivots for scaling a page: b_2 on the X axis, c_2 on the Y axis. */
public final class b {

    /** X pivot. */
    public enum b_2 {
        CENTER;

        public void a(View view) {
            view.setPivotX(view.getWidth() / 2f);
        }
    }

    /** Y pivot. */
    public enum c_2 {
        CENTER;

        public void a(View view) {
            view.setPivotY(view.getHeight() / 2f);
        }
    }
}
