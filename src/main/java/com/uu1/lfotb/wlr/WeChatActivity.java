/*
 * Shows a simulated incoming voice call. initViews resolves a CallTask, from the database for
 * shortcut launches or from the intent otherwise, then fills in the name and avatar and starts a
 * looping ring, optional vibration and a 30-second no-answer timer. Answering, hanging up or the
 * timer running out sets the answered or ended flags that stop the vibration loop, and calls
 * refreshRepeatState. That method finds a matching stored task and updates its isRepeat flag in a
 * Realm transaction. When repeat is switched on, the bound TimerService is asked to ring again
 * after 5000 ms, and both hang-up and timeout return to MainActivity after 800 ms.
 */
package com.uu1.lfotb.wlr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.service.TimerService;

import app.call.main.core.util.CallDataHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;

public class WeChatActivity extends BaseActivity implements ServiceConnection {

    @BindView(R.id.iv_avatar)
    public NiceImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_voice_state)
    public TextView tvVoiceState;
    @BindView(R.id.ln_hung_up)
    public LinearLayout lnHungUp;
    @BindView(R.id.ln_answer)
    public LinearLayout lnAnswer;
    @BindView(R.id.ln_mute)
    public LinearLayout lnMute;
    @BindView(R.id.ln_speaker)
    public LinearLayout lnSpeaker;
    @BindView(R.id.chronometer)
    public Chronometer chronometer;

    /**
     * Set only once the bind issued in initViews connects; until then it is null and
     * startRepeatCall does nothing.
     */
    public TimerService timerService;
    /**
     * Stored task matched by refreshRepeatState, held in a field so the transaction lambdas can
     * update it.
     */
    public CallTask repeatTask;
    public MediaPlayer mediaPlayer;
    public Realm realm;
    public CallTask callTask;
    /**
     * The vibration thread reads these through shouldVibrate; once any one is set, the loop stops
     * after its current sleep.
     */
    public boolean answered, ended, inBackground;
    /**
     * Time of the last accepted tap; taps within 1000 ms of it are dropped.
     */
    public long lastClickTime4;

    /**
     * Runs once for 30 s with empty 1 s ticks, so only onFinish matters; it is cancelled on answer
     * and in onDestroy.
     */
    public CountDownTimer timeoutTimer = new CountDownTimer(30*1000, 1000) {
        @Override public void onTick(long millisUntilFinished) {}
        @Override public void onFinish() {
            ended = true;
            ToastUtils.showLong(R.string.toast_no_answer);
            refreshRepeatState();
            new Handler().postDelayed(() -> {
                navigateToMain();
            }, 800);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_call;
    }

    /**
     * Empty override: the back key does nothing, so the call ends only through the buttons or the
     * timeout.
     */
    @Override public void onBackPressed() {}

    /**
     * Keeps the service from the local binder for startRepeatCall.
     */
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
        timerService = ((TimerService.TimerBinder) service).getService();
    }

    @Override public void onServiceDisconnected(ComponentName name) {}

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //禁止滑动返回，视需求而定
        getSwipeBackLayout().setEnableGesture(false);

        SPUtils spUtils = SPUtils.getInstance();
        realm = Realm.getDefaultInstance();

        // Shortcut launches identify the task by its createTime; the value is 0 when the extra is
        // absent.
        long id = getIntent().getLongExtra("callTask_createTime",0);
        if (getIntent().getBooleanExtra("shortcut", false)) {
            // With no match, a new task gets a random nickname and avatar index.
            CallTask callTaskDb = realm.where(CallTask.class).equalTo("createTime", id)
                .findFirst();
            if(callTaskDb==null) {
                callTask = new CallTask();
                callTask.realmSet$name(CallDataHelper.NICKNAMES[(int) (CallDataHelper.NICKNAMES.length - Math.random() * CallDataHelper.NICKNAMES.length)]);
                callTask.realmSet$customAvatar(CallDataHelper.randomAvatarIndex());
            }else{
                // copyFromRealm gives a detached copy, so the name and avatar changes made below
                // need no write transaction.
                callTask = realm.copyFromRealm(callTaskDb);
            }
            // For non-VIP users, when ads are shown and review state is off, each shortcut call
            // spends one chance_count. With fewer than 1 left, MainActivity opens with
            // isShowRecharge and this activity finishes before any ring starts.
            if(!spUtils.getBoolean("isVip",false) && BFYMethod.isShowAdState() && !BFYMethod.isReviewState()){
                if(spUtils.getInt("chance_count", 0)<1){
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isShowRecharge",true);
                    this.startActivity(intent);
                    finish();
                    return;
                }else {
                    spUtils.put("chance_count", spUtils.getInt("chance_count", 0)-1);
                }
            }
            reportEvent("shortcut_wechat_call");
        } else {
            // Non-shortcut launches expect a parcelable task in the intent.
            callTask = getIntent().getParcelableExtra("callTask");
        }

        //绑定计时服务，用于再拨
        bindService(new Intent(this, TimerService.class), this, Context.BIND_AUTO_CREATE);

        // Random tasks get a fresh nickname and avatar on every call, replacing what was loaded.
        if (callTask.realmGet$isRandom()) {
            callTask.realmSet$name(CallDataHelper.NICKNAMES[(int) (CallDataHelper.NICKNAMES.length - Math.random() * CallDataHelper.NICKNAMES.length)]);
            callTask.realmSet$customAvatar(CallDataHelper.randomAvatarIndex());
        }

        tvUserName.setText(callTask.realmGet$name());

        // A non-negative customAvatar indexes the bundled AVATAR_RES; a negative one loads avatarPath
        // instead.
        if (callTask.realmGet$customAvatar() >= 0) {
            ivAvatar.setImageResource(CallDataHelper.AVATAR_RES[callTask.realmGet$customAvatar()]);
        } else {
            Glide.with(this).load(callTask.realmGet$avatarPath()).into(ivAvatar);
        }

        // Created before playWechatRing, which needs it; the hang-up path later resets and reuses
        // the same player.
        mediaPlayer = new MediaPlayer();
        playWechatRing();
        startVibration();
        // Started last, so the 30 s count begins once ringing has started.
        timeoutTimer.start();

    }

    @OnClick({R.id.ln_hung_up, R.id.ln_answer})
    public void onClick(View view) {
        // A second tap within 1000 ms on either button is ignored.
        if (System.currentTimeMillis() - lastClickTime4 < 1000) {
            return;
        }
        lastClickTime4 = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.ln_answer:
                answered = true;
                // Pauses rather than releases the ring, because the player is reused for the
                // hang-up tone.
                if(mediaPlayer.isPlaying())mediaPlayer.pause();
                timeoutTimer.cancel();
                tvVoiceState.setText(R.string.voice_connecting);
                ToastUtils.showLong(R.string.toast_answered);
                lnAnswer.setVisibility(View.GONE);
                lnMute.setVisibility(View.GONE);
                lnSpeaker.setVisibility(View.GONE);
                // With answered set, this turns repeat off for the matching stored task.
                refreshRepeatState();

                // After 1 s, mute and speaker come back, the connecting text is hidden, and the
                // call timer starts from zero.
                new Handler().postDelayed(() -> {
                    lnMute.setVisibility(View.VISIBLE);
                    lnSpeaker.setVisibility(View.VISIBLE);
                    tvVoiceState.setVisibility(View.GONE);
                    chronometer.setVisibility(View.VISIBLE);
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                }, 1000);
                break;
            case R.id.ln_hung_up:
                ended = true;
                tvVoiceState.setText(R.string.call_ended);
                ToastUtils.showLong(answered? R.string.toast_call_finished:R.string.toast_call_canceled);
                // reset returns the player to its idle state so setDataSource can load the hang-up
                // tone.
                mediaPlayer.reset();
                try {
                    AssetFileDescriptor file = getAssets().openFd("hung_up_ring.mp3");
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    file.close();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after ended is set. When the call was not answered, a matching task's
                // isRepeat is toggled if the isRepeat setting is on, and cleared otherwise.
                refreshRepeatState();
                new Handler().postDelayed(() -> {
                    if(answered){
                        chronometer.stop();
                        navigateToMain();
                    }else {
                        navigateToMain();
                    }
                }, 800);
                break;
        }
    }

    /**
     * Starts MainActivity with isBack in a new task and finishes this activity; onDestroy then
     * releases the player and the timer.
     */
    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isBack",true);
        startActivity(intent);
        finish();
        finish();
    }

    /**
     * Loads the bundled ring from assets and plays it on loop; an IOException is only printed,
     * leaving the screen silent.
     */
    public final void playWechatRing() {
        try {
            AssetFileDescriptor file = getAssets().openFd("wechat_ring.mp3");
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The player needs the descriptor only during setDataSource, so it is closed right
            // after.
            file.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the isVibrator setting is on. Otherwise a background thread vibrates for
     * 1000 ms and then sleeps 2000 ms, repeating while shouldVibrate holds.
     */
    public final void startVibration() {
        SPUtils spUtils = SPUtils.getInstance();
        if (!spUtils.getBoolean("isVibrator", false)) return;
        Thread t = new Thread(() -> {
            while (shouldVibrate()) {
                VibrateUtils.vibrate(1000L);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Rechecks the setting on each round, so turning it off also stops the loop.
     */
    public final boolean shouldVibrate() {
        SPUtils spUtils = SPUtils.getInstance();
        return spUtils.getBoolean("isVibrator", false) && !answered && !ended && !inBackground;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This also ends the vibration loop; onResume clears the flag but does not restart the
        // loop or the ring.
        inBackground = true;
        if(mediaPlayer!=null)mediaPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
    }

    /**
     * Releases the player and cancels the timer; the service is unbound only if the connection
     * arrived and set timerService.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(timeoutTimer !=null) timeoutTimer.cancel();
        if (timerService != null) unbindService(this);
    }

    /**
     * Finds the first stored task with callType 2 whose name, customAvatar and avatarPath all
     * match the current call, and returns quietly if there is none.
     */
    public final void refreshRepeatState() {
        RealmQuery<CallTask> query = realm.where(CallTask.class);
        query.equalTo("callType", 2).equalTo("name", callTask.realmGet$name())
            .equalTo("customAvatar", callTask.realmGet$customAvatar()).equalTo("avatarPath", callTask.realmGet$avatarPath());

        repeatTask = query.findFirst();
        if (repeatTask == null) return;

        //已接听则关闭再拨；否则开启再拨时在开/关之间交替
        if (answered) {
            realm.executeTransaction((realm) -> repeatTask.realmSet$isRepeat(false));
        } else {
            if (SPUtils.getInstance().getBoolean("isRepeat", false)) {
                if (repeatTask.realmGet$isRepeat()) {
                    realm.executeTransaction((realm) -> repeatTask.realmSet$isRepeat(false));
                } else {
                    // Example: with the setting on and a stored isRepeat of false, it becomes true
                    // and the repeat timer starts; the next unanswered end flips it back to false
                    // without starting one.
                    realm.executeTransaction((realm) -> repeatTask.realmSet$isRepeat(true));
                    startRepeatCall(callTask);
                }
            } else {
                realm.executeTransaction((realm) -> repeatTask.realmSet$isRepeat(false));
            }
        }
    }

    /**
     * Needs the bound service; refreshRepeatState calls it only when it switches repeat on.
     */
    public void startRepeatCall(CallTask callTask) {
        if (timerService == null) return;
        if (callTask != null) {
            //cancel 前一个的再拨操作。
            timerService.cancelTimer();
            // The tip toast appears only once; the isShowRepeatCallTip flag keeps it from showing
            // again.
            if (!SPUtils.getInstance().getBoolean("isShowRepeatCallTip", false)) {
                Toast.makeText(this, R.string.repeat_call_tip, Toast.LENGTH_LONG).show();
                SPUtils.getInstance().put("isShowRepeatCallTip", true);
            }
            // Schedules the same task to ring again after 5000 ms.
            timerService.startTimer(callTask, 5000);
        }
    }

}
