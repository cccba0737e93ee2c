// Stand-in for the paging list com.yarolegovich.discretescrollview.DiscreteScrollView; a RecyclerView with a PagerSnapHelper.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that settles one item in the centre. The first and last items get room to
 * reach the centre; the item transformer is applied on every layout and scroll.
 */
public class DiscreteScrollView extends RecyclerView {

    /** Told when another item settles in the centre. */
    public interface OnItemChangedListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public final List<OnItemChangedListener> listeners = new ArrayList<>();
    public ScaleTransformer transformer;
    /** Adapter position of the centred item. */
    public int currentItem;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                int width = parent.getLayoutManager().getWidth();
                int inset = (width - itemWidth(view, width)) / 2;
                if (position == 0) {
                    outRect.left = Math.max(0, inset);
                }
                if (position == state.getItemCount() - 1) {
                    outRect.right = Math.max(0, inset);
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    /** Whether the list shows the over-scroll glow at its ends. */
    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    /** Adapter position of the centred item; 0 before the first layout. */
    public int getCurrentItem() {
        return currentItem;
    }

    /** Adds a listener told when another item settles in the centre. */
    public void addOnItemChangedListener(OnItemChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
    }

    /** Scales each child by its distance from the centre. */
    public void applyTransformer() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            transformer.transformItem(child, (childCentre - centre) / child.getWidth());
        }
    }

    /** Finds the centred item and tells the listeners when it changed. */
    public void updateCurrentItem() {
        View centred = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        if (centred == null) {
            return;
        }
        int position = getChildAdapterPosition(centred);
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        ViewHolder holder = getChildViewHolder(centred);
        for (OnItemChangedListener listener : listeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    /** The item's width: a fixed layout width, else as measured within this view. */
    static int itemWidth(View item, int parentWidth) {
        if (item.getLayoutParams() != null && item.getLayoutParams().width > 0) {
            return item.getLayoutParams().width;
        }
        item.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return item.getMeasuredWidth();
    }
}
