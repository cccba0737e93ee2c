/*
 * ButterKnife binding for OppoFragment. The constructor finds each bound view in the source,
 * assigns it to the fragment, and gives the answer and hang-up views debounced listeners that call
 * onClick. unbind nulls the fragment's view fields and removes both listeners through the views
 * kept here.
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

public class OppoFragment_ViewBinding implements Unbinder {
    public OppoFragment target;

    public View answerView;

    public View hangUpView;

    @UiThread
    public OppoFragment_ViewBinding(final OppoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, when the id is absent or the view has
        // another type.
        target.tvOppoName = Utils.findRequiredViewAsType(source, R.id.tv_oppoName, "field 'tvOppoName'", TextView.class);
        target.tvOppoNumber = Utils.findRequiredViewAsType(source, R.id.tv_oppoNumber, "field 'tvOppoNumber'", TextView.class);
        target.tvOppoChronometer = Utils.findRequiredViewAsType(source, R.id.tv_oppoChronometer, "field 'tvOppoChronometer'", Chronometer.class);
        // Found as a plain view first because it is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.ivOppoAnswer, "field 'ivOppoAnswer' and method 'onClick'");
        target.ivOppoAnswer = Utils.castView(view, R.id.ivOppoAnswer, "field 'ivOppoAnswer'", ImageView.class);
        answerView = view;
        // Repeat clicks are ignored until the debouncer's posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivOppoMenu = Utils.findRequiredViewAsType(source, R.id.ivOppoMenu, "field 'ivOppoMenu'", ImageView.class);
        target.lnOppoVoice = Utils.findRequiredViewAsType(source, R.id.lnOppoVoice, "field 'lnOppoVoice'", LinearLayout.class);
        target.clOppo = Utils.findRequiredViewAsType(source, R.id.cl_oppo, "field 'clOppo'", ConstraintLayout.class);
        // Hang-up has no field; the view is kept only to attach and later remove its listener.
        view = Utils.findRequiredView(source, R.id.ivOppoHangUp, "method 'onClick'");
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
        OppoFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOppoName = null;
        target.tvOppoNumber = null;
        target.tvOppoChronometer = null;
        target.ivOppoAnswer = null;
        target.ivOppoMenu = null;
        target.lnOppoVoice = null;
        target.clOppo = null;

        // Listeners are removed so the views no longer hold the fragment.
        answerView.setOnClickListener(null);
        answerView = null;
        hangUpView.setOnClickListener(null);
        hangUpView = null;
    }
}
