/*
 * Lets the user pick one device ringtone and set a vibration switch. initViews attaches
 * CallRingAdapter to ringList and starts loadRingtones, which reads the ringtones on a worker
 * thread, marks any row matching the saved title or URI, and refreshes the list on the UI thread.
 * A tapped row arrives through onRingSelected, which moves the selection and previews the tone.
 * Confirm saves callRing, ringTitle and isVibrator to SPUtils and returns the title as the result.
 * The preview player is paused in onStop and released in onDestroy.
 */
package com.uu1.lfotb.wlr;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.uu1.lfotb.wlr.adapter.CallRingAdapter;
import com.uu1.lfotb.wlr.bean.CallRing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CallRingActivity extends BaseActivity implements CallRingAdapter.OnRingSelectListener {

    @BindView(R.id.switchVibrator)
    public Switch vibratorSwitch;

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;

    /**
     * The loader thread appends to this list while the adapter holds the same list; the loader
     * notifies the adapter after its loop ends.
     */
    public List<CallRing> ringList = new ArrayList<>();

    public CallRingAdapter adapter;

    /**
     * Index into ringList that confirm saves. It is set by the loader for a saved match or by
     * onRingSelected, and defaults to 0.
     */
    public int selectedIndex;
    /**
     * At most one preview player exists; the field is null before anything plays and after
     * release.
     */
    public MediaPlayer mediaPlayer;

    public SPUtils prefs = SPUtils.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.call_ring_activity;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        adapter = new CallRingAdapter(ringList, this);
        rvContent.setAdapter(adapter);
        loadRingtones();
        boolean isVibrator = prefs.getBoolean("isVibrator", false);
        vibratorSwitch.setChecked(isVibrator);
    }

    /**
     * Each showLoadingDialog call replaces this with a new dialog, which
     * dismissLoadingDialogDelayed closes 800 ms after it is posted.
     */
    public Dialog loadingDialog;

    public final void loadRingtones() {
        // 使用 RingtoneManager 获取手机铃声信息
        showLoadingDialog();

        RingtoneManager ringtoneManager = new RingtoneManager(this);
        new Thread(() -> {
            // A null cursor returns before the try, so it posts its own dismiss. The closed-cursor
            // return inside the try also reaches the finally, so two dismisses are posted, and the
            // isShowing check makes the second one do nothing.
            Cursor cursor = ringtoneManager.getCursor();
            if (null == cursor) {
                runOnUiThread(this::dismissLoadingDialogDelayed);
                return;
            }
            try {
                try {
                    if (cursor.isClosed()) {
                        runOnUiThread(this::dismissLoadingDialogDelayed);
                        return;
                    }
                    while (cursor.moveToNext()) {

                        // If the cursor closes mid-loop, this returns without notifying the
                        // adapter, and the finally still closes the dialog.
                        if (cursor.isClosed()) {
                            return;
                        }
                        // 获取铃声信息
                        String title = ringtoneManager.getRingtone(cursor.getPosition()).getTitle(this);
                        String ringtoneUri = ringtoneManager.getRingtoneUri(cursor.getPosition()).toString();
                        // Rows are marked only when a title was saved earlier, and a row matches
                        // by title or by URI. Several matching rows are all marked, and
                        // selectedIndex ends at the last one.
                        if (!TextUtils.isEmpty(prefs.getString("ringTitle", ""))) {
                            if (title.equals(prefs.getString("ringTitle", "")) || ringtoneUri.equals(prefs.getString("callRing", ""))) {
                                // The list size before the add is the index the new row takes; for
                                // example, the third row added gets 2.
                                selectedIndex = ringList.size();
                                ringList.add(new CallRing(true, title, ringtoneUri));
                            } else {
                                ringList.add(new CallRing(false, title, ringtoneUri));
                            }
                        } else {
                            ringList.add(new CallRing(false, title, ringtoneUri));
                        }

                    }
                    runOnUiThread(() -> {
                        // With no saved title, the first row is preselected, which agrees with
                        // selectedIndex's default of 0.
                        if (TextUtils.isEmpty(prefs.getString("ringTitle", "")) && ringList.size() > 0) {
                            ringList.get(0).isSelect = true;
                        }
                        adapter.notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                // Also runs after an exception or the mid-loop return, so the dialog is closed on
                // those paths too.
                runOnUiThread(this::dismissLoadingDialogDelayed);
            }
        }).start();
    }

    /**
     * 延迟关闭加载对话框
     */
    public final void dismissLoadingDialogDelayed() {
        // 等待0.8秒后关闭加载对话框
        new Handler().postDelayed(() -> {
            // The null and isShowing checks let this run after the dialog has already been closed.
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }, 800);
    }

    public final void releaseMediaPlayer() {
        // Does nothing when no player exists. Otherwise it stops, releases and clears the player
        // so that playRingtone starts fresh.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void showLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.loading_dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvConfirm:
                prefs.put("isVibrator", vibratorSwitch.isChecked());
                // No ringtones on the device: only the vibration setting is kept.
                if (ringList.isEmpty()) {
                    finish();
                    break;
                }
                // Uses selectedIndex: the saved ringtone's row, 0, or the last row tapped.
                prefs.put("callRing", ringList.get(selectedIndex).path);
                prefs.put("ringTitle", ringList.get(selectedIndex).title);

                // The caller receives RESULT_OK with the chosen title in the ringTitle extra;
                // ivBack finishes without setting a result.
                Intent intent = new Intent();
                intent.putExtra("ringTitle", ringList.get(selectedIndex).title);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only pauses here; the player object is kept until onDestroy releases it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public final void playRingtone(String path) {
        // Stops and releases the previous preview before making a new player, so one tone plays at
        // a time.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // 创建新的 MediaPlayer 对象
        mediaPlayer = new MediaPlayer();
        try {
            // 设置音频源
            mediaPlayer.setDataSource(this, Uri.parse(path));
            // setDataSource and prepare run synchronously on the calling thread. On IOException
            // the new player stays in mediaPlayer unstarted, and the next call or onDestroy
            // releases it.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRingSelected(int position) {
        // Clears every row's flag before marking the tapped row, so exactly one row is selected
        // before the tone plays.
        selectedIndex = position;
        for (CallRing ring : ringList) {
            ring.isSelect = false;
        }
        ringList.get(position).isSelect = true;
        adapter.notifyDataSetChanged();
        playRingtone(ringList.get(position).path);
    }

}
