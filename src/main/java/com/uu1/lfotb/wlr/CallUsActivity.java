package com.uu1.lfotb.wlr;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

/**
 * Plain text page: how to reach the makers with feedback. The back button finishes.
 */
public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        finish();
    }
}
