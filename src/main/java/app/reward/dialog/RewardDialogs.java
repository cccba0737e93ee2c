/*
 * Runs a reward flow and permission-explanation popups through static methods and shared static
 * state. Each of the two reward popups calls showRewardVideo. That method checks the activity and
 * the network, shows a loading dialog, starts a 6-second fallback timer and requests a rewarded
 * ad; the ad callbacks cancel the timer, hide the loading dialog and, after a completed view, run
 * the caller's RewardCallback. The reward callbacks add three chances in SPUtils, set the
 * dialog_new_pack preference and post RewardEvent(9). showPermissionDialog shows one explanation
 * per type, and the answer is remembered in PreferenceUtil after either button. Because every
 * field is static, only the latest ad request and one permission popup are tracked at a time.
 */
package app.reward.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.R;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.uu1.lfotb.wlr.BaseActivity;

import m.a.a.f_2;
import m.a.a.g_2;
import m.a.a.j_2.m_2;
import m.a.a.j_2.o;
import m.a.a.j_2.p;

import org.greenrobot.eventbus.EventBus;

/**
 * description：奖励弹窗
 */
public class RewardDialogs {
    /**
     * Fallback timer of the most recent showRewardVideo call; each call replaces it, and
     * onShowRewardVideo cancels it on the UI thread.
     */
    public static CountDownTimer rewardTimer;
    @SuppressLint("StaticFieldLeak")
    public static int rewardResult;
    /**
     * Set false before each ad request and true once the ad reports showing; onCloseRewardVideo
     * ignores closes while it is false.
     */
    public static boolean rewardVideoShown;
    /**
     * Holds only the most recently created loading dialog, so dismissLoading can reach only that
     * one.
     */
    public static Dialog loadingDialog;
    /**
     * Lets showPermissionDialog keep one popup open at a time; it is set before the popup is built
     * and cleared by the listener registered on it.
     */
    public static boolean dialogShowing = false;

    /**
     * Same as dismissLoading; the timer and ad callbacks call it under this name.
     */
    public static void hideLoading() {
        dismissLoading();
    }

