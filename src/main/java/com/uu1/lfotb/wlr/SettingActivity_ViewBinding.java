/*
 * Built when SettingActivity is bound: fills its four fields with views found by id and
 * type-checked, failing if one is missing or of another type, and gives five views one debounced
 * listener each that forwards to onClick. unbind reverses this, once only.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires SettingActivity's four value views and five click targets from source. unbind undoes
 * exactly this set.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is how a second unbind is detected.
   */
  public SettingActivity target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  public View[] clickViews;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tvModule = Utils.findRequiredViewAsType(source, R.id.tv_setting_module, "field 'tvModule'", TextView.class);
    target.tvRing = Utils.findRequiredViewAsType(source, R.id.tv_setting_ring, "field 'tvRing'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_setting_call_time, "field 'tvCallTime'", TextView.class);
    target.switchRepeat = Utils.findRequiredViewAsType(source, R.id.switch_setting_repeat, "field 'switchRepeat'", Switch.class);
    // All five click targets call the same onClick(View), which dispatches on the view id.
    int[] ids = {R.id.ivBack, R.id.ll_setting_module, R.id.ll_setting_ring, R.id.ll_setting_call_time, R.id.ll_setting_about};
    // clickViews[i] holds the view for ids[i], so adding a click target means only extending ids.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for nulling its fields after the field is cleared.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModule = null;
    target.tvRing = null;
    target.tvCallTime = null;
    target.switchRepeat = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
