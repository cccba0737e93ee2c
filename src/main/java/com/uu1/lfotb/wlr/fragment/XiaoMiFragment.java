/*
 * Shows a Xiaomi-styled incoming call screen for the CallTask passed in the fragment arguments
 * under "callTask". onCreateView inflates and binds the layout once and fills the name and number
 * lines. It starts looping bounce animations on the message, answer and hang-up icons plus a fade
 * on the top indicator. After 300 ms it fills the area part of the number line from the host
 * PhoneActivity. Tapping answer stops the hang-up bounce, switches to the in-call look and calls
 * the activity's answer; tapping hang-up calls hangUp, and onDestroy cancels the started
 * AnimatorSets.
 */
package com.uu1.lfotb.wlr.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uu1.lfotb.wlr.PhoneActivity;
import com.uu1.lfotb.wlr.R;
import com.uu1.lfotb.wlr.bean.CallTask;

import java.util.ArrayList;
import java.util.List;

public class XiaoMiFragment extends Fragment {

  @BindView(R.id.tv_mi_name)
  public TextView tvMiName;
  @BindView(R.id.tv_mi_number)
  public TextView tvMiNumber;
  @BindView(R.id.tv_mi_chronometer)
  public Chronometer tvMiChronometer;
  @BindView(R.id.iv_mi_menu)
  public ImageView ivMiMenu;
  @BindView(R.id.tv_mi_speaker)
  public TextView tvMiSpeaker;
  @BindView(R.id.iv_mi_hung_up)
  public ImageView ivMiHungUp;
  @BindView(R.id.iv_mi_answer)
  public ImageView ivMiAnswer;
  @BindView(R.id.iv_mi_message)
  public ImageView ivMiMessage;
  @BindView(R.id.tv_mi_keyboard)
  public TextView tvMiKeyboard;
  @BindView(R.id.cl_xiao_mi)
  public ConstraintLayout clXiaoMi;
  @BindView(R.id.iv_top_indicator)
  public ImageView ivTopIndicator;

  /**
   * Cached inflated view; a later onCreateView returns it unchanged, without rebinding or
   * restarting the animations.
   */
  public View rootView;
  public CallTask callTask;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Stays null without arguments, and onCreateView then throws on its first use.
      callTask = getArguments().getParcelable("callTask");
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    if (rootView != null) {
      return rootView;
    }
    rootView = inflater.inflate(R.layout.fragmnet_xiaomi, container, false);
    ButterKnife.bind(this, rootView);

    // With an empty or the "unknown" name, the number goes in the name slot and the number line is
    // left to setNumberText.
    if (TextUtils.isEmpty(callTask.realmGet$name())) {
      tvMiName.setText(callTask.realmGet$number());
    } else {
      if (callTask.realmGet$name().equals(getString(R.string.unknown))) {
        tvMiName.setText(callTask.realmGet$number());
      } else {
        tvMiName.setText(callTask.realmGet$name());
        // Only with a real name does the number get its own line; setNumberText later appends the
        // area to it.
        tvMiNumber.setText(callTask.realmGet$number());
      }
    }

    // The message icon bobs 25 px and the answer icon bobs 90 px. Only the answer icon's slide gets
    // the listener.
    animateSlide(false, ivMiMessage, -25f);
    animateSlide(true, ivMiAnswer, -90f);
    startHangUpAnimation();
    // This first fade is restarted on the answer icon's first repeat, 800 ms later.
    startIndicatorBlink();

    tvMiNumber.postDelayed(() -> {
      if (!isAdded()) {
        // Detached: the fragment's getString would throw, so use the view's context
        setNumberText(callTask, tvMiNumber.getContext().getString(R.string.unknown_area));
        return;
      }
      String area = ((PhoneActivity) requireActivity()).getLocation();
      if (!TextUtils.isEmpty(area)) {
        setNumberText(callTask, area);
      } else {
        setNumberText(callTask, getString(R.string.unknown_area));
      }
    }, 300L);

