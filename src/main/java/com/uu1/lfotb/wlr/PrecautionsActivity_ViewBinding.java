/*
 * Created when the activity is bound, with the activity and its root view: it finds ivBack, which
 * must exist, and sets a debounced listener that calls onClick. unbind clears the target first, so
 * a second unbind throws, and then removes the listener.
 */
package com.uu1.lfotb.wlr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires PrecautionsActivity's back button to onClick; unbind detaches it.
 */
public class PrecautionsActivity_ViewBinding implements Unbinder {
  public PrecautionsActivity target;

  /**
   * Kept only so unbind can reach the view again.
   */
  public View ivBackView;

  @UiThread
  public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
