/*
 * Stages a simulated incoming call: a brand-styled call screen, a ringtone, vibration, and a
 * 30-second wait for the user to answer or hang up. The CallTask comes from the launch intent or,
 * for a shortcut launch, from Realm by creation time or a newly generated number. The shortcut
 * path can use up a free-use count. Timeout, hang-up and a real incoming call all set isFinishing
 * and run updateRepeatState, which can schedule one repeat of a missed call through the bound
 * TimerService after 5 s. Once the call is answered, the proximity sensor drives a wake lock, and
 * a background lookup fills location.
 */
package com.uu1.lfotb.wlr;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.fragment.HuaWeiFragment;
import com.uu1.lfotb.wlr.fragment.OppoFragment;
import com.uu1.lfotb.wlr.fragment.SamsungFragment;
import com.uu1.lfotb.wlr.fragment.VivoFragment;
import com.uu1.lfotb.wlr.fragment.XiaoMiFragment;
import com.uu1.lfotb.wlr.service.TimerService;

import app.reward.dialog.e_2;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneActivity extends BaseActivity implements SensorEventListener, ServiceConnection {

    /**
     * The call on display; its name and number are passed to the fragment and used to find the
     * stored task in updateRepeatState.
     */
    public CallTask callTask;
    public Realm realm;

    /**
     * Set by answer; it stops vibration, enables proximity handling and makes updateRepeatState
     * clear the repeat flag.
     */
    public boolean isAnswered;

    public MediaPlayer ringPlayer;
    /**
     * Set on timeout, hang-up or a real ringing call; it ends the vibration loop.
     */
    public boolean isFinishing;

    public Sensor proximitySensor;
    public SensorManager sensorManager;

    @SuppressLint("InvalidWakeLockTag")
    public PowerManager.WakeLock proximityWakeLock;
    public PowerManager powerManager;

    /**
     * Null until onServiceConnected, and while it is null repeatCall does nothing.
     */
    public TimerService timerService;
    public SPUtils preferences;

    /**
     * Stays null until a lookup returns a non-empty location; written on the main thread.
     */
    public String location;
    /** Registered in initViews, removed in onDestroy. */
    public StateListener phoneListener;
    //是否已经暂停
    public boolean isPaused;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    /**
     * Runs 30000 ms in 1000 ms ticks, and nothing is done per tick. If the call is not answered in
     * time, onFinish treats it as missed. answer and onDestroy cancel the timer.
     */
    public CountDownTimer timeoutTimer = new CountDownTimer(30000, 1000) {
        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            isFinishing = true;
            updateRepeatState();
            goToMain();
        }
    };

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //保持屏幕常亮
        getSwipeBackLayout().setEnableGesture(false);
        realm = Realm.getDefaultInstance();
        preferences = SPUtils.getInstance();

        // createTime is the key for finding a stored task; it defaults to 0 when absent.
        long callTime = getIntent().getLongExtra("callTask_createTime", 0);
        if (getIntent().getBooleanExtra("shortcut", false)) {
            RealmQuery<CallTask> query = realm.where(CallTask.class);
            query.equalTo("createTime", callTime);
            // If no task matches, a fresh one gets the fixed name and a number made of a random
            // entry from e_2.a followed by 8 random digits.
            CallTask ct = query.findFirst();
            if (ct == null) {
                callTask = new CallTask();
                callTask.realmSet$name(getString(R.string.scam_recharge));
                StringBuilder number = new StringBuilder(); //随机生成号码
                Random random = new Random();
                String[] prefixArray = e_2.a;
                String prefix = prefixArray[random.nextInt(prefixArray.length)];
                number.append(prefix);
                for (int i = 0; i < 8; i++) {
                    number.append(random.nextInt(10));
                }
                callTask.realmSet$number(number.toString());
            } else {
                // copyFromRealm gives an unmanaged copy, so later changes to this task need no
                // transaction and do not touch the stored row.
                callTask = realm.copyFromRealm(ct);
            }
            // The count is checked only for non-VIP users while ads are on and review mode is off.
            // With a count of 1 the call goes ahead and the count drops to 0; the next shortcut
            // call then goes to MainActivity with "isShowRecharge".
            if (!preferences.getBoolean("isVip", false) ){
                if (BFYMethod.isShowAdState()){
                    if (!BFYMethod.isReviewState()) {
                        int count = preferences.getInt("chance_count",0);
                        if (count < 1){
                            Intent intent = new Intent(PhoneActivity.this,MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isShowRecharge" ,true);
                            startActivity(intent);
                            finish();
                            // Returning here skips binding, ringing and listener setup, and the
                            // null checks in onDestroy cover that.
                            return;
                        }else {
                            preferences.put("chance_count",preferences.getInt("chance_count",0)-1);
                        }

                    }
                }
            }
            reportEvent("shortcut_phone_call");
        } else {
            // Non-shortcut launches must carry the task, because it is dereferenced right below.
            callTask = getIntent().getParcelableExtra("callTask");
        }

        Intent intent = new Intent(this, TimerService.class);
        // Binding is asynchronous; timerService is set later in onServiceConnected.
        bindService(intent, this, BIND_AUTO_CREATE);

        // Random tasks get a new name and number on every call, changed only on this in-memory
        // copy.
        if (callTask.realmGet$isRandom()) {
            callTask.realmSet$name(getString(R.string.scam_recharge));
            StringBuilder number = new StringBuilder(); //随机生成号码
            Random random = new Random();
            String[] prefixArray = e_2.a;
            String prefix = prefixArray[random.nextInt(prefixArray.length)];
            number.append(prefix);
            for (int i = 0; i < 8; i++) {
                number.append(random.nextInt(10));
            }
            callTask.realmSet$number(number.toString());
        }
        // The fragment, the ringing, the vibration and the timeout start only after the number is
        // final, because the fragment receives the task.
        initFragment();
        playRingtone();
        startVibrator();
        timeoutTimer.start();
        phoneListener = new StateListener();
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            // Lets a real incoming call end the simulated one.
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        queryLocation();
    }

    /**
     * Sends an asynchronous GET with the number in the query. A failure is only logged. The reply
     * is expected to hold response, then an object keyed by the number, then "location"; any other
     * shape is caught as a JSONException and location stays unchanged.
     */
    public final void queryLocation() {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        String url = "http://mobsec-dianhua.baidu.com/dianhua_api/open/location?tel=" + callTask.realmGet$number();
        builder.url(url);
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("locationNum", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) {
                    return;
                }
                // The body is read here, off the main thread; only the parsed result goes back.
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                runOnUiThread(() -> {
                    try {
                        String location = new JSONObject(body).getJSONObject("response")
                                .getJSONObject(callTask.realmGet$number())
                                .getString("location");
                        Log.i("locationNum", "onResponse: " + location);
                        if (!TextUtils.isEmpty(location)) {
                            PhoneActivity.this.location = location;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * The "isBack" extra tells MainActivity it was reached by the call ending; NEW_TASK is added
     * for the launch, and this screen finishes.
     */
    public final void goToMain() {
        Intent intent = new Intent(PhoneActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isBack", true);
        startActivity(intent);
        finish();
    }

    /**
     * The player is created even when no ringtone is saved, so pause and release elsewhere have an
     * object to act on; an empty "callRing" just means silence. The ringtone loops until answer or
     * onPause pauses it. prepare runs synchronously on the calling thread.
     */
    public final void playRingtone() {
        ringPlayer = new MediaPlayer();

        String callRing = preferences.getString("callRing", "");
        if (TextUtils.isEmpty(callRing)) return;
        try {
            ringPlayer.setDataSource(PhoneActivity.this, Uri.parse(callRing));
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every onStart, before onResume registers the sensor. If either system service is
     * missing, the later fields stay null and the sensor and wake-lock steps are skipped. The wake
     * lock is made once, so a held one is never replaced.
     */
    public final void initSensors() {
        if ((sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE)) == null) return;
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        if ((powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE)) == null) return;
        if (proximityWakeLock == null) proximityWakeLock = powerManager.newWakeLock(0x00000020, PhoneActivity.class.getName());
    }

    /**
     * Picks the skin from the saved "phone_module", without the "(推荐)" suffix ModuleActivity may
     * add; anything else, including empty, falls back to HuaWeiFragment. Committing with state loss
     * avoids an exception if the state is already saved.
     */
    public final void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment reads the task from its arguments under "callTask".
        bundle.putParcelable("callTask", callTask);
        String phoneModule = preferences.getString("phone_module", "");
        Fragment fragment;
        switch (phoneModule.replace("(推荐)", "")) {
            case "小米":
                fragment = new XiaoMiFragment();
                break;
            case "vivo":
                fragment = new VivoFragment();
                break;
            case "OPPO":
                fragment = new OppoFragment();
                break;
            case "三星":
                fragment = new SamsungFragment();
                break;
            case "华为":
            default:
                fragment = new HuaWeiFragment();
                break;
        }
        fragment.setArguments(bundle);
        transaction.replace(R.id.contentLayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Cancelling the timer keeps the timeout from ending an answered call. If the call was already
     * finishing, updateRepeatState runs again so the stored repeat flag is cleared now that
     * isAnswered is true.
     */
    public void answer() {  //接听
        timeoutTimer.cancel();
        if (ringPlayer != null && ringPlayer.isPlaying()) ringPlayer.pause();
        isAnswered = true;
        if (isFinishing) updateRepeatState();
    }

    /**
     * goToMain runs 500 ms later through a Handler on the current thread's looper.
     */
    public void hangUp() {  //挂断
        isFinishing = true;
        updateRepeatState();
        new Handler().postDelayed(this::goToMain, 500);
    }

    /**
     * Read by the vibration thread before each pass; any one of answer, finishing, pausing or
     * turning the setting off ends the loop.
     */
    public final boolean isVibrating() {
        return preferences.getBoolean("isVibrator", false) && !isAnswered && !isFinishing && !isPaused;
    }

    /**
     * Each pass calls VibrateUtils.vibrate(1000L) and then sleeps 2 s; the condition is checked before every pass.
     * Nothing restarts the loop once it ends.
     */
    public final void startVibrator() {
        if (!preferences.getBoolean("isVibrator", false)) return;
        new Thread(() -> {
            while (isVibrating()) {
                VibrateUtils.vibrate(1000L);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * initSensors runs in onStart, before this, so proximitySensor is already known here.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Unregisters every sensor for this listener. The paused ringtone is not restarted by
        // onResume.
        if (sensorManager != null) sensorManager.unregisterListener(this);
        if (ringPlayer != null && ringPlayer.isPlaying()) ringPlayer.pause();
    }

    /**
     * Cancelling the timer keeps onFinish from firing after destroy. A held wake lock is released,
     * and the call-state listener and the service binding go.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and released only once, because the field is nulled.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) proximityWakeLock.release();
        proximityWakeLock = null;
        if (powerManager != null) powerManager = null;
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null && phoneListener != null) telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        // Unbinds only if the connection completed; timerService stays null when the shortcut path
        // returned early.
        if (timerService != null) unbindService(this);
    }

    /**
     * Finds the stored task with callType 1 and the same name and number, and does nothing when
     * none exists. An answered call clears isRepeat. A missed call with the "isRepeat" setting on
     * toggles the flag: false becomes true and one repeat is scheduled, and when that repeat is
     * also missed, true becomes false and no further repeat follows. With the setting off, the
     * flag is cleared.
     */
    public final void updateRepeatState() {
        RealmQuery<CallTask> query = realm.where(CallTask.class);
        query.equalTo("callType", 1);
        query.equalTo("name", callTask.realmGet$name());
        query.equalTo("number", callTask.realmGet$number());
        CallTask realmCall = query.findFirst();
        if (realmCall == null) return;
        if (isAnswered) {
            realm.executeTransaction(r -> realmCall.realmSet$isRepeat(false));
        } else {
            if (preferences.getBoolean("isRepeat", false)) {
                if (realmCall.realmGet$isRepeat()) {
                    realm.executeTransaction(r -> realmCall.realmSet$isRepeat(false));
                } else {
                    realm.executeTransaction(r -> realmCall.realmSet$isRepeat(true));
                    repeatCall(callTask);
                }
            } else {
                realm.executeTransaction(r -> realmCall.realmSet$isRepeat(false));
            }
        }
    }

    /**
     * Cancels any pending timer and schedules this task again in 5000 ms. The tip toast appears
     * only the first time, because the flag that suppresses it is stored afterwards.
     */
    public void repeatCall(CallTask callTask) { //5秒冗余
        if (timerService != null && callTask != null) {
            timerService.cancelTimer();
            if (!preferences.getBoolean("isShowRepeatCallTip", false)) {
                Toast.makeText(this, R.string.repeat_call_tip, Toast.LENGTH_SHORT).show();
                preferences.put("isShowRepeatCallTip", true);
            }
            timerService.startTimer(callTask, 5000L);
        }

    }

    /**
     * Ignored until the call is answered. A reading of 0.0 acquires the wake lock for at most 10
     * minutes, any other reading releases it, and the isHeld checks prevent acquiring or releasing
     * twice.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!isAnswered) return;
        if (event.values[0] == 0.0f) {
            if (proximityWakeLock != null && !proximityWakeLock.isHeld()) {
                proximityWakeLock.acquire(10 * 60 * 1000L  /*10 minutes*/);
            }
        } else {
            if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
                proximityWakeLock.release();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Back does nothing, so the screen is left only through hang-up, timeout or a real call.
     */
    @Override
    public void onBackPressed() {       //通话界面屏蔽返回键
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes the binder comes from TimerService.
        TimerService.TimerBinder binder = (TimerService.TimerBinder) service;
        this.timerService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onStart() {
        super.onStart();
        initSensors();
    }

    /**
     * Returns null until the location lookup succeeds.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Only RINGING acts: a real incoming call ends the simulated one as missed and returns to
     * MainActivity; IDLE and OFFHOOK are ignored.
     */
    public class StateListener extends PhoneStateListener {      //通话状态监听

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    isFinishing = true;
                    updateRepeatState();
                    goToMain();
                    break;
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
        }
    }

}
