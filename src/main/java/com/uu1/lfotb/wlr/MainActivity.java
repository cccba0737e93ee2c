/*
 * Hosts two call tabs that swap VirtualCallFragment instances into one container, binds
 * TimerService to schedule delayed calls, and gates an unlimited-use feature behind purchase and
 * rewarded-ad flows. On startup, initViews binds the service, shows page 1 and schedules a delayed
 * reward dialog and a full-screen ad. Tab clicks go through onClick, then resetCallTabs, then
 * showCallPage. startCall either opens a call screen at once or hands the task to TimerService and
 * opens a black screen. State shared across methods lives in SPUtils keys (isVip, call_time,
 * watch_ad_count, no_show_lock_screen, chance_count) and in rewardPending and pageType, which
 * coordinate watchRewardAd's fallback timer with the ad callbacks. EventBus is registered in
 * initViews and unregistered in onDestroy.
 */
package com.uu1.lfotb.wlr;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.uu1.lfotb.wlr.app.MyApplication;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.fragment.VirtualCallFragment;
import com.uu1.lfotb.wlr.service.TimerService;

import f.b.a.b.p0;
import app.reward.dialog.e_2;
import app.reward.dialog.RewardDialogs;
import app.reward.dialog.RewardEvent;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import m.a.a.g_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ServiceConnection so it can pass itself to bindService and unbindService;
 * timerService stays null until onServiceConnected runs.
 */
public class MainActivity extends BaseActivity implements ServiceConnection {

    @BindView(R.id.tv_phone_call)
    public TextView tvPhoneCall;
    @BindView(R.id.tv_wechat_call)
    public TextView tvWeChatCall;
    @BindView(R.id.iv_open_pro)
    public ImageView ivOpenPro;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    /**
     * Assigned in initViews before the first showCallPage call; showCallPage dereferences it, so
     * calling showCallPage earlier would throw a NullPointerException.
     */
    public FragmentManager fragmentManager;
    public SPUtils preferences = SPUtils.getInstance();
    /**
     * Time of the last unconfirmed back press in millis. It starts at 0, so the first press always
     * falls outside the 1000 ms window and shows the toast.
     */
    public long lastBackTime;
    /**
     * Hold the last instance each show method built, so the method can return early while b() on
     * it is true instead of stacking a second one.
     */
    public g_2 noLimitDialog;
    public g_2 lockScreenDialog;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. While it is null,
     * isTimerRunning returns false and startCall's delayed branch does nothing.
     */
    public TimerService timerService;
    public Dialog loadingDialog;

    /**
     * One instance per tab, reused on every switch. Only phoneCallFragment receives forwarded
     * permission results.
     */
    public VirtualCallFragment phoneCallFragment = new VirtualCallFragment();
    public VirtualCallFragment wechatCallFragment = new VirtualCallFragment();
    /**
     * Set true only when the ad reports it is showing, and cleared at the start of each
     * watchRewardAd. onCloseRewardVideo grants the reward only while it is true.
     */
    public boolean rewardPending = false;
    /**
     * Read by the fallback timer in watchRewardAd: 1 grants the unlimited dialog even without an
     * ad. Every finish path resets it to 0.
     */
    public int pageType;

    /**
     * Called once from initViews; the callback marks isVip, shows the success dialog and hides the
     * pro entry button.
     */
    public final void initPayment() {
        p0.a(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(),
                tag, tag, BFYConfig.getOtherParamsForKey("money", "9.9"), true, () -> {
                    preferences.put("isVip", true);
                    showVipSuccessDialog(null);
                    ivOpenPro.setVisibility(View.GONE);
                });
    }

    /**
     * Reached from the one-yuan button in showNoLimitDialog and from a granted permission with
     * request code 81. The callback shows the ad-unlimited dialog and reports the one-yuan success
     * key.
     */
    public final void showOneYuanPurchase() {
        p0.a(this, "1", () -> {
            p0.a(tag, tag);
            showAdNoLimitDialog("clice_one_no_limite_buy");
            onTertiaryAction("success_one_money_buy");
        });
    }

