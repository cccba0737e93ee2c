/*
 * Made by ButterKnife.bind for SamsungFragment: finds four display views and the answer view by
 * id, each required and type-checked, and stores them in the fragment's fields. Answer and hang-up
 * each get a debounced listener that calls the fragment's onClick, which dispatches on the view
 * id. unbind nulls the fields and removes both listeners, and may run only once.
 */
package com.uu1.lfotb.wlr.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

/**
 * Binds SamsungFragment's views by id and routes both button clicks to onClick; unbind() undoes
 * all of it.
 */
public class SamsungFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null here means the bindings were already undone.
     */
    public SamsungFragment target;

    /**
     * The same view as tvSamsungAnswer, kept here because unbind nulls the fragment field before
     * removing the listener.
     */
    public View answerView;

    public View hangUpView;

    @UiThread
    public SamsungFragment_ViewBinding(final SamsungFragment target, View source) {
        this.target = target;

        View view;
        target.tvSamsungName = Utils.findRequiredViewAsType(source, R.id.tv_samsungName, "field 'tvSamsungName'", TextView.class);
        target.tvSamsungNumber = Utils.findRequiredViewAsType(source, R.id.tv_samsungNumber, "field 'tvSamsungNumber'", TextView.class);
        target.tvSamsungLocation = Utils.findRequiredViewAsType(source, R.id.tv_samsungLocation, "field 'tvSamsungLocation'", TextView.class);
        target.tvSamsungChronometer = Utils.findRequiredViewAsType(source, R.id.tv_samsungChronometer, "field 'tvSamsungChronometer'", Chronometer.class);
        // The answer view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tvSamsungAnswer, "field 'tvSamsungAnswer' and method 'onClick'");
        // castView checks that the found view is a TextView and fails, naming the field, if it is
        // not.
        target.tvSamsungAnswer = Utils.castView(view, R.id.tvSamsungAnswer, "field 'tvSamsungAnswer'", TextView.class);
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Hang-up has no field and is kept only so unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.tvSamsungHangUp, "method 'onClick'");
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
        // A local copy keeps the fragment reachable for nulling its fields after the target field
        // is cleared.
        SamsungFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSamsungName = null;
        target.tvSamsungNumber = null;
        target.tvSamsungLocation = null;
        target.tvSamsungChronometer = null;
        target.tvSamsungAnswer = null;

        // Without this, the views would keep listeners pointing back at the fragment.
        answerView.setOnClickListener(null);
        answerView = null;
        hangUpView.setOnClickListener(null);
        hangUpView = null;
    }
}
