/*
 * Connects CallRingActivity's layout. The constructor puts the switchVibrator and rvContent views
 * into the activity's fields, and gives ivBack and tvConfirm debouncing listeners that both call
 * onClick, which branches on the view id. The two clickable views are kept here so unbind can
 * remove their listeners. unbind nulls target first, so a second call throws
 * IllegalStateException, then clears the activity fields and the view references.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallRingActivity_ViewBinding implements Unbinder {
  public CallRingActivity target;

  public View ivBackView;

  public View tvConfirmView;

  @UiThread
  public CallRingActivity_ViewBinding(final CallRingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and type-checked: a missing view, or one of the wrong type, fails
    // here with a message naming the field.
    target.vibratorSwitch = Utils.findRequiredViewAsType(source, R.id.switchVibrator, "field 'vibratorSwitch'", Switch.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vibratorSwitch = null;
    target.rvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
