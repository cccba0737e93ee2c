/*
 * Base class for Robolectric tests. Before each test it resets the static state of ButterKnife,
 * EventBus, SPUtils and RomUtils so no earlier test leaks in, binds a real TimerService, sends
 * HTTP to a local proxy and gives media a fixed length. Subclasses drive screens through start and
 * idle, read launched screens through next, and check messages through toast and showedToast.
 * After each test the proxy properties are cleared and setPaid(false) is applied.
 */
package com.uu1.lfotb.wlr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.uu1.lfotb.wlr.service.TimerService;

import java.time.Duration;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared set-up of the app's tests: the manifest's Application, a real TimerService behind
 * bindService (Robolectric binds nothing by itself), media that plays, and the location lookup
 * sent through a proxy on a closed port of this machine so that no test reaches outside.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    public Application app;
    public SPUtils prefs;
    /**
     * The one service instance: any screen's bindService receives its binder, so a test can check
     * pending countdowns on it directly.
     */
    public TimerService timer;

    @Before
    public void setUpApp() {
        // ButterKnife's click debouncer is static; a test that ends right after a click leaves it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        app = RuntimeEnvironment.getApplication();
        // Each test is a new start of the app: a new default event bus, deaf to earlier tests' screens.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // ... and of the utility library: preferences and the rom check read anew.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SPUtils.class, "SP_UTILS_MAP")).clear();
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        prefs = SPUtils.getInstance();
        timer = Robolectric.setupService(TimerService.class);
        // Robolectric answers bindService for this intent with the binder of the timer built
        // above, so screens and test share one service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TimerService.class),
                new ComponentName(app, TimerService.class), timer.onBind(null));
        // The location lookup goes through an HTTP proxy on a closed port of this machine.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        // Every ring (assets, device ringtones) plays as 30 s of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    @After
    public void tearDownApp() {
        // System properties are process-wide, so leaving them set would proxy the next test's
        // traffic.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        f.b.a.b.p0.setPaid(false);
    }

    /** Creates, starts and resumes the activity with the intent, then runs what it posted. */
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // idle(0) runs only tasks already due, not delayed ones such as a 300 ms location update.
        idle(0);
        return controller.get();
    }

    /** Lets the main looper run what is due within the next millis. */
    public void idle(long millis) {
        // The paused main looper moves its clock ahead by millis and runs everything due by then;
        // idle(300) runs a task posted with a 300 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity started by the activity, or else by the application (a service). */
    public Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A service starts activities through the application context, so those launches are
        // recorded on the application, not on the activity; each call takes one recorded intent
        // off the list.
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    public String toast() {
        // Null when no toast was shown.
        return text(ShadowToast.getLatestToast());
    }

    /** Whether a toast with this text was shown since the test began. */
    public boolean showedToast(String text) {
        // Checks every toast shown, not just the latest, so an earlier toast hidden by a later one
        // still counts.
        for (Toast toast : shadowOf(app).getShownToasts()) {
            if (text.equals(text(toast))) {
                return true;
            }
        }
        return false;
    }

    /** A toast's text: a plain one keeps it in its shadow, ToastUtils in its message view. */
    public static String text(Toast toast) {
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ReflectionHelpers.getField(Shadow.extract(toast), "text");
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Past the first run: a skin chosen and the version stored, as ModuleActivity and the launcher leave it. */
    public void pastFirstRun() {
        // A call_time of 1 is the at-once choice, so timed tests start with no delay.
        prefs.put("phone_module", "华为");
        prefs.put("call_time", 1);
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("app_version", "1.0");
    }
}
