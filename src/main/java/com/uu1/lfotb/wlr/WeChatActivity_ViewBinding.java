/*
 * Wires the call screen's views into WeChatActivity's fields by id and routes taps on the hang-up
 * and answer layouts to its onClick. unbind clears those fields and listeners. The constructor
 * must run before the activity uses any bound field, and unbind works only once.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;

public class WeChatActivity_ViewBinding implements Unbinder {
  public WeChatActivity target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  public View hungUpView;

  public View answerView;

  @UiThread
  public WeChatActivity_ViewBinding(final WeChatActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the view is missing or has another type, and the quoted field
    // name goes into the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVoiceState = Utils.findRequiredViewAsType(source, R.id.tv_voice_state, "field 'tvVoiceState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_hung_up, "field 'lnHungUp' and method 'onClick'");
    target.lnHungUp = Utils.castView(view, R.id.ln_hung_up, "field 'lnHungUp'", LinearLayout.class);
    hungUpView = view;
    // Both layouts share onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_answer, "field 'lnAnswer' and method 'onClick'");
    target.lnAnswer = Utils.castView(view, R.id.ln_answer, "field 'lnAnswer'", LinearLayout.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lnMute = Utils.findRequiredViewAsType(source, R.id.ln_mute, "field 'lnMute'", LinearLayout.class);
    target.lnSpeaker = Utils.findRequiredViewAsType(source, R.id.ln_speaker, "field 'lnSpeaker'", LinearLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatActivity target = this.target;
    // A second call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvVoiceState = null;
    target.lnHungUp = null;
    target.lnAnswer = null;
    target.lnMute = null;
    target.lnSpeaker = null;
    target.chronometer = null;

    hungUpView.setOnClickListener(null);
    hungUpView = null;
    answerView.setOnClickListener(null);
    answerView = null;
  }
}
