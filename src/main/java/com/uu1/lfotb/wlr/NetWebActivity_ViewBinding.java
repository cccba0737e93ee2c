/*
 * Binds NetWebActivity's title, progress bar and web container, and wires the back icon to its
 * no-argument onClick; unbind clears those fields and the listener. A missing id makes the
 * constructor throw.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWebActivity_ViewBinding implements Unbinder {
    public NetWebActivity target;

    /**
     * Held here because the activity has no field for the back icon, and unbind still needs it to
     * remove the listener.
     */
    public View backView;

    @UiThread
    public NetWebActivity_ViewBinding(NetWebActivity target, View source) {
        this.target = target;

        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_pageTitle, "field 'tvPageTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
        backView = Utils.findRequiredView(source, R.id.iv_pageBack, "method 'onClick'");
        // Debouncing drops rapid repeat taps so the activity finishes once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetWebActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.progressBar = null;
        target.lnWeb = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
