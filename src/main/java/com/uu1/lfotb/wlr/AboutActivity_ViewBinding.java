/*
 * Connects AboutActivity's layout to its fields and click handler. The constructor puts five views
 * into the activity's fields and gives six views debouncing click listeners that all forward to
 * AboutActivity.onClick, which tells them apart by view id. Each clickable view is also kept in a
 * field here so that unbind can detach its listener. unbind clears the activity's fields and these
 * references, and it may run only once.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View ivBackView;

  public View tvUpdateView;

  public View tvCallView;

  public View tvAgreementView;

  public View tvPrecautionsView;

  public View tvPrivacyView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", ConstraintLayout.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'onClick'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrecautions, "method 'onClick'");
    tvPrecautionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClick'");
    tvPrivacyView = view;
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
    // The local copy lets the field be nulled first, which marks the binding as cleared; a second
    // unbind then throws IllegalStateException.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from pointing at views of a layout that is being
    // released.
    target.tvVersion = null;
    target.tvAppName = null;
    target.iv_point = null;
    target.cl_about = null;
    target.iv_new_update = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the view no
    // longer reaches it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrecautionsView.setOnClickListener(null);
    tvPrecautionsView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
