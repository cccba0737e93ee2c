package com.uu1.lfotb.wlr.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

/**
 * Binds rvContent into the fragment's rvContent field. unbind clears it and may run only once; a
 * second call throws because target is already null.
 */
public class VirtualCallFragment_ViewBinding implements Unbinder {
  public VirtualCallFragment target;

  @UiThread
  public VirtualCallFragment_ViewBinding(VirtualCallFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