    /**
     * Puts both tabs into the unselected look (40% alpha, black, 15 sp); onClick then raises the
     * chosen tab to full alpha, 18 sp and color_30.
     */
    public final void resetCallTabs() {
        tvPhoneCall.setAlpha(0.4f);
        tvWeChatCall.setAlpha(0.4f);
        tvPhoneCall.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        tvWeChatCall.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        tvPhoneCall.setTextSize(15);
        tvWeChatCall.setTextSize(15);
    }

    public final void showLoadingDialog() {
        // A new Dialog is created on every call and replaces the field, so dismissLoadingDialog
        // and the ad callbacks only ever dismiss the most recent one.
        loadingDialog = new Dialog(MainActivity.this, R.style.LoadDialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        // Touching outside cannot close it, so the user waits for the ad to show or for the 6 s
        // fallback to dismiss it.
        loadingDialog.setCanceledOnTouchOutside(false);
        if (loadingDialog.isShowing()) return;
        loadingDialog.show();
    }

    public void showLockScreenDialog() {
        // Skips the whole dialog once the user has saved the "don't show again" choice.
        if (preferences.getBoolean("no_show_lock_screen", false)) return;
        if (lockScreenDialog != null && lockScreenDialog.b()) return;
        g_2 dialog = g_2.a(this);
        dialog.b(R.layout.dialog_lock_screen);
        dialog.a(false);
        dialog.b(false);
        dialog.a(ContextCompat.getColor(this, R.color.color_9));
        // The checkbox state is written only when tv_watch_lock_ad is clicked, so this button is
        // the only way the preference changes.
        dialog.b(R.id.tv_watch_lock_ad, (layer, view) -> {
            CheckBox checkBox = layer.c(R.id.checkbox);
            preferences.put("no_show_lock_screen", checkBox.isChecked());
        });
        lockScreenDialog = dialog;
        lockScreenDialog.d();
    }

    /**
     * Offers three routes, each closing the layer with a(): buy goes to showProDialog, one-yuan
     * logs a timestamp and starts showOneYuanPurchase, and watch-ad counts the click and starts
     * watchRewardAd.
     */
    public void showNoLimitDialog() {
        if (noLimitDialog != null && noLimitDialog.b()) return;
        g_2 dialog = g_2.a(this);
        dialog.b(R.layout.dialog_no_limit);
        dialog.b(false);
        dialog.a(false);
        dialog.a(ContextCompat.getColor(this, R.color.color_1));
        dialog.a(R.id.tv_buy, (layer, view) -> {
            showProDialog("click_no_limit_buy");
            onTertiaryAction("click_no_limit_buy");
            layer.a();
        });
        dialog.a(R.id.tv_one_yuan_buy, (layer, view) -> {
            onTertiaryAction("click_one_buy");
            String time = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss"));
            p0.a(time, "1元付费来电");
            layer.a();
            showOneYuanPurchase();
        });
        dialog.a(R.id.rl_watch_ad, (layer, view) -> {
            // The count is incremented before the ad is requested, so it counts clicks, not
            // completed views.
            preferences.put("watch_ad_count", preferences.getInt("watch_ad_count", 0) + 1);
            onTertiaryAction("click_watch_ad");
            watchRewardAd();
            layer.a();
        });
        dialog.a(R.id.iv_close, (layer, view) -> layer.a());
        noLimitDialog = dialog;
        noLimitDialog.d();
    }

    @Override
    public void onBackPressed() {
        // Two presses under 1000 ms apart exit. Example: a press at t=5000 stores 5000; a press at
        // 5600 gives 600 < 1000 and exits; a press at 6200 instead gives 1200, which shows the
        // toast again and stores 6200.
        if (System.currentTimeMillis() - lastBackTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.double_click_back);
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @OnClick({R.id.tv_phone_call, R.id.tv_wechat_call, R.id.iv_open_pro,R.id.iv_setting})
    public void onClick(View view) {
        // The tab cases restyle through resetCallTabs before highlighting, so exactly one tab
        // looks selected; page 1 is the phone fragment and page 2 the WeChat one.
        switch (view.getId()) {
            case R.id.tv_phone_call:
                resetCallTabs();
                tvPhoneCall.setAlpha(1);
                tvPhoneCall.setTextSize(18);
                tvPhoneCall.setTextColor(ContextCompat.getColor(this, R.color.color_30));
                showCallPage(1);
                break;
            case R.id.tv_wechat_call:
                resetCallTabs();
                tvWeChatCall.setAlpha(1);
                tvWeChatCall.setTextSize(18);
                tvWeChatCall.setTextColor(ContextCompat.getColor(this, R.color.color_30));
                showCallPage(2);
                break;
            case R.id.iv_open_pro:
                onTertiaryAction("click_main_buy");
                showProDialog("click_pro");
                break;
            case R.id.iv_setting:
                startActivity(new Intent(MainActivity.this,SettingActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and unbinds only while connected; after onServiceDisconnected has cleared
        // timerService, both calls are skipped.
        if (timerService != null) {
            timerService.stopSelf();
            unbindService(this);
        }
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardEvent event) {
        if (event.getCode() == 10) {
            iv_point.setVisibility(View.GONE);
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The isVip and isBack extras are handled independently, so one intent can trigger both
        // the success dialog and the jump to the home screen.
        boolean isVip = intent.getBooleanExtra("isVip", false);
        String buy_path = intent.getStringExtra("buy_path");
        if (isVip) {//当前已是会员
            showVipSuccessDialog(buy_path);
            ivOpenPro.setVisibility(View.GONE);
        }
        boolean isBack = intent.getBooleanExtra("isBack", false);
        if (isBack) {//返回桌面
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_MAIN);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment sees every result first, so its own permission requests are handled even
        // when this activity's switch has no matching code.
        if (phoneCallFragment != null) {
            phoneCallFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (permissions.length <= 0 && grantResults.length <= 0) return;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.get_permission, Toast.LENGTH_SHORT).show();
        } else {
            // Code 80 reopens the pro dialog and 81 resumes the one-yuan purchase once permission
            // is granted; other codes do nothing here.
            switch (requestCode) {
                case 80:
                    showProDialog("click_pro");
                    break;
                case 81:
                    showOneYuanPurchase();
                    break;
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes the binder comes from TimerService; any other binder type would throw
        // ClassCastException.
        timerService = ((TimerService.TimerBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        timerService = null;
    }

    /**
     * Shows the loading dialog, starts a 6 s fallback timer that ticks every second, then requests
     * the rewarded video. The callbacks decide whether the unlimited dialog appears.
     */
    public final void watchRewardAd() {
        showLoadingDialog();
        // Fallback for when the ad never reports showing within 6 s; cancelled once it shows.
        CountDownTimer fallback = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                // Logs the remaining whole seconds, for example 4999 / 1000 = 4.
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                // Runs only if the ad never reported showing: with pageType 1 the unlimited dialog
                // is granted anyway, otherwise a failure toast appears.
                dismissLoadingDialog();
                if (pageType == 1) {
                    pageType = 0;
                    rewardPending = false;
                    showAdNoLimitDialog("click_no_limit_watch_ad");
                } else {
                    ToastUtils.showLong(R.string.load_ad_fail_reward);
                    pageType = 0;
                }
            }
        }.start();

        // Cleared before the request so a true value left from an earlier ad cannot grant this
        // one.
        rewardPending = false;
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isError) {
                // Cancelling here stops onFinish from showing a failure toast while the ad plays.
                // rewardPending is set true whatever isError says.
                fallback.cancel();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                rewardPending = true;
            }

            @Override
            public void onErrorRewardVideo(boolean exposure, String msg, int code, boolean cache) {

            }

            @Override
            public void onCloseRewardVideo(boolean enoughReward) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Grants only when the ad was watched through and had reported showing; clearing
                // rewardPending afterwards stops a second close from granting again.
                if (enoughReward) {
                    if (rewardPending) {
                        showAdNoLimitDialog("click_no_limit_watch_ad");
                        rewardPending = false;
                    }
                } else {
                    ToastUtils.showShort("未看完，不能获得奖励！");
                }
            }

            @Override
            public void onGetReward(boolean rewardLarge, int rewardAmount, String name, int type, String extraInfo) {

            }
        });
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any value other than 1 selects the WeChat fragment. The value is passed to the fragment as
     * the "pageValue" argument.
     */
    public final void showCallPage(int pageValue) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("pageValue", pageValue);
        if (pageValue == 1) {
            phoneCallFragment.setArguments(bundle);
            transaction.replace(R.id.flAddFragment, phoneCallFragment);
        } else {
            wechatCallFragment.setArguments(bundle);
            transaction.replace(R.id.flAddFragment, wechatCallFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, at the cost that it may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public boolean isTimerRunning() {
        if (timerService == null) return false;
        return timerService.isRunning();
    }

    public final void openBlackScreen() {
        startActivity(new Intent(this, BlackEmptyActivity.class));
    }

    /**
     * call_time defaults to 1. A value of 1, or a black-screen request, opens the call screen now:
     * callType 1 opens PhoneActivity and anything else opens WeChatActivity. Otherwise the call is
     * scheduled after call_time seconds, for example 5 gives 5000 ms.
     */
    public void startCall(CallTask callTask, boolean isBlackScreen) {
        if (preferences.getInt("call_time", 1) == 1 || isBlackScreen) {
            Intent intent = new Intent();
            if (callTask.realmGet$callType() == 1) {
                intent.setClass(this, PhoneActivity.class);
            } else {
                intent.setClass(this, WeChatActivity.class);
            }
            intent.putExtra("callTask", callTask);
            startActivity(intent);
        } else {
            if (timerService != null && callTask != null) {
                // Cancelling first keeps at most one pending call. If the service is not bound or
                // callTask is null, nothing is scheduled and no black screen opens.
                timerService.cancelTimer();
                timerService.startTimer(callTask, preferences.getInt("call_time", 1) * 1000L);
                openBlackScreen();
            }
        }
    }

    public final void showAdNoLimitDialog(String clickAdNoLimite) {
        g_2 dialog = g_2.a(this);
        dialog.b(R.layout.dialog_watch_ad_no_limit);
        dialog.b(false);
        dialog.a(ContextCompat.getColor(this, R.color.color_9));
        dialog.a(R.id.iv_close, new int[0]);
        dialog.a(R.id.tv_buy, (layer1, view1) -> {
            // The key "one_money" maps to the one-yuan analytics key; any other argument maps to
            // "click_ad_no_limite".
            showProDialog(clickAdNoLimite.equals("one_money")?"clice_one_no_limite_buy":"click_ad_no_limite");
            onTertiaryAction(clickAdNoLimite.equals("one_money")?"clice_one_no_limite_buy":"click_ad_no_limite");
            layer1.a();
        });
        dialog.d();
        // Written after the dialog is shown, through the same default SPUtils store as
        // preferences.
        SPUtils.getInstance().put("chance_count", 1);
    }

    /**
     * Maps each click key to its success key; null or an unlisted key reports nothing. Called from
     * onPrimaryAction's callback with that method's action.
     */
    public final void reportSuccessEvent(String action) {
        if (action == null) return;
        switch (action) {
            case "click_main_buy":
                onTertiaryAction("success_main_buy");
                break;
            case "click_no_limit_buy":
                onTertiaryAction("success_no_limit_buy");
                break;
            case "click_no_limit_watch_ad":
                onTertiaryAction("success_no_limit_watch_ad");
                break;
            case "clice_one_no_limite_buy":
                onTertiaryAction("success_one_no_limite_buy");
                break;
            case "click_ad_no_limite":
                onTertiaryAction("success_ad_no_limite");
                break;
        }
    }

    public final void showVipSuccessDialog(String buy_path) {
        // Saves VIP status before building the dialog, so the flag is stored even if the dialog
        // never appears.
        preferences.put("isVip", true);
        g_2 dialog = g_2.a(this);
        dialog.b(R.layout.dialog_vip_successful);
        dialog.b(false);
        dialog.a(false);
        dialog.a(ContextCompat.getColor(this, R.color.color_1));
        dialog.a(R.id.tv_experience, new int[0]);
        dialog.d();
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        // Both config values are parsed as integers, so a non-numeric value throws
        // NumberFormatException here. A newer update version sets isReady and shows the update
        // badge.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            MyApplication.isReady = true;
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            MyApplication.isReady = false;
        }
        // The red point appears only when no update is pending and the stored HomeFragment_point
        // differs from the PrivacyPolicy config value, so the update badge takes precedence.
        if (MyApplication.isReady == false&&!(PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        // Registered before any dialog can post a RewardEvent.
        EventBus.getDefault().register(this);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        getSwipeBackLayout().setEnableGesture(false);
        fragmentManager = getSupportFragmentManager();
        boolean isShowRecharge = getIntent().getBooleanExtra("isShowRecharge", false);
        // Binding is asynchronous; timerService stays null until onServiceConnected, so an early
        // startCall skips its delayed branch.
        bindService(new Intent(this, TimerService.class), this, BIND_AUTO_CREATE);
        preferences.put("isRepeat", false);
        showCallPage(1);

        // After 200 ms the pro button is hidden if the user is VIP, ads are off, or review state
        // is on.
        ivOpenPro.postDelayed(() -> ivOpenPro.setVisibility(preferences.getBoolean("isVip", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState() ? View.GONE : View.VISIBLE), 200);

        initPayment();
        if (!e_2.b()) {
            // 100 ms once the guide has been seen, 800 ms otherwise.
            int time = preferences.getBoolean("hasShowGuide", false) ? 100 : 800;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable fires after a delay, so it bails out if the activity is already
                    // finishing.
                    if (MainActivity.this.isFinishing()) return;
                    if (isShowRecharge) {
                        showNoLimitDialog();
                    } else {
                        RewardDialogs.showRewardDialog(MainActivity.this);
                    }
                    // All full-screen ad callbacks are empty, so whether the ad shows has no
                    // effect on this screen.
                    BFYAdMethod.showFullScreenVideoAd(MainActivity.this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                        @Override
                        public void OnClose() {

                        }

                        @Override
                        public void onRewardSuccessShow() {

                        }

                        @Override
                        public void error(boolean b, String s, int i) {

                        }
                    });
                }
            }, time);
        }

    }

    @Override
    public void onSecondaryAction(String action) {
        super.onSecondaryAction(action);
        // Without a network connection the toast shows and nothing else runs.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, R.string.network_abnormal, Toast.LENGTH_SHORT).show();
            return;
        }
        p0.a(MainActivity.this, () -> {
            showVipSuccessDialog(null);
            ivOpenPro.setVisibility(View.GONE);
            // Closes the pro dialog from the base class only when b() on it is true.
            if (proDialog != null && proDialog.b()) {
                proDialog.a();
            }
        });
    }

    @Override
    public void onPrimaryAction(String action) {
        super.onPrimaryAction(action);
        // Same network guard as onSecondaryAction; on success, the callback reports the success
        // key matching this action.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, R.string.network_abnormal, Toast.LENGTH_SHORT).show();
            return;
        }
        p0.a(tag, tag);
        p0.a(this,BFYConfig.getOtherParamsForKey("money", "9.9"), () -> {
            showVipSuccessDialog(null);
            ivOpenPro.setVisibility(View.GONE);
            reportSuccessEvent(action);
        });
    }

}
