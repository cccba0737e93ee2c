// Stand-in for the scroll view's scale transformer ScaleTransformer and its Builder.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Scales a page from maxScale at the centre down to minScale one page away or more. */
public final class ScaleTransformer {

    public float maxScale = 1f;
    public float minScale = 0.8f;
    public Pivot.X pivotX = Pivot.X.CENTER;
    public Pivot.Y pivotY = Pivot.Y.CENTER;

    /**
     * Scales the page; position is how far its centre is from the view's centre, in page widths
     * (0 centred, -1 one page left, 1 one page right).
     */
    public void transformItem(View page, float position) {
        pivotX.setOn(page);
        pivotY.setOn(page);
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

    /** Builder: max and min scale, pivots, then build(). */
    public static final class Builder {

        public final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMaxScale(float maxScale) {
            transformer.maxScale = maxScale;
            return this;
        }

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivotX) {
            transformer.pivotX = pivotX;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivotY) {
            transformer.pivotY = pivotY;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
