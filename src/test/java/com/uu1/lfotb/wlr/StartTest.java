/*
 * Starts SplashActivity twice against one preference store: first with no stored version, then
 * with a phone skin stored, checking which screen it opens and which SDKs start.
 */
package com.uu1.lfotb.wlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.uu1.lfotb.wlr.app.MyApplication;

import org.junit.Test;

/** The launcher routes by first run, stores the version and starts the SDKs once. */
public class StartTest extends AppCase {

    @Test
    public void firstRunOpensSkinPickerThenLaterRunsOpenMain() {
        assertEquals("", PreferenceUtil.getString("app_version", ""));
        SplashActivity first = start(SplashActivity.class, new Intent());
        assertEquals(ModuleActivity.class.getName(), next(first).getComponent().getClassName());
        assertEquals("1.0", PreferenceUtil.getString("app_version", ""));
        assertTrue(MyApplication.getInstance().isInited);
        assertTrue(BFYAdMethod.initialised);

        // Cleared so that the second start shows on its own whether it initialises the ad SDK.
        BFYAdMethod.initialised = false;
        prefs.put("phone_module", "华为");
        SplashActivity later = start(SplashActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), next(later).getComponent().getClassName());
        // The later start must leave the ad SDK uninitialised.
        assertEquals(false, BFYAdMethod.initialised);
    }
}
