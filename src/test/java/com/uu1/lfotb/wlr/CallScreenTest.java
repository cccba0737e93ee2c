/*
 * Exercises PhoneActivity and WeChatActivity, the two simulated incoming-call screens, under
 * Robolectric's paused looper. Each test stores a CallTask in the default Realm and starts a
 * screen with a detached copy under the callTask extra. It then advances virtual time with idle
 * and checks views, the next started intent and the stored task. Both screens ring, get answered
 * or missed, then return to MainActivity with isBack after a short delay. With the isRepeat
 * preference on, missed calls toggle the stored task's isRepeat flag and arm the shared timer to
 * ring again, so the flag is read back from the store and not from the copy.
 */
package com.uu1.lfotb.wlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import app.call.main.core.util.CallDataHelper;
import com.sun.net.httpserver.HttpServer;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.fragment.HuaWeiFragment;
import com.uu1.lfotb.wlr.fragment.OppoFragment;
import com.uu1.lfotb.wlr.fragment.SamsungFragment;
import com.uu1.lfotb.wlr.fragment.VivoFragment;
import com.uu1.lfotb.wlr.fragment.XiaoMiFragment;

import io.realm.Realm;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/** Jobs 12 and 13: the phone and WeChat call screens. */
public class CallScreenTest extends AppCase {

    @Before
    public void setUp() {
        pastFirstRun();
    }

