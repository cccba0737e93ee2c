/*
 * Ties ModuleActivity's layout views to its fields and sends clicks on the back icon and the
 * confirm button to its onClick; unbind undoes both. Each lookup is required, so the constructor
 * throws if the layout lacks one of these ids.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ModuleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public ModuleActivity target;

    /**
     * Kept so unbind can detach the listeners, since the activity has no field for the confirm
     * view.
     */
    public View ivPageBackView;
    public View confirmView;

    @UiThread
    public ModuleActivity_ViewBinding(ModuleActivity target, View source) {
        this.target = target;

        target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", DiscreteScrollView.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        View view = Utils.findRequiredView(source, R.id.iv_pageBack, "field 'ivPageBack' and method 'onClick'");
        target.ivPageBack = Utils.castView(view, R.id.iv_pageBack, "field 'ivPageBack'", ImageView.class);
        ivPageBackView = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModuleActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picker = null;
        target.pageIndicatorView = null;
        target.ivPageBack = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // the anonymous classes.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
