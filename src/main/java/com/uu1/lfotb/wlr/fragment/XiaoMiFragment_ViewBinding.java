/*
 * Looks up every annotated view of a XiaoMiFragment in the inflated layout and stores it in the
 * fragment's fields. Clicks on the hang-up and answer icons are routed to the fragment's onClick.
 * Those two views are kept so unbind can detach their listeners after nulling the fields. unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.uu1.lfotb.wlr.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

public class XiaoMiFragment_ViewBinding implements Unbinder {
  /**
   * Null marks the binding as already cleared.
   */
  public XiaoMiFragment target;

  /**
   * This and viewAnswer hold the click-bound views, kept only so unbind can remove their
   * listeners.
   */
  public View viewHungUp;

  public View viewAnswer;

  @UiThread
  public XiaoMiFragment_ViewBinding(final XiaoMiFragment target, View source) {
    this.target = target;

    View view;
    target.tvMiName = Utils.findRequiredViewAsType(source, R.id.tv_mi_name, "field 'tvMiName'", TextView.class);
    target.tvMiNumber = Utils.findRequiredViewAsType(source, R.id.tv_mi_number, "field 'tvMiNumber'", TextView.class);
    target.tvMiChronometer = Utils.findRequiredViewAsType(source, R.id.tv_mi_chronometer, "field 'tvMiChronometer'", Chronometer.class);
    target.ivMiMenu = Utils.findRequiredViewAsType(source, R.id.iv_mi_menu, "field 'ivMiMenu'", ImageView.class);
    target.tvMiSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_mi_speaker, "field 'tvMiSpeaker'", TextView.class);
    // The view is found once, cast for the field and reused for the listener; the description
    // string names both in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_mi_hung_up, "field 'ivMiHungUp' and method 'onClick'");
    target.ivMiHungUp = Utils.castView(view, R.id.iv_mi_hung_up, "field 'ivMiHungUp'", ImageView.class);
    viewHungUp = view;
    // The listener captures the final target and passes the clicked view on, so onClick branches
    // on its id; the debouncing base drops a click arriving before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mi_answer, "field 'ivMiAnswer' and method 'onClick'");
    target.ivMiAnswer = Utils.castView(view, R.id.iv_mi_answer, "field 'ivMiAnswer'", ImageView.class);
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivMiMessage = Utils.findRequiredViewAsType(source, R.id.iv_mi_message, "field 'ivMiMessage'", ImageView.class);
    target.tvMiKeyboard = Utils.findRequiredViewAsType(source, R.id.tv_mi_keyboard, "field 'tvMiKeyboard'", TextView.class);
    target.clXiaoMi = Utils.findRequiredViewAsType(source, R.id.cl_xiao_mi, "field 'clXiaoMi'", ConstraintLayout.class);
    target.ivTopIndicator = Utils.findRequiredViewAsType(source, R.id.iv_top_indicator, "field 'ivTopIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoMiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiName = null;
    target.tvMiNumber = null;
    target.tvMiChronometer = null;
    target.ivMiMenu = null;
    target.tvMiSpeaker = null;
    target.ivMiHungUp = null;
    target.ivMiAnswer = null;
    target.ivMiMessage = null;
    target.tvMiKeyboard = null;
    target.clXiaoMi = null;
    target.ivTopIndicator = null;

    // Clearing the listeners drops the references to the fragment that they hold through the
    // captured target.
    viewHungUp.setOnClickListener(null);
    viewHungUp = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
  }
}
