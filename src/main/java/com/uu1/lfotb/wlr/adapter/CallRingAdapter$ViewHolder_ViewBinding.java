/*
 * Binds the three views of a ring row (select icon, title text and root frame) to
 * CallRingAdapter.ViewHolder fields, and clears them in unbind. Each lookup throws if its id is
 * missing or the view has the wrong class. A second unbind throws because target is already null.
 */
package com.uu1.lfotb.wlr.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

public class CallRingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind to mark the binding as used up.
     */
    public CallRingAdapter.ViewHolder target;

    @UiThread
    public CallRingAdapter$ViewHolder_ViewBinding(CallRingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'ivSelectState'", ImageView.class);
        target.tvCallRing = Utils.findRequiredViewAsType(source, R.id.tv_call_ring, "field 'tvCallRing'", TextView.class);
        target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallRingAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSelectState = null;
        target.tvCallRing = null;
        target.flRootView = null;
    }
}
