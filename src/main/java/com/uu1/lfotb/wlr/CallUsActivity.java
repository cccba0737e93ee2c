/*
 * Reuses PrecautionsActivity wholly and changes only the layout, which must therefore also contain
 * ivBack.
 */
package com.uu1.lfotb.wlr;

/**
 * Plain text page: how to reach the makers with feedback. Like PrecautionsActivity, whose binding
 * it shares, the back button finishes.
 */
public class CallUsActivity extends PrecautionsActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }
}
