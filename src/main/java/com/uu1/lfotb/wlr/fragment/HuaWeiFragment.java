/*
 * Fragment that shows an incoming call for the CallTask passed under the "callTask" argument,
 * switches to an in-call layout when answered, and hands answer and hang-up to the host
 * PhoneActivity. onCreate reads the argument, and onCreateView inflates and binds the layout once
 * and fills in the name, number and background. After 300 ms it asks the activity for a location
 * and writes it through setCallerText. The host must be a PhoneActivity, and the argument must be
 * present before the view is created, because callTask is used directly.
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

public class HuaWeiFragment extends Fragment {

    @BindView(R.id.cl_huaWei)
    public ConstraintLayout clHuaWei;
    @BindView(R.id.tv_huaName)
    public TextView tvHuaName;
    @BindView(R.id.tv_huaNumber)
    public TextView tvHuaNumber;
    @BindView(R.id.tv_huaChinaMobile)
    public TextView tvHuaChinaMobile;
    @BindView(R.id.tv_huaChronometer)
    public Chronometer tvHuaChronometer;
    @BindView(R.id.ivPhoneMenu)
    public ImageView ivPhoneMenu;
    @BindView(R.id.ivHuaAnswer)
    public ImageView ivHuaAnswer;
    @BindView(R.id.ivHuaSpeaker)
    public ImageView ivHuaSpeaker;
    @BindView(R.id.lnMessage)
    public LinearLayout lnMessage;
    @BindView(R.id.ivHuaMenu)
    public ImageView ivHuaMenu;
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
        // A cached root is returned as is, which skips binding and refilling, so an answered
        // layout keeps its state.
        if (rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_huawei, container, false);
        }
        ButterKnife.bind(this, rootView);
        clHuaWei.setVisibility(View.VISIBLE);
        // An empty name, or one equal to the unKnow string, shows the number as the name on the
        // unknown-caller background; a real name shows both name and number on the normal
        // background.
        if (TextUtils.isEmpty(callTask.realmGet$name())) {
            tvHuaName.setText(callTask.realmGet$number());
            clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei_unknow);
        } else if (callTask.realmGet$name().equals(getString(R.string.unKnow))) {
            clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei_unknow);
            tvHuaName.setText(callTask.realmGet$number());
        } else {
            clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei);
            tvHuaName.setText(callTask.realmGet$name());
            tvHuaNumber.setText(callTask.realmGet$number());
        }
        tvHuaChinaMobile.postDelayed(() -> {
            // requireActivity() throws when the fragment is not attached, so it is only reached
            // once isAdded() holds. Detached, the fragment's getString would throw too, so the
            // view's context reads the string.
            if (!isAdded()){
                setCallerText(callTask, tvHuaChinaMobile.getContext().getString(R.string.china_mobile));
                return;
            }
            String location = ((PhoneActivity) requireActivity()).getLocation();
            // An empty or null location falls back to the china_mobile string.
            if (!TextUtils.isEmpty(location)) {
                setCallerText(callTask, location);
            }else {
                setCallerText(callTask, getString(R.string.china_mobile));
            }
        }, 300);
        return rootView;
    }

    /**
     * Writes into tvHuaNumber: for unnamed callers the location alone, since the name line already
     * holds the number; for named callers "number | location", e.g. "123 | Beijing". It uses the
     * view's context, so it also works while the fragment is detached.
     */
    public final void setCallerText(CallTask callTask, String location) {
        if (TextUtils.isEmpty(callTask.realmGet$name())) {
            tvHuaNumber.setText(location);
        } else if (callTask.realmGet$name().equals(tvHuaNumber.getContext().getString(R.string.unKnow))) {
            tvHuaNumber.setText(location);
        } else {
            tvHuaNumber.setText(String.format("%s | %s", callTask.realmGet$number(), location));
        }
    }

    @OnClick({R.id.ivHuaHangUp, R.id.ivHuaAnswer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHuaAnswer:
                // Answering hides the message row, carrier text and answer button, and shows the
                // menus, the speaker and a chronometer that starts at 00:00 because its base is
                // the current elapsed time.
                ivHuaMenu.setVisibility(View.VISIBLE);
                lnMessage.setVisibility(View.GONE);
                tvHuaChinaMobile.setVisibility(View.GONE);
                tvHuaChronometer.setVisibility(View.VISIBLE);
                ivPhoneMenu.setVisibility(View.VISIBLE);
                ivHuaAnswer.setVisibility(View.GONE);
                ivHuaSpeaker.setVisibility(View.VISIBLE);
                tvHuaChronometer.setBase(SystemClock.elapsedRealtime());
                tvHuaChronometer.start();
                ((PhoneActivity) requireActivity()).answer();
                break;
            case R.id.ivHuaHangUp:
                ((PhoneActivity) requireActivity()).hangUp();
                break;
            default:
                break;
        }
    }
}
