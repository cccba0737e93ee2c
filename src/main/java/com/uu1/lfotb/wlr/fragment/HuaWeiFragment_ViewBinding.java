/*
 * ButterKnife binding for HuaWeiFragment. The constructor looks up each bound view in the source
 * view, stores it on the fragment, and attaches debounced click listeners to the answer and
 * hang-up views that call the fragment's onClick. unbind clears those fields and listeners; the
 * answer and hang-up views are kept here only so their listeners can be removed.
 */
package com.uu1.lfotb.wlr.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

public class HuaWeiFragment_ViewBinding implements Unbinder {
    public HuaWeiFragment target;

    public View answerView;

    public View hangUpView;

    @UiThread
    public HuaWeiFragment_ViewBinding(final HuaWeiFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if the id is absent from the
        // layout or the view has another type.
        target.clHuaWei = Utils.findRequiredViewAsType(source, R.id.cl_huaWei, "field 'clHuaWei'", ConstraintLayout.class);
        target.tvHuaName = Utils.findRequiredViewAsType(source, R.id.tv_huaName, "field 'tvHuaName'", TextView.class);
        target.tvHuaNumber = Utils.findRequiredViewAsType(source, R.id.tv_huaNumber, "field 'tvHuaNumber'", TextView.class);
        target.tvHuaChinaMobile = Utils.findRequiredViewAsType(source, R.id.tv_huaChinaMobile, "field 'tvHuaChinaMobile'", TextView.class);
        target.tvHuaChronometer = Utils.findRequiredViewAsType(source, R.id.tv_huaChronometer, "field 'tvHuaChronometer'", Chronometer.class);
        target.ivPhoneMenu = Utils.findRequiredViewAsType(source, R.id.ivPhoneMenu, "field 'ivPhoneMenu'", ImageView.class);
        // This one view serves as both the ivHuaAnswer field and a click target, so it is found
        // first and then cast.
        view = Utils.findRequiredView(source, R.id.ivHuaAnswer, "field 'ivHuaAnswer' and method 'onClick'");
        target.ivHuaAnswer = Utils.castView(view, R.id.ivHuaAnswer, "field 'ivHuaAnswer'", ImageView.class);
        answerView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivHuaSpeaker = Utils.findRequiredViewAsType(source, R.id.ivHuaSpeaker, "field 'ivHuaSpeaker'", ImageView.class);
        target.lnMessage = Utils.findRequiredViewAsType(source, R.id.lnMessage, "field 'lnMessage'", LinearLayout.class);
        target.ivHuaMenu = Utils.findRequiredViewAsType(source, R.id.ivHuaMenu, "field 'ivHuaMenu'", ImageView.class);
        // The hang-up button has no field; it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.ivHuaHangUp, "method 'onClick'");
        hangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice.
        HuaWeiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clHuaWei = null;
        target.tvHuaName = null;
        target.tvHuaNumber = null;
        target.tvHuaChinaMobile = null;
        target.tvHuaChronometer = null;
        target.ivPhoneMenu = null;
        target.ivHuaAnswer = null;
        target.ivHuaSpeaker = null;
        target.lnMessage = null;
        target.ivHuaMenu = null;

        // Removing the listeners drops the click views' references to the fragment.
        answerView.setOnClickListener(null);
        answerView = null;
        hangUpView.setOnClickListener(null);
        hangUpView = null;
    }
}
