/*
 * Connects MainActivity's layout views to its fields and click handler. The constructor looks up
 * each required view in source, casts it into a target field, and routes clicks on four views to
 * target.onClick through debouncing listeners. It keeps those four views so unbind can detach
 * their listeners and then clear every field it set.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also serves as a flag that rejects a second unbind.
   */
  public MainActivity target;

  public View viewPhoneCall;

  public View viewWeChatCall;

  public View viewOpenPro;

  public View viewSetting;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_phone_call, "field 'tvPhoneCall' and method 'onClick'");
    target.tvPhoneCall = Utils.castView(view, R.id.tv_phone_call, "field 'tvPhoneCall'", TextView.class);
    viewPhoneCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_call, "field 'tvWeChatCall' and method 'onClick'");
    target.tvWeChatCall = Utils.castView(view, R.id.tv_wechat_call, "field 'tvWeChatCall'", TextView.class);
    viewWeChatCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_pro, "field 'ivOpenPro' and method 'onClick'");
    target.ivOpenPro = Utils.castView(view, R.id.iv_open_pro, "field 'ivOpenPro'", ImageView.class);
    viewOpenPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound without click listeners, so unbind only nulls their fields.
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // iv_setting has no field on the activity; only its click listener is kept.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewSetting = view;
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
    MainActivity target = this.target;
    // A second call finds target null and throws instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneCall = null;
    target.tvWeChatCall = null;
    target.ivOpenPro = null;
    target.iv_point = null;
    target.iv_new_update = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    viewPhoneCall.setOnClickListener(null);
    viewPhoneCall = null;
    viewWeChatCall.setOnClickListener(null);
    viewWeChatCall = null;
    viewOpenPro.setOnClickListener(null);
    viewOpenPro = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
