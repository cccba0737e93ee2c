/*
 * Looks up every annotated view of a VivoFragment in the inflated layout and stores it in the
 * fragment's fields. Clicks on the two hang-up buttons and the answer button are routed to the
 * fragment's onClick. Those three views are kept so that unbind can detach their listeners after
 * nulling the fragment's fields. unbind may run only once; a second call throws
 * IllegalStateException.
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
import com.uu1.lfotb.wlr.view.VerticalSeekBar;

public class VivoFragment_ViewBinding implements Unbinder {
  /**
   * Null marks the binding as already cleared.
   */
  public VivoFragment target;

  /**
   * This and the two fields below hold the click-bound views, kept only so unbind can remove their
   * listeners.
   */
  public View viewAnswerHungUp;

  public View viewHungUp;

  public View viewAnswer;

  @UiThread
  public VivoFragment_ViewBinding(final VivoFragment target, View source) {
    this.target = target;

    View view;
    target.tvVivoName = Utils.findRequiredViewAsType(source, R.id.tv_vivo_name, "field 'tvVivoName'", TextView.class);
    target.clVivoRingState = Utils.findRequiredViewAsType(source, R.id.cl_vivo_ring_state, "field 'clVivoRingState'", ConstraintLayout.class);
    // The view is found once, cast for the field and reused for the listener; the description
    // string names both in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_vivo_answer_hung_up, "field 'ivVivoAnswerHungUp' and method 'onClick'");
    target.ivVivoAnswerHungUp = Utils.castView(view, R.id.iv_vivo_answer_hung_up, "field 'ivVivoAnswerHungUp'", ImageView.class);
    viewAnswerHungUp = view;
    // The listener captures the final target and forwards the clicked view, so onClick can branch
    // on its id; the debouncing base class drops a click arriving before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivVivoMenu = Utils.findRequiredViewAsType(source, R.id.iv_vivo_menu, "field 'ivVivoMenu'", ImageView.class);
    target.clVivo = Utils.findRequiredViewAsType(source, R.id.cl_vivo, "field 'clVivo'", ConstraintLayout.class);
    target.tvVivoChronometer = Utils.findRequiredViewAsType(source, R.id.tv_vivo_chronometer, "field 'tvVivoChronometer'", Chronometer.class);
    target.ivVivoIndicator = Utils.findRequiredViewAsType(source, R.id.iv_vivo_indicator, "field 'ivVivoIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_vivo_hung_up, "field 'ivVivoHungUp' and method 'onClick'");
    target.ivVivoHungUp = Utils.castView(view, R.id.iv_vivo_hung_up, "field 'ivVivoHungUp'", ImageView.class);
    viewHungUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vivo_answer, "field 'ivVivoAnswer' and method 'onClick'");
    target.ivVivoAnswer = Utils.castView(view, R.id.iv_vivo_answer, "field 'ivVivoAnswer'", ImageView.class);
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.vertical_seek_bar, "field 'verticalSeekBar'", VerticalSeekBar.class);
    target.tvVivoNumber = Utils.findRequiredViewAsType(source, R.id.tv_vivo_number, "field 'tvVivoNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VivoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later call fail at the check above.
    this.target = null;

    target.tvVivoName = null;
    target.clVivoRingState = null;
    target.ivVivoAnswerHungUp = null;
    target.ivVivoMenu = null;
    target.clVivo = null;
    target.tvVivoChronometer = null;
    target.ivVivoIndicator = null;
    target.ivVivoHungUp = null;
    target.ivVivoAnswer = null;
    target.verticalSeekBar = null;
    target.tvVivoNumber = null;

    // Removing the listeners drops the views' references to the fragment, which the listeners hold
    // through the captured target.
    viewAnswerHungUp.setOnClickListener(null);
    viewAnswerHungUp = null;
    viewHungUp.setOnClickListener(null);
    viewHungUp = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
  }
}
