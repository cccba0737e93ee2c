// Stand-in for the utility library's view-to-image helper f.c.a.a.f_2; draws on a Canvas.
package f.c.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Image helper. */
public final class f_2 {

    /** Draws the view into a new Bitmap of its size; an unlaid view is measured and laid out first. */
    public static Bitmap a(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
