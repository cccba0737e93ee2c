/*
 * Application subclass that prepares shared libraries when the process starts, and starts the ad
 * and crash-report SDKs only when a stored app version exists. attachBaseContext installs MultiDex
 * before anything else runs. onCreate then records the singleton, initializes the utility library,
 * Realm and the BFY config, and reads the "app_version" preference to decide whether to call
 * initSdks.
 */
package com.uu1.lfotb.wlr.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import app.reward.dialog.e_2;

import io.realm.Realm;

public class MyApplication extends Application {
    public static boolean isReady = false;
    public boolean isInited = false;
    public static MyApplication instance = null;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void initSdks(){
        // Set before the SDK calls, so it stays true even if one of them throws.
        isInited = true;
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, e_2.a(), false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Realm.init(this);
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", this);
        String version = PreferenceUtil.getString("app_version", "");
        // SDKs are only started once a version has been stored
        if (!version.equals("")) {
            initSdks();
        }
    }
}
