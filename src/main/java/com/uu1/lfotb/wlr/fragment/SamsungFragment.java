/*
 * Shows one incoming-call screen for the CallTask passed as the callTask argument: the name or an
 * unknown placeholder, the number and, 300 ms later, a location line taken from the host. Answer
 * starts an elapsed-time counter and hides its button before handing over to PhoneActivity.answer;
 * hang-up goes straight to PhoneActivity.hangUp. The host must be PhoneActivity, as every call
 * casts requireActivity to it.
 */
package com.uu1.lfotb.wlr.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uu1.lfotb.wlr.PhoneActivity;
import com.uu1.lfotb.wlr.R;
import com.uu1.lfotb.wlr.bean.CallTask;

/**
 * Fifth incoming-call screen (Samsung style): name, number and location line, answer and hang-up
 * handed to PhoneActivity.
 */
public class SamsungFragment extends Fragment {
    @BindView(R.id.tv_samsungName)
    public TextView tvSamsungName;
    @BindView(R.id.tv_samsungNumber)
    public TextView tvSamsungNumber;
    @BindView(R.id.tv_samsungLocation)
    public TextView tvSamsungLocation;
    @BindView(R.id.tv_samsungChronometer)
    public Chronometer tvSamsungChronometer;
    @BindView(R.id.tvSamsungAnswer)
    public TextView tvSamsungAnswer;
    /**
     * Cached root view; a later onCreateView returns this same view with its text and counter
     * state.
     */
    public View rootView;
    /**
     * Read once in onCreate and used by onCreateView; stays null when no arguments were set.
     */
    public CallTask callTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            callTask = getArguments().getParcelable("callTask");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached; binding and the delayed location update run only once.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_samsung, container, false);
        ButterKnife.bind(this, rootView);
        // TextUtils.isEmpty covers both null and an empty name, and either shows the unKnow
        // string.
        if (TextUtils.isEmpty(callTask.realmGet$name())) {
            tvSamsungName.setText(R.string.unKnow);
        } else {
            tvSamsungName.setText(callTask.realmGet$name());
        }
        // The number is shown exactly as stored.
        tvSamsungNumber.setText(callTask.realmGet$number());
        // After 300 ms the location line shows the activity's lookup, or china_mobile when it is
        // empty. A detached fragment leaves the line as it is.
        tvSamsungLocation.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            // The location is read once, after the delay; a lookup that finishes later is not
            // shown.
            String location = ((PhoneActivity) requireActivity()).getLocation();
            if (TextUtils.isEmpty(location)) {
                tvSamsungLocation.setText(R.string.china_mobile);
            } else {
                tvSamsungLocation.setText(location);
            }
        }, 300);
        return rootView;
    }

    @OnClick({R.id.tvSamsungAnswer, R.id.tvSamsungHangUp})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvSamsungAnswer) {
            // Base is now, so the chronometer counts up from 00:00 at the answer tap.
            tvSamsungChronometer.setVisibility(View.VISIBLE);
            tvSamsungChronometer.setBase(SystemClock.elapsedRealtime());
            tvSamsungChronometer.start();
            // Hiding the answer button keeps a second tap from restarting the counter or calling
            // answer again.
            tvSamsungAnswer.setVisibility(View.GONE);
            ((PhoneActivity) requireActivity()).answer();
        } else if (id == R.id.tvSamsungHangUp) {
            ((PhoneActivity) requireActivity()).hangUp();
        }
    }
}
