/*
 * Fragment that shows an incoming call for the CallTask in its "callTask" argument and passes
 * answer and hang-up to the host PhoneActivity. onCreateView inflates and binds the layout once,
 * then fills in the name and a "+86" number line with the default carrier. After 300 ms it
 * replaces the carrier with the activity's location when there is one.
 */
package com.uu1.lfotb.wlr.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class OppoFragment extends Fragment {
    @BindView(R.id.tv_oppoName)
    public TextView tvOppoName;
    @BindView(R.id.tv_oppoNumber)
    public TextView tvOppoNumber;
    @BindView(R.id.tv_oppoChronometer)
    public Chronometer tvOppoChronometer;
    @BindView(R.id.ivOppoAnswer)
    public ImageView ivOppoAnswer;
    @BindView(R.id.ivOppoMenu)
    public ImageView ivOppoMenu;
    @BindView(R.id.lnOppoVoice)
    public LinearLayout lnOppoVoice;
    @BindView(R.id.cl_oppo)
    public ConstraintLayout clOppo;
    public View rootView;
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
        // A cached root is returned without rebinding or refilling the text.
        if (rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_oppo, container, false);
        }
        ButterKnife.bind(this, rootView);
        // The format is "+86 <number> <carrier>", e.g. number 123 gives "+86 123 " followed by the
        // carrier_default string.
        tvOppoNumber.setText(String.format("+86 %s %s", callTask.realmGet$number(), getString(R.string.carrier_default)));
        // An empty or null name shows the unKnow string instead.
        if (TextUtils.isEmpty(callTask.realmGet$name())) {
            tvOppoName.setText(R.string.unKnow);
        } else {
            tvOppoName.setText(callTask.realmGet$name());
        }
        tvOppoNumber.postDelayed(() -> {
            // When detached, requireActivity would throw, so the default carrier text stays.
            if (!isAdded()){
                return;
            }
            String location = ((PhoneActivity) requireActivity()).getLocation();
            // An empty location leaves the default carrier text in place.
            if (!TextUtils.isEmpty(location)) {
                tvOppoNumber.setText(String.format("+86 %s %s", callTask.realmGet$number(), location));
            }
        }, 300);
        return rootView;
    }


    @OnClick({R.id.ivOppoHangUp, R.id.ivOppoAnswer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivOppoAnswer:
                // Answering shows a chronometer starting from 00:00, hides the voice row and
                // answer button, and shows the menu before telling the activity.
                tvOppoChronometer.setVisibility(View.VISIBLE);
                tvOppoChronometer.setBase(SystemClock.elapsedRealtime());
                tvOppoChronometer.start();
                lnOppoVoice.setVisibility(View.GONE);
                ivOppoMenu.setVisibility(View.VISIBLE);
                ivOppoAnswer.setVisibility(View.GONE);
                ((PhoneActivity) requireActivity()).answer();
                break;
            case R.id.ivOppoHangUp:
                ((PhoneActivity) requireActivity()).hangUp();
                break;
            default:
                break;
        }
    }
}
