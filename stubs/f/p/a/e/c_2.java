// Stand-in for the scroll view's scale transformer f.p.a.e.c_2 and its builder c_2.a.
package f.p.a.e;

import android.view.View;

/** Scales a page from maxScale at the centre down to minScale one page away or more. */
public final class c_2 {

    public float maxScale = 1f;
    public float minScale = 0.8f;
    public b.b_2 pivotX = b.b_2.CENTER;
    public b.c_2 pivotY = b.c_2.CENTER;

    /**
     * Scales the page; position is how far its centre is from the view's centre, in page widths
     * (0 centred, -1 one page left, 1 one page right).
     */
    public void a(View page, float position) {
        pivotX.a(page);
        pivotY.a(page);
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

    /** Builder: a(max), b(min), a(pivotX), a(pivotY), then a() builds. */
    public static final class a {

        public final c_2 transformer = new c_2();

        public a a(float maxScale) {
            transformer.maxScale = maxScale;
            return this;
        }

        public a b(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public a a(b.b_2 pivotX) {
            transformer.pivotX = pivotX;
            return this;
        }

        public a a(b.c_2 pivotY) {
            transformer.pivotY = pivotY;
            return this;
        }

        public c_2 a() {
            return transformer;
        }
    }
}