    return rootView;
  }

  /**
   * Writes the second line for the given area. With an empty or unknown name it shows only the
   * area, since the name slot already holds the number. Otherwise it shows number and area, e.g.
   * number 12345 and area X give "12345 | X". Strings are read through the view's context so this
   * also works when the fragment is detached.
   */
  public final void setNumberText(CallTask callTask, String area) {
    if (TextUtils.isEmpty(callTask.realmGet$name())) {
      tvMiNumber.setText(area);
    } else if (callTask.realmGet$name().equals(tvMiNumber.getContext().getString(R.string.unknown))) {
      tvMiNumber.setText(area);
    } else {
      tvMiNumber.setText(String.format("%s | %s", callTask.realmGet$number(), area));
    }
  }

  /**
   * This field holds only the hang-up animation; animateSlide uses a local set of the same name.
   * onClick cancels only this one; onDestroy cancels it and the slides.
   */
  public AnimatorSet animatorSet;
  /** The sets that animateSlide started. */
  public final List<AnimatorSet> slideSets = new ArrayList<>();

  public final void startHangUpAnimation() {
    // The X animator runs from 0 to 0, so only the Y movement shows: the icon moves from 30 px
    // above its rest position down to it and back, 800 ms each way with easing at both ends, until
    // cancelled.
    ObjectAnimator translationX = ObjectAnimator.ofFloat(ivMiHungUp, "translationX", 0f, 0f);
    ObjectAnimator translationY = ObjectAnimator.ofFloat(ivMiHungUp, "translationY", -30f, 0f);
    translationX.setRepeatCount(ValueAnimator.INFINITE);
    translationX.setRepeatMode(ValueAnimator.REVERSE);
    translationY.setRepeatCount(ValueAnimator.INFINITE);
    translationY.setRepeatMode(ValueAnimator.REVERSE);
    // Stored in the field so onClick and onDestroy can cancel it.
    animatorSet = new AnimatorSet();
    animatorSet.playTogether(translationX, translationY);
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.setDuration(800L);
    animatorSet.start();
  }

  public final void animateSlide(
      boolean addListener, ImageView iv,
      float value
  ) {
    ObjectAnimator translationX = ObjectAnimator.ofFloat(iv, "translationX", 0f, 0f);
    // A negative value starts the view above its rest position; it comes down over 800 ms and goes
    // back up, repeating until cancelled.
    ObjectAnimator translationY = ObjectAnimator.ofFloat(iv, "translationY", value, 0f);
    translationX.setRepeatCount(ValueAnimator.INFINITE);
    translationX.setRepeatMode(ValueAnimator.REVERSE);
    translationY.setRepeatCount(ValueAnimator.INFINITE);
    translationY.setRepeatMode(ValueAnimator.REVERSE);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(translationX, translationY);
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.setDuration(800L);
    animatorSet.start();
    // Recorded so onDestroy can cancel it; each call adds one entry and nothing removes entries.
    slideSets.add(animatorSet);
    // The listener goes on the vertical animator, since a set never reports repeats; each repeat
    // restarts the indicator blink.
    if (addListener) {
      translationY.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
          ivTopIndicator.setAlpha(0);
          startIndicatorBlink();
        }
      });

    }
  }

  /**
   * Fades the indicator in from transparent over 800 ms, and with one repeat does so twice, 1600
   * ms in all; since the answer icon repeats every 800 ms, each restart replaces the running fade
   * before its second pass ends.
   */
  public final void startIndicatorBlink() {
    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
    alphaAnimation.setDuration(800L);
    alphaAnimation.setRepeatCount(1);
    ivTopIndicator.startAnimation(alphaAnimation);
  }

  @OnClick({R.id.iv_mi_hung_up, R.id.iv_mi_answer})
  public void onClick(View view) {
    // Runs before the branch, so either button stops the hang-up bounce; the slide sets keep
    // running until onDestroy.
    animatorSet.cancel();
    switch (view.getId()) {
      case R.id.iv_mi_hung_up:
        ((PhoneActivity) requireActivity()).hangUp();
        break;
      case R.id.iv_mi_answer:

        // Switches to the in-call look: the answer and message icons hide, the darker background
        // and in-call controls show, and the chronometer counts from 00:00 since its base is the
        // current time.
        ivTopIndicator.setVisibility(View.GONE);

        clXiaoMi.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_222222));
        ivMiMenu.setVisibility(View.VISIBLE);
        ivMiAnswer.setVisibility(View.GONE);
        ivMiMessage.setVisibility(View.GONE);
        tvMiSpeaker.setVisibility(View.VISIBLE);
        tvMiKeyboard.setVisibility(View.VISIBLE);
        tvMiChronometer.setVisibility(View.VISIBLE);
        tvMiChronometer.setBase(SystemClock.elapsedRealtime());
        tvMiChronometer.start();
        ((PhoneActivity) requireActivity()).answer();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The repeating animators would otherwise run on, holding the views and this fragment.
    if (animatorSet != null) animatorSet.cancel();
    for (AnimatorSet set : slideSets) set.cancel();
  }
}
