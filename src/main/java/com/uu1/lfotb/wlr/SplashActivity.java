/*
 * Runs on each launch and shows nothing: it finishes right after starting the next screen, so Back
 * from that screen does not return here.
 */
package com.uu1.lfotb.wlr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.uu1.lfotb.wlr.app.MyApplication;

/**
 * Launcher: stores the app version on the first start, starts the SDKs once, then opens the skin
 * picker on the first run (no phone_module yet) or the main screen, and finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an empty value is replaced, so the version of the first start is kept after later
        // updates.
        if (TextUtils.isEmpty(PreferenceUtil.getString("app_version", ""))) {
            PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        }
        MyApplication app = MyApplication.getInstance();
        // The isInited flag on the application guards initSdks, so a relaunch in the same process
        // skips it.
        if (!app.isInited) {
            app.initSdks();
        }
        boolean firstRun = TextUtils.isEmpty(SPUtils.getInstance().getString("phone_module", ""));
        startActivity(new Intent(this, firstRun ? ModuleActivity.class : MainActivity.class));
        finish();
    }
}
