/*
 * Shows the stored choices and edits them: skin and ringtone come back from pages started for a
 * result, the call delay comes from a list dialog, and the repeat switch writes straight to
 * preferences. All values live in SPUtils under phone_module, ringTitle, call_time and isRepeat,
 * and are read once in initViews. A delay change also posts UpdateCallTaskEvent on the default
 * EventBus.
 */
package com.uu1.lfotb.wlr;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.uu1.lfotb.wlr.bean.UpdateCallTaskEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: call skin, ringtone, call delay, repeat call and the About page. Each row shows the
 * stored value and changes it.
 */
public class SettingActivity extends BaseActivity {
    /** Request codes of the two pages that hand a choice back. */
    public static final int REQUEST_MODULE = 1;
    public static final int REQUEST_RING = 2;
    /** The call delays in seconds (1 means at once) and their labels, in the same order. */
    public static final int[] CALL_TIMES = {1, 3, 5, 10, 30, 60};
    /**
     * Parallel arrays: CALL_TIMES[i] is shown with label i, so both must keep the same length and
     * order.
     */
    public static final int[] CALL_TIME_LABELS = {R.string.call_now, R.string.call_after_3s, R.string.call_after_5s,
            R.string.call_after_10s, R.string.call_after_30s, R.string.call_after_60s};

    @BindView(R.id.tv_setting_module)
    public TextView tvModule;
    @BindView(R.id.tv_setting_ring)
    public TextView tvRing;
    @BindView(R.id.tv_setting_call_time)
    public TextView tvCallTime;
    @BindView(R.id.switch_setting_repeat)
    public Switch switchRepeat;

    /**
     * The default SPUtils instance, so values written here are the ones the launcher and other
     * screens read.
     */
    public SPUtils prefs = SPUtils.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // An unset skin or ringtone shows as empty text.
        tvModule.setText(prefs.getString("phone_module", ""));
        tvRing.setText(prefs.getString("ringTitle", ""));
        showCallTime();
        // The switch is set before the listener is attached, so showing the stored value does not
        // write it back.
        switchRepeat.setChecked(prefs.getBoolean("isRepeat", false));
        switchRepeat.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.put("isRepeat", isChecked));
    }

    /** Shows the label of the stored call_time; an unknown value shows as "at once". */
    public final void showCallTime() {
        // Scans for an exact match: a stored 10 matches index 3 and shows call_after_10s, while 7
        // matches nothing and keeps label 0.
        int callTime = prefs.getInt("call_time", 1);
        int label = CALL_TIME_LABELS[0];
        for (int i = 0; i < CALL_TIMES.length; i++) {
            if (CALL_TIMES[i] == callTime) {
                label = CALL_TIME_LABELS[i];
            }
        }
        tvCallTime.setText(label);
    }

    /**
     * Lists the six delays. A choice is stored, the one-time tip is armed for the next call, and
     * the call cards are told to relabel.
     */
    public final void showCallTimeDialog() {
        String[] labels = new String[CALL_TIME_LABELS.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(CALL_TIME_LABELS[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.page_setting_call_time)
                .setItems(labels, (dialog, which) -> {
                    // which is the tapped row, so row 2 stores 5; the text is then redrawn from
                    // the stored value.
                    prefs.put("call_time", CALL_TIMES[which]);
                    prefs.put("isShowCallTimeTip", true);
                    EventBus.getDefault().post(new UpdateCallTaskEvent(true, true));
                    showCallTime();
                })
                .show();
    }

    @OnClick({R.id.ivBack, R.id.ll_setting_module, R.id.ll_setting_ring, R.id.ll_setting_call_time, R.id.ll_setting_about})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ll_setting_module) {
            // The results of both started pages are read in onActivityResult under these request
            // codes.
            startActivityForResult(new Intent(this, ModuleActivity.class).putExtra("isChange", true), REQUEST_MODULE);
        } else if (id == R.id.ll_setting_ring) {
            startActivityForResult(new Intent(this, CallRingActivity.class), REQUEST_RING);
        } else if (id == R.id.ll_setting_call_time) {
            showCallTimeDialog();
        } else if (id == R.id.ll_setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page or a result without data leaves the shown text as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_MODULE) {
            tvModule.setText(data.getStringExtra("module"));
        } else if (requestCode == REQUEST_RING) {
            tvRing.setText(data.getStringExtra("ringTitle"));
        }
    }
}
