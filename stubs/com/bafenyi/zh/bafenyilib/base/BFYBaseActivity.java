// Stand-in for the maker's base activity (com.bafenyi.zh.bafenyilib.base.BFYBaseActivity); a plain FragmentActivity.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: prepares, sets the layout from getBaseLayout, binds the views with
 * ButterKnife, then hands over to initBaseView and initAnylayerShow.
 */
public abstract class BFYBaseActivity extends FragmentActivity {
    public SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        ButterKnife.bind(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    /** Runs before the layout is set. */
    public void onPrepareCreate() {
    }

    /** Layout resource of the screen. */
    public abstract int getBaseLayout();

    /** Runs once the layout is set and the views are bound. */
    public abstract void initBaseView(Bundle savedInstanceState);

    /** Runs last in onCreate, for popups shown at start. */
    public void initAnylayerShow() {
    }

    /** The swipe-back settings of this screen. */
    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout();
        }
        return swipeBackLayout;
    }

    /** Statistics event: only logged here. */
    public void reportEvent(String event) {
        Log.i("BFYBaseActivity", "event: " + event);
    }

    /**
     * Swipe-back settings. There is no swipe-back gesture here; only the flag is kept.
     */
    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
