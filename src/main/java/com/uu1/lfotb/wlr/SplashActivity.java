package com.uu1.lfotb.wlr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.uu1.lfotb.wlr.app.MyApplication;

import f.c.a.a.d_2;
import f.c.a.a.q;

/**
 * Launcher: stores the app version on the first start, starts the SDKs once, then opens the skin
 * picker on the first run (no phone_module yet) or the main screen, and finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(PreferenceUtil.getString("app_version", ""))) {
            PreferenceUtil.put("app_version", d_2.d());
        }
        MyApplication app = MyApplication.getInstance();
        if (!app.isInited) {
            app.initSdks();
        }
        boolean firstRun = TextUtils.isEmpty(q.a().a("phone_module", ""));
        startActivity(new Intent(this, firstRun ? ModuleActivity.class : MainActivity.class));
        finish();
    }
}
