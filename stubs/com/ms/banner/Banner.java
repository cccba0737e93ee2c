// Stand-in for the banner view com.ms.banner.Banner; a ViewPager over the holder's views that advances by itself.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Pages made by a holder: a(list, holder), b(count), a(current), then g() starts turning them. */
public class Banner extends ViewPager {

    /** Milliseconds between automatic page turns. */
    public static final long DELAY = 3000;

    /** One view per item, made by the holder. */
    public final List<View> pages = new ArrayList<>();
    /** How many of the pages are shown. */
    public int count;

    public final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return Math.min(count, pages.size());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    /** Turns to the next page, back to the first after the last, and plans the next turn. */
    public final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int n = adapter.getCount();
            if (n > 1) {
                setCurrentItem((getCurrentItem() + 1) % n);
            }
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pages: one view per item, made by the holder. */
    public <T> Banner a(List<T> items, f.j.a.c.a<T> holder) {
        pages.clear();
        for (int i = 0; i < items.size(); i++) {
            pages.add(holder.a(getContext(), i, items.get(i)));
        }
        count = pages.size();
        setAdapter(adapter);
        return this;
    }

    /** Sets how many pages are shown. */
    public Banner b(int count) {
        this.count = count;
        adapter.notifyDataSetChanged();
        return this;
    }

    /** Shows the given page. */
    public Banner a(int page) {
        setCurrentItem(page, false);
        return this;
    }

    /** Starts turning the pages every DELAY ms. */
    public Banner g() {
        removeCallbacks(advance);
        postDelayed(advance, DELAY);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
