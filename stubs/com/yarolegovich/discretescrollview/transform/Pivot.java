// Stand-in for the scroll view's pivot settings Pivot; only the centre pivots the app uses.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Pivots for scaling a page: X on the X axis, Y on the Y axis. */
public final class Pivot {

    /** X pivot. */
    public enum X {
        CENTER;

        public void setOn(View view) {
            view.setPivotX(view.getWidth() / 2f);
        }
    }

    /** Y pivot. */
    public enum Y {
        CENTER;

        public void setOn(View view) {
            view.setPivotY(view.getHeight() / 2f);
        }
    }
}
