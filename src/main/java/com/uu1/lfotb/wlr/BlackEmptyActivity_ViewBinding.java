/*
 * Binds tvExit in BlackEmptyActivity's layout to its no-argument onClick through a debouncing
 * listener, and keeps the view so unbind can remove that listener. No activity fields are
 * assigned. unbind may run once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.uu1.lfotb.wlr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BlackEmptyActivity_ViewBinding implements Unbinder {
  public BlackEmptyActivity target;

  public View tvExitView;

  @UiThread
  public BlackEmptyActivity_ViewBinding(final BlackEmptyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks tvExit, this fails here with a message naming
    // onClick.
    view = Utils.findRequiredView(source, R.id.tvExit, "method 'onClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