    /** Stores a task and returns a detached copy, as the call list hands it on. */
    CallTask store(int type, String name, String number, int avatar) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        CallTask t = realm.createObject(CallTask.class);
        // nanoTime gives each stored task its own createTime, which storedRepeat uses to find the
        // task again.
        t.realmSet$createTime(System.nanoTime());
        t.realmSet$callType(type);
        t.realmSet$name(name);
        t.realmSet$number(number);
        t.realmSet$customAvatar(avatar);
        realm.commitTransaction();
        // The copy does not follow later writes, so changes to isRepeat are read through
        // storedRepeat.
        return realm.copyFromRealm(t);
    }

    boolean storedRepeat(CallTask copy) {
        // Finds the task by createTime and reads its stored isRepeat; findFirst gives null when no
        // task has that createTime, and the call then throws.
        return Realm.getDefaultInstance().where(CallTask.class).equalTo("createTime", copy.realmGet$createTime()).findFirst().realmGet$isRepeat();
    }

    PhoneActivity phone(CallTask task) {
        return start(PhoneActivity.class, new Intent(app, PhoneActivity.class).putExtra("callTask", task));
    }

    WeChatActivity wechat(CallTask task) {
        return start(WeChatActivity.class, new Intent(app, WeChatActivity.class).putExtra("callTask", task));
    }

    void assertBackToMain(Intent intent) {
        // Both screens end by starting MainActivity with isBack true.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isBack", false));
    }

    @Test
    public void skinFollowsSavedModuleIncludingRecommendedSuffix() {
        // A module name with the recommended suffix maps to the same skin as the plain name, and a
        // name that matches no skin falls back to the first skin.
        String[] modules = {"华为", "小米", "vivo", "OPPO", "三星", "小米(推荐)", "三星(推荐)", "诺基亚"};
        Class<?>[] skins = {HuaWeiFragment.class, XiaoMiFragment.class, VivoFragment.class, OppoFragment.class,
                SamsungFragment.class, XiaoMiFragment.class, SamsungFragment.class, HuaWeiFragment.class};
        CallTask task = store(1, "张三", "13800001111", 0);
        for (int i = 0; i < modules.length; i++) {
            prefs.put("phone_module", modules[i]);
            // A fresh screen is started for each entry, since the skin is chosen when the screen
            // starts.
            PhoneActivity a = phone(task);
            // The module string serves as the failure message, so a mismatch names the failing
            // entry.
            assertEquals(modules[i], skins[i],
                    a.getSupportFragmentManager().findFragmentById(R.id.contentLayout).getClass());
        }
    }

    @Test
    public void phoneCallShowsCallerAnswersAndHangsUp() {
        CallTask task = store(1, "李四", "13912345678", 0);
        PhoneActivity a = phone(task);
        // The number line first shows the bare number, and a suffix is appended later.
        TextView number = a.findViewById(R.id.tv_huaNumber);
        assertEquals("李四", ((TextView) a.findViewById(R.id.tv_huaName)).getText().toString());
        assertEquals("13912345678", number.getText().toString());
        idle(300); // lookup failed (closed port): carrier fallback
        assertEquals("13912345678 | 中国移动", number.getText().toString());

        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE); // as the window manager does
        // Answering shows the chronometer at once, and 2.1 s later it reads 00:02.
        a.findViewById(R.id.ivHuaAnswer).performClick();
        Chronometer chrono = a.findViewById(R.id.tv_huaChronometer);
        assertEquals(View.VISIBLE, chrono.getVisibility());
        assertTrue(a.isAnswered);
        idle(2_100);
        assertEquals("00:02", chrono.getText().toString());
        idle(40_000); // answered: no timeout
        assertNull(next(a));

        // Hang-up waits 500 ms before returning: nothing at 499 ms, MainActivity at 500.
        a.findViewById(R.id.ivHuaHangUp).performClick();
        idle(499);
        assertNull(next(a));
        idle(1);
        assertBackToMain(next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneLocationComesFromLookupServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress for the
        // proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dianhua_api/open/location", ex -> {
            // Echoes the queried number as the reply's key, so the reply is keyed by whatever
            // number the screen asked about.
            String tel = ex.getRequestURI().getQuery().replace("tel=", "");
            byte[] body = ("{\"response\":{\"" + tel + "\":{\"location\":\"广东深圳\"}}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // The lookup's HTTP proxy: the server gets the request with its whole URL.
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            prefs.put("phone_module", "vivo");
            PhoneActivity a = phone(store(1, "王五", "13700002222", 0));
            ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
            // Up to 100 rounds of 100 ms, about 10 s in all, stopping as soon as getLocation is
            // set.
            for (int i = 0; i < 100 && a.getLocation() == null; i++) {
                main.poll(100); // waits for the HTTP reply posted to the main thread
                main.idle();
            }
            assertEquals("广东深圳", a.getLocation());
            // 300 ms later the location reaches this skin's number line, replacing the number with
            // the location alone, while the name line shows the caller.
            idle(300);
            assertEquals("广东深圳", ((TextView) a.findViewById(R.id.tv_vivo_number)).getText().toString());
            assertEquals("王五", ((TextView) a.findViewById(R.id.tv_vivo_name)).getText().toString());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void unansweredPhoneCallTimesOutAfter30sOrEndsOnARealCall() {
        PhoneActivity a = phone(store(1, "赵六", "13600003333", 0));
        // An unanswered phone screen gives up at 30 s: nothing at 29 s, MainActivity at 30 s.
        idle(29_000);
        assertNull(next(a));
        idle(1_000);
        assertBackToMain(next(a));

        PhoneActivity b = phone(store(1, "周八", "13600005555", 0));
        assertNull(next(b));
        // A real call reported through the telephony shadow ends the screen at once, without
        // waiting for the timeout.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertBackToMain(next(b));
        assertTrue(b.isFinishing());
    }

    /** A call screen closed early: its skin's delayed location line and its call listener go quietly. */
    @Test
    public void closedPhoneScreenLetsGo() {
        CallTask task = store(1, "吴九", "13400006666", 0);
        ActivityController<PhoneActivity> c = Robolectric.buildActivity(PhoneActivity.class,
                new Intent(app, PhoneActivity.class).putExtra("callTask", task)).setup();
        // Destroyed before the skin's 300 ms location update fires.
        c.pause().stop().destroy();
        idle(300); // the location line, due after the fragment went
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        // Neither the late location update nor the call-state change may throw or start anything
        // from the destroyed screen.
        assertNull(next(c.get()));
    }

    @Test
    public void phoneRepeatCallTogglesOnMisses() {
        prefs.put("isRepeat", true);
        CallTask task = store(1, "孙七", "13500004444", 0);
        // first miss: flag on, a 5 s countdown rings the task again (tip once)
        PhoneActivity a = phone(task);
        // Hanging up unanswered is a miss: the stored flag is set and the timer is armed.
        a.findViewById(R.id.ivHuaHangUp).performClick();
        assertTrue(storedRepeat(task));
        assertTrue(timer.isRunning());
        assertEquals(app.getString(R.string.repeat_call_tip), toast());
        // Return to main comes 500 ms after hang-up, and the repeat ring 5000 ms after it (500 +
        // 4500) with the same task.
        idle(500);
        assertBackToMain(next(a));
        idle(4_500);
        Intent again = next(a);
        assertEquals(PhoneActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("孙七", ((CallTask) again.getParcelableExtra("callTask")).realmGet$name());
        // second miss in a row: flag off, no countdown
        phone(task).hangUp();
        assertFalse(storedRepeat(task));
        assertFalse(timer.isRunning());
        // on again after another miss; answering clears it
        phone(task).hangUp();
        assertTrue(storedRepeat(task));
        // Cancels the countdown armed by that miss so it cannot ring during the answering step.
        timer.cancelTimer();
        PhoneActivity b = phone(task);
        b.findViewById(R.id.ivHuaAnswer).performClick();
        // Answering before hanging up makes the call count as taken, so the flag is cleared and
        // nothing is armed.
        b.hangUp();
        assertFalse(storedRepeat(task));
        assertFalse(timer.isRunning());
        // setting off: a miss neither sets the flag nor rings again
        prefs.put("isRepeat", false);
        phone(task).hangUp();
        assertFalse(storedRepeat(task));
        assertFalse(timer.isRunning());
    }

    @Test
    public void wechatCallShowsCallerAndAnswers() {
        // Type 2 tasks carry no number; avatar 3 selects AVATAR_RES[3] for the caller image.
        WeChatActivity a = wechat(store(2, "柠檬不萌", null, 3));
        assertEquals("柠檬不萌", a.tvUserName.getText().toString());
        ImageView avatar = a.findViewById(R.id.iv_avatar);
        assertEquals(CallDataHelper.AVATAR_RES[3], shadowOf(avatar.getDrawable()).getCreatedFromResId());

        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // The answer button hides at once. The chronometer appears at 1000 ms (hidden at 999,
        // shown at 1000) and reads 00:03 after 3.1 s more.
        a.findViewById(R.id.ln_answer).performClick();
        assertEquals(View.GONE, a.lnAnswer.getVisibility());
        idle(999);
        assertEquals(View.GONE, a.chronometer.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, a.chronometer.getVisibility());
        idle(3_100);
        assertEquals("00:03", a.chronometer.getText().toString());
        idle(40_000); // answered: no timeout
        assertNull(next(a));
    }

    @Test
    public void wechatTimeoutAndHangUpReturnToMain() {
        CallTask task = store(2, "晴天", null, 1);
        WeChatActivity a = wechat(task);
        // The unanswered screen times out at 30 s and returns 800 ms later: nothing at 30 000 ms,
        // MainActivity at 30 800.
        idle(30_000);
        assertNull(next(a));
        idle(800);
        assertBackToMain(next(a));

        WeChatActivity b = wechat(task);
        // Hang-up here returns after 800 ms, 300 ms later than the phone screen's 500.
        b.findViewById(R.id.ln_hung_up).performClick();
        idle(799);
        assertNull(next(b));
        idle(1);
        assertBackToMain(next(b));
    }

    @Test
    public void wechatRepeatCallTogglesOnMisses() {
        prefs.put("isRepeat", true);
        CallTask task = store(2, "南风", null, 5);
        WeChatActivity a = wechat(task);
        // On a miss the flag turns on and the timer is armed. Return comes at 800 ms, and the
        // repeat ring at 800 + 4200 = 5000 ms after hang-up.
        a.findViewById(R.id.ln_hung_up).performClick();
        assertTrue(storedRepeat(task));
        assertTrue(timer.isRunning());
        idle(800);
        assertBackToMain(next(a));
        idle(4_200);
        Intent again = next(a);
        assertEquals(WeChatActivity.class.getName(), again.getComponent().getClassName());
        // second miss in a row: off, no countdown
        wechat(task).findViewById(R.id.ln_hung_up).performClick();
        assertFalse(storedRepeat(task));
        assertFalse(timer.isRunning());
        // on again after another miss; answering the next call clears it
        wechat(task).findViewById(R.id.ln_hung_up).performClick();
        assertTrue(storedRepeat(task));
        timer.cancelTimer();
        // Here answering alone clears the flag, with no hang-up needed.
        wechat(task).findViewById(R.id.ln_answer).performClick();
        assertFalse(storedRepeat(task));
        assertFalse(timer.isRunning());
    }
}
