/*
 * Shows a Vivo-styled incoming call screen for the CallTask passed in the fragment arguments under
 * "callTask". onCreateView inflates and binds the layout once, fills the caller line and wires the
 * vertical slider. After 300 ms it fills the area line from the host PhoneActivity. Sliding the
 * bar to an end, or tapping a button, switches the screen to its in-call state or calls the
 * activity's hangUp or answer, so the host must be a PhoneActivity.
 */
package com.uu1.lfotb.wlr.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uu1.lfotb.wlr.PhoneActivity;
import com.uu1.lfotb.wlr.R;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.view.VerticalSeekBar;

public class VivoFragment extends Fragment {

  @BindView(R.id.tv_vivo_name)
  public TextView tvVivoName;

  @BindView(R.id.cl_vivo_ring_state)
  public ConstraintLayout clVivoRingState;
  @BindView(R.id.iv_vivo_answer_hung_up)
  public ImageView ivVivoAnswerHungUp;
  @BindView(R.id.iv_vivo_menu)
  public ImageView ivVivoMenu;
  @BindView(R.id.cl_vivo)
  public ConstraintLayout clVivo;
  @BindView(R.id.tv_vivo_chronometer)
  public Chronometer tvVivoChronometer;
  @BindView(R.id.iv_vivo_indicator)
  public ImageView ivVivoIndicator;
  @BindView(R.id.iv_vivo_hung_up)
  public ImageView ivVivoHungUp;
  @BindView(R.id.iv_vivo_answer)
  public ImageView ivVivoAnswer;
  @BindView(R.id.vertical_seek_bar)
  public VerticalSeekBar verticalSeekBar;
  @BindView(R.id.tv_vivo_number)
  public TextView tvVivoNumber;

  /**
   * Set when the slider reaches 100 and hangUp is called, so later progress events at 100 do not
   * call it again; only a release between 51 and 99 clears it.
   */
  public boolean answered;
  /**
   * Set when the slider reaches 0 and the call is answered; only a release between 1 and 49 clears
   * it.
   */
  public boolean hungUp;
  /**
   * Cached inflated view; a later onCreateView returns it as is, without inflating or binding
   * again.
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
    rootView = inflater.inflate(R.layout.fragmnet_vivo, container, false);
    ButterKnife.bind(this, rootView);

    clVivo.setVisibility(View.VISIBLE);
    // An empty name, or one equal to the localized unknown string, falls back to the number.
    if (TextUtils.isEmpty(callTask.realmGet$name())) {
      tvVivoName.setText(callTask.realmGet$number());
    } else if (callTask.realmGet$name().equals(getString(R.string.unknown))) {
      tvVivoName.setText(callTask.realmGet$number());
    } else {
      tvVivoName.setText(callTask.realmGet$name());
    }

    verticalSeekBar.setOnSlideChangeListener(new VerticalSeekBar.OnSlideChangeListener() {

      @Override
      public void onSlideStop(VerticalSeekBar seekBar, int progress) {
        Log.i("verticalSeekBar", "onStop: " + progress);
        // Released before reaching an end: snap back to the middle
        if (progress < 100 && progress > 50) {
          // A release at 70 clears answered and recenters the bar at 50; a release at exactly 100,
          // 50 or 0 matches neither branch and leaves both flags as they are.
          answered = false;
          verticalSeekBar.setProgress(50);
        } else if (progress > 0 && progress < 50) {
          hungUp = false;
          verticalSeekBar.setProgress(50);
        }
      }

      @Override
      public void onSlideStart(VerticalSeekBar seekBar, int progress) {
        Log.i("verticalSeekBar", "onStart: " + progress);
      }

      @Override
      public void onSlideProgress(VerticalSeekBar seekBar, int progress) {
        Log.i("verticalSeekBar", "onProgress: " + progress);
        // Top end hangs up, bottom end answers; each fires once per slide
        if (progress >= 100 && !answered) {
          answered = true;
          ((PhoneActivity) requireActivity()).hangUp();
        } else if (progress <= 0 && !hungUp) {
          hungUp = true;
          // Hiding the slider ends further slide events; the chronometer counts from 00:00 because
          // its base is the current time.
          verticalSeekBar.setVisibility(View.GONE);

          tvVivoChronometer.setVisibility(View.VISIBLE);
          tvVivoChronometer.setBase(SystemClock.elapsedRealtime());
          tvVivoChronometer.start();
          clVivoRingState.setVisibility(View.GONE);
          ivVivoAnswerHungUp.setVisibility(View.VISIBLE);
          ivVivoMenu.setVisibility(View.VISIBLE);
          ((PhoneActivity) requireActivity()).answer();
        }
      }
    });

    // The area line is filled 300 ms later; if the fragment is no longer added by then,
    // requireActivity would throw, so the fallback text is set instead.
    tvVivoNumber.postDelayed(() -> {
      if (!isAdded()) {
        tvVivoNumber.setText(R.string.unknown_area);
        return;
      }
      String area = ((PhoneActivity) requireActivity()).getLocation();
      if (!TextUtils.isEmpty(area)) {
        tvVivoNumber.setText(area);
      } else {
        tvVivoNumber.setText(R.string.unknown_area);
      }
    }, 300L);

    return rootView;
  }

  @OnClick({R.id.iv_vivo_answer_hung_up, R.id.iv_vivo_hung_up, R.id.iv_vivo_answer})
  public void onClick(View view) {
    switch (view.getId()) {
      // Both hang-up buttons go to the activity's hangUp.
      case R.id.iv_vivo_answer_hung_up:
      case R.id.iv_vivo_hung_up:
        ((PhoneActivity) requireActivity()).hangUp();
        break;
      case R.id.iv_vivo_answer:
        // Same switch to the in-call state as sliding to 0, but hungUp is left unchanged.
        verticalSeekBar.setVisibility(View.GONE);

        tvVivoChronometer.setVisibility(View.VISIBLE);
        tvVivoChronometer.setBase(SystemClock.elapsedRealtime());
        tvVivoChronometer.start();
        clVivoRingState.setVisibility(View.GONE);
        ivVivoAnswerHungUp.setVisibility(View.VISIBLE);
        ivVivoMenu.setVisibility(View.VISIBLE);
        ((PhoneActivity) requireActivity()).answer();
        break;
    }
  }
}
