/*
 * Blank page with no setup whose back key does nothing; finish runs only from tvExit.
 * lastClickTime3 holds the time of the latest tap on tvExit that did not close the page.
 */
package com.uu1.lfotb.wlr;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

public class BlackEmptyActivity extends BaseActivity {
    public long lastClickTime3;

    @Override
    public int getLayoutId() {
        return R.layout.black_empty_activity;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the page closes only on a double tap.
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    @OnClick(R.id.tvExit)
    public void onClick() {
        // A tap within 500 ms of the stored one finishes the page, and a slower tap only restarts
        // the window. For example, taps at 0 and 400 ms close the page, but taps at 0 and 700 ms
        // do not.
        if (System.currentTimeMillis() - lastClickTime3 < 500) {
            finish();
        } else {
            lastClickTime3 = System.currentTimeMillis();
        }
    }
}
