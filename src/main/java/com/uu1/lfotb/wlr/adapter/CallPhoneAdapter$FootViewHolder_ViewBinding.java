/*
 * Wires the footer card's views to the fields of CallPhoneAdapter.FootViewHolder and later clears
 * them. The constructor finds each of the seven views by id inside source and stores it on the
 * holder. unbind nulls the same fields and drops target, so a binding can be released only once.
 */
package com.uu1.lfotb.wlr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

public class CallPhoneAdapter$FootViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a second unbind is
     * detected and refused.
     */
    public CallPhoneAdapter.FootViewHolder target;

    @UiThread
    public CallPhoneAdapter$FootViewHolder_ViewBinding(CallPhoneAdapter.FootViewHolder target, View source) {
        this.target = target;

        // viewBg is fetched with findRequiredView as a plain View, so no class check applies. The
        // other lookups also check the view against the given class. Any lookup fails with an
        // exception quoting the field description if its id is absent from source.
        target.viewBg = Utils.findRequiredView(source, R.id.v_bg, "field 'viewBg'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvCustomCall = Utils.findRequiredViewAsType(source, R.id.tv_custom_call, "field 'tvCustomCall'", TextView.class);
        target.flAddCall = Utils.findRequiredViewAsType(source, R.id.fl_add_call, "field 'flAddCall'", LinearLayout.class);
        target.clRootView = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'clRootView'", ConstraintLayout.class);
        target.ivAddCall = Utils.findRequiredViewAsType(source, R.id.iv_add_call, "field 'ivAddCall'", ImageView.class);
        target.tvAddCall = Utils.findRequiredViewAsType(source, R.id.tv_add_call, "field 'tvAddCall'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local first so its fields can still be cleared after the
        // binding has let go of it.
        CallPhoneAdapter.FootViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewBg = null;
        target.ivAvatar = null;
        target.tvCustomCall = null;
        target.flAddCall = null;
        target.clRootView = null;
        target.ivAddCall = null;
        target.tvAddCall = null;
    }
}
