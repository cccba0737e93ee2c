/*
 * Supplies only its layout and an empty initViews; the ButterKnife-bound back click finishes, and
 * CallUsActivity inherits all of it with another layout.
 */
package com.uu1.lfotb.wlr;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

/**
 * Plain text page: how to use the fake-call tool with care. The back button finishes.
 */
public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        finish();
    }
}
