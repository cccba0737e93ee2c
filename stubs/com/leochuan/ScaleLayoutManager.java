// Stand-in for the scaling list layout com.leochuan.ScaleLayoutManager; a LinearLayoutManager that scales and fades by distance.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items in a row (or column) with itemSpace between them (negative overlaps them), the first
 * and last with room to reach the centre. After each layout and scroll every item is scaled and
 * faded by its distance from the centre: full size and maxAlpha there, minScale and minAlpha one
 * item away or more.
 */
public class ScaleLayoutManager extends LinearLayoutManager {

    public int itemSpace;
    public float minScale = 0.8f;
    public float maxAlpha = 1f;
    public float minAlpha = 1f;

    /** Adds itemSpace between items and the centring room at both ends. */
    public final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            boolean horizontal = getOrientation() == HORIZONTAL;
            int size = horizontal ? getWidth() : getHeight();
            int inset = Math.max(0, (size - itemSize(view, size, horizontal)) / 2);
            int before = position == 0 ? inset : itemSpace;
            int after = position == state.getItemCount() - 1 ? inset : 0;
            if (getReverseLayout()) {
                int swap = before;
                before = after;
                after = swap;
            }
            if (horizontal) {
                outRect.set(before, 0, after, 0);
            } else {
                outRect.set(0, before, 0, after);
            }
        }
    };

    public ScaleLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /** Space between items in px; negative overlaps them. */
    public void f(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    /** Reverse layout. */
    public void a(boolean reverse) {
        setReverseLayout(reverse);
    }

    /** Alpha of the centred item. */
    public void d(float maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    /** Alpha of items one place or more from the centre. */
    public void e(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    /** Scale of items one place or more from the centre. */
    public void f(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spacing);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyScale();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyScale();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyScale();
        return scrolled;
    }

    /** Sets each child's scale and alpha from its distance to the centre, in item steps. */
    public void applyScale() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float step = size + itemSpace;
            float distance = step <= 0 ? 0 : Math.min(1f, Math.abs(childCentre - centre) / step);
            float scale = 1f - (1f - minScale) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(maxAlpha - (maxAlpha - minAlpha) * distance);
        }
    }

    /** The item's size along the list: a fixed layout size, else as measured within the list. */
    static int itemSize(View item, int listSize, boolean horizontal) {
        int fixed = horizontal ? item.getLayoutParams().width : item.getLayoutParams().height;
        if (fixed > 0) {
            return fixed;
        }
        int along = View.MeasureSpec.makeMeasureSpec(listSize, View.MeasureSpec.AT_MOST);
        int across = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        item.measure(horizontal ? along : across, horizontal ? across : along);
        return horizontal ? item.getMeasuredWidth() : item.getMeasuredHeight();
    }
}