    /**
     * Returns at once when dialog_new_pack is set, which either popup's success callback does, so
     * this popup stops appearing after a granted reward. The context must be an Activity because
     * the reward click casts it.
     */
    public static void showRewardDialog(Context context) {
        if (PreferenceUtil.getBoolean("dialog_new_pack", false)) {
            return;
        }
        g_2 bottomMenu = g_2.a(context);
        bottomMenu.b(R.layout.pop_reward);
        bottomMenu.b(false);
        bottomMenu.a(false);
        bottomMenu.a(ContextCompat.getColor(context, R.color.dialog_background));
        bottomMenu.d(Gravity.CENTER);
        bottomMenu.a(new m_2() {
            @Override
            public Animator a(View view) {
                return f_2.d(view);
            }

            @Override
            public Animator b(View view) {
                return f_2.c(view);
            }
        });
        // The fl_center_open view closes this popup and opens pop_reward2 through
        // showRewardDialogAlt, which does not check dialog_new_pack.
        bottomMenu.a(R.id.fl_center_open, new o() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.a();
                showRewardDialogAlt(context);
            }
        });
        bottomMenu.a(R.id.tvReward, new o() {
            @Override
            public void a(g_2 dialog, View view) {
                // The ad id comes from the adJson config parameter, and 5 is passed as the request
                // id.
                showRewardVideo((Activity) context, false, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        // On success, chance_count grows by three (2 becomes 5), dialog_new_pack
                        // blocks this popup from then on, code 9 is posted on the default
                        // EventBus, and the popup closes.
                        PreferenceUtil.put("dialog_new_pack", true);
                        SPUtils.getInstance().put("chance_count", SPUtils.getInstance().getInt("chance_count", 0) + 3);
                        Log.e("23143144", "onClick: " + SPUtils.getInstance().getInt("chance_count", 0));
                        EventBus.getDefault().post(new RewardEvent(9));
                        if (null != dialog) {
                            dialog.a();
                        }
                    }
                }, 5);

            }
        });
        bottomMenu.d();
    }

    /**
     * Second reward popup, reached from the first one's fl_center_open. Its ivClose only closes
     * it, and its ivSure runs the same ad flow and success steps, writing the preference after the
     * chance count.
     */
    public static void showRewardDialogAlt(Context context) {
        g_2 bottomMenu = g_2.a(context);
        bottomMenu.b(R.layout.pop_reward2);
        bottomMenu.b(false);
        bottomMenu.a(false);
        bottomMenu.a(context.getResources().getColor(R.color.dialog_background));
        bottomMenu.d(Gravity.CENTER);
        bottomMenu.a(new m_2() {
            @Override
            public Animator a(View view) {
                return f_2.d(view);
            }

            @Override
            public Animator b(View view) {
                return f_2.c(view);
            }
        });
        bottomMenu.a(R.id.ivClose, new o() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.a();
            }
        });
        bottomMenu.a(R.id.ivSure, new o() {
            @Override
            public void a(g_2 dialog, View view) {
                showRewardVideo((Activity) context, false, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {

                        SPUtils.getInstance().put("chance_count", SPUtils.getInstance().getInt("chance_count", 0) + 3);
                        Log.e("23143144", "onClick: " + SPUtils.getInstance().getInt("chance_count", 0));
                        PreferenceUtil.put("dialog_new_pack", true);
                        EventBus.getDefault().post(new RewardEvent(9));
                        if (null != dialog) {
                            dialog.a();
                        }
                    }
                }, 5);
            }
        });
        bottomMenu.d();
    }

    /**
     * 权限说明弹窗，type 决定提示文案及记录的偏好键
     */
    public static void showPermissionDialog(final BaseActivity activity, int type, final PermissionCallback callback) {
        // For types 0 to 8, a stored true under that type's key means the popup was answered
        // before, so the method shows only a toast pointing to system settings and returns.
        boolean show = true; //默认需要弹窗的
        // A type outside 0 to 8 matches no case and leaves show true: the popup opens every time,
        // no tip text is set and neither button stores a key.
        switch (type) {
            case 0:
                //启动页
                show = !PreferenceUtil.getBoolean("is_splash_phone", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                }
                break;
            case 1:
                //首页
                show = !PreferenceUtil.getBoolean("is_home_location", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                }
                break;
            case 2:
                //分享页
                show = !PreferenceUtil.getBoolean("is_Shard_Activity", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启通讯录权限！");
                }
                break;
            case 3:
                //设置页
                show = !PreferenceUtil.getBoolean("is_SettingFragment", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启存储权限！");
                }
                break;
            case 4:
                //壁纸页
                show = !PreferenceUtil.getBoolean("is_WallPaperActivity", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启相机权限！");
                }
                break;
            case 5:
                show = !PreferenceUtil.getBoolean("MainActivity", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                }
                break;
            case 6:
                show = !PreferenceUtil.getBoolean("MainActivity1", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                }
                break;

            case 7:
                show = !PreferenceUtil.getBoolean("showBottomMediaDialog", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启存储权限！");
                }
                break;

            case 8:
                show = !PreferenceUtil.getBoolean("showBottomMediaDialog2", false);
                if (!show) {
                    ToastUtils.showShort("请到系统设置中开启相机权限！");
                }
                break;
        }
        if (!show) return;
        // The flag is set before the popup is built, so a second call made while it is up returns
        // here without stacking another popup.
        if (dialogShowing) return;
        dialogShowing = true;
        g_2 bottomMenu = g_2.a(activity);
        bottomMenu.b(R.layout.pop_home_per);
        bottomMenu.b(false);
        bottomMenu.a(false);
        bottomMenu.a(activity.getResources().getColor(R.color.dialog_background));
        bottomMenu.d(Gravity.CENTER);
        // Both methods clear dialogShowing; if neither ran, every later call would stop at the
        // guard above.
        bottomMenu.a(new p() {
            @Override
            public void a(g_2 dialog) {
                dialogShowing = false;
            }

            @Override
            public void b(g_2 dialog) {
                dialogShowing = false;
            }
        });

        bottomMenu.a(new m_2() {
            @Override
            public Animator a(View view) {
                return f_2.b(view);
            }

            @Override
            public Animator b(View view) {
                return f_2.a(view);
            }
        });
        // Fills tvContent with the text for this type. Types 1, 5 and 6 share the
        // device-information text, and types 4 and 8 share the camera text.
        bottomMenu.a(dialog -> {
            TextView tip = dialog.c(R.id.tvContent);
            switch (type) {
                case 0:
                    tip.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                            "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。");
                    break;
                case 1:
                    tip.setText("手机设备信息权限：用于购买时获取设备信息，以便于后台能够识别匹配您的VIP身份");
                    break;
                case 2:
                    tip.setText("联系人权限：用于设置真实联系人姓名");
                    break;
                case 3:
                    tip.setText("存储权限：用于设置本地头像资源");
                    break;
                case 4:
                    tip.setText("相机权限：用于拍摄照片！");
                    break;

                case 5:
                case 6:
                    tip.setText("手机设备信息权限：用于购买时获取设备信息，以便于后台能够识别匹配您的VIP身份");
                    break;

                case 7:
                    tip.setText("存储权限：获取选择本地图片资源！");
                    break;

                case 8:
                    tip.setText("相机权限：用于拍摄照片！");
                    break;
            }
        });
        // Confirm on ivSure calls onConfirm first, then closes the popup and stores this type's
        // key, so this type's popup is not offered again.
        bottomMenu.a(new o() {
            @Override
            public void a(g_2 dialog, View view) {
                // A tap that isFastClick flags is dropped entirely: no callback, no close and no
                // stored key.
                if (BaseActivity.isFastClick()) return;
                callback.onConfirm();
                dialog.a();
                switch (type) {
                    case 0:
                        //启动页
                        PreferenceUtil.put("is_splash_phone", true);
                        break;
                    case 1:
                        //首页
                        PreferenceUtil.put("is_home_location", true);
                        break;
                    case 2:
                        //分享页
                        PreferenceUtil.put("is_Shard_Activity", true);
                        break;
                    case 3:
                        //设置页
                        PreferenceUtil.put("is_SettingFragment", true);
                        break;
                    case 4:
                        //壁纸页
                        PreferenceUtil.put("is_WallPaperActivity", true);
                        break;

                    case 5:
                        PreferenceUtil.put("MainActivity", true);
                        break;
                    case 6:
                        PreferenceUtil.put("MainActivity1", true);
                        break;

                    case 7:
                        PreferenceUtil.put("showBottomMediaDialog", true);
                        break;

                    case 8:
                        PreferenceUtil.put("showBottomMediaDialog2", true);
                        break;
                }
            }
        }, R.id.ivSure);
        // Cancel on ivCancel stores the same key as confirm, so declining also stops the popup for
        // this type; only the callback differs.
        bottomMenu.a(new o() {
            @Override
            public void a(g_2 dialog, View view) {
                if (BaseActivity.isFastClick()) return;
                callback.onCancel();
                dialog.a();
                switch (type) {
                    case 0:
                        //启动页
                        PreferenceUtil.put("is_splash_phone", true);
                        break;
                    case 1:
                        //首页
                        PreferenceUtil.put("is_home_location", true);
                        break;
                    case 2:
                        //分享页
                        PreferenceUtil.put("is_Shard_Activity", true);
                        break;
                    case 3:
                        //设置页
                        PreferenceUtil.put("is_SettingFragment", true);
                        break;
                    case 4:
                        //壁纸页
                        PreferenceUtil.put("is_WallPaperActivity", true);
                        break;

                    case 5:
                        PreferenceUtil.put("MainActivity", true);
                        break;
                    case 6:
                        PreferenceUtil.put("MainActivity1", true);
                        break;

                    case 7:
                        PreferenceUtil.put("showBottomMediaDialog", true);
                        break;

                    case 8:
                        PreferenceUtil.put("showBottomMediaDialog2", true);
                        break;

                }
            }
        }, R.id.ivCancel);
        bottomMenu.d();
    }

    /**
     * Does nothing when no loading dialog was created or the latest one is already hidden.
     */
    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //播放激励视频，先显示加载弹窗
    public static void showRewardVideo(Activity activity, boolean isVoice, String adId, RewardCallback callback, int requestId) {
        if (activity.isFinishing()) {//如果activity已经不存在
            return;
        }
        // Without a connected network only a toast appears; no loading dialog, timer or callback
        // follows.
        if (!isNetworkAvailable(activity)) {
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        // The loading dialog stays up until onShowRewardVideo or the timer's onFinish hides it.
        showLoading(activity);
        // Fallback for when the ad never reports showing within 6 s. onFinish hides the loading
        // dialog and grants the reward only if rewardResult matches. Otherwise it shows a
        // load-failure toast. Either way rewardResult goes back to 0.
        rewardTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                // Logs whole seconds left; a first tick at about 5999 ms logs 5.
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                try {
                    hideLoading();
                    // With isVoice false the expected value is 2, so a rewardResult of 0 or 1
                    // takes the failure branch.
                    if (rewardResult == (isVoice ? 1 : 2)) {
                        rewardResult = 0;
                        callback.onRewardSuccessShow();
                    } else {
                        Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                        rewardResult = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
        // Cleared before the request so onCloseRewardVideo ignores closes until this request's ad
        // reports showing; the field is shared by all calls.
        rewardVideoShown = false;
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), adId,
                new RewardVideoAdCallBack() {

                    // Errors are left to the fallback timer, which later hides the loading dialog
                    // and reports failure unless rewardResult matches.
                    @Override
                    public void onErrorRewardVideo(boolean b, String msg, int errorCode, boolean b1) {

                    }

                    @Override
                    public void onShowRewardVideo(boolean isRewardType) {
                        // The flag is set on the calling thread, while the timer cancel and dialog
                        // hide go to the UI thread; after the cancel, onFinish no longer runs, so
                        // no failure toast follows a shown ad.
                        rewardVideoShown = true;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rewardResult = 0;
                                rewardTimer.cancel();
                                try {
                                    hideLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // No reward is granted here; the grant depends only on the complete flag in
                    // onCloseRewardVideo.
                    @Override
                    public void onGetReward(boolean b, int year, String month, int day, String s) {

                    }

                    @Override
                    public void onCloseRewardVideo(boolean complete) {
                        // A close with no reported show does nothing. After 100 ms an incomplete
                        // view shows a toast and grants nothing, and a complete one calls
                        // onRewardSuccessShow. The no-argument Handler binds to the Looper of the
                        // thread that delivers this callback.
                        if (rewardVideoShown) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardResult = 0;
                                    if (!complete) {
                                        ToastUtils.showShort("未看完，不能获得奖励！");
                                        return;
                                    }
                                    callback.onRewardSuccessShow();
                                }
                            }, 100);
                        }
                    }
                });
    }

    /**
     * Returns false for a null context, for no active network, for a network that is not both
     * connected and available, and whenever the lookup throws.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.isAvailable()) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Each call creates a new dialog and replaces loadingDialog, so dismissLoading acts only on
     * the newest one.
     */
    public static void showLoading(Activity activity) {
        //加载弹窗
        loadingDialog = new Dialog(activity, R.style.LoadingDialog);
        loadingDialog.setContentView(R.layout.dialog_home_f2);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (loadingDialog.isShowing()) return;
        loadingDialog.show();
    }
}
