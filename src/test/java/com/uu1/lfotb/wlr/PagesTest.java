/*
 * Robolectric tests cover the first-run skin picker, the settings screen, the ringtone picker, the
 * About screen and the web page. A fake content provider under the media authority serves three
 * internal ringtones with ids 1 to 3, matching ringUri, so the listing, the preview and the saved
 * URI can all be checked. Screens are chained by reading the next started intent and starting its
 * target class, and results are delivered back with receiveResult. Ringtones load off the main
 * thread, so rings polls the main looper until the loading dialog closes.
 */
package com.uu1.lfotb.wlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.uu1.lfotb.wlr.bean.UpdateCallTaskEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.util.DataSource;

/** Jobs 2, 15, 16, 17 and 18: skin picker, settings, ringtones, About and the web page. */
public class PagesTest extends AppCase {
    /**
     * Index i has _id i + 1 and URI ringUri(i), so Beta is ringUri(1), ending in 2.
     */
    static final String[] RINGS = {"Alpha", "Beta", "Gamma"};

    /** The device's media store: three internal ringtones. */
    public static class Rings extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Null columns default to _id and title. Only URIs whose first segment is internal give
         * rows, and a fourth segment, as in an item URI, keeps only the row with that id.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String sort) {
            if (cols == null) cols = new String[] {"_id", "title"};
            MatrixCursor c = new MatrixCursor(cols);
            List<String> seg = uri.getPathSegments();
            if (!"internal".equals(seg.get(0))) return c;
            for (int i = 0; i < RINGS.length; i++) {
                if (seg.size() > 3 && !seg.get(3).equals(String.valueOf(i + 1))) continue;
                Object[] row = new Object[cols.length];
                for (int k = 0; k < cols.length; k++) {
                    // _id gets i + 1, a quoted column name gives its own text without quotes, a
                    // name starting with title gets the ring's title, and anything else is 0; for
                    // i = 2, title gives Gamma and _id gives 3.
                    row[k] = cols[k].equals("_id") ? i + 1 : cols[k].startsWith("\"")
                            ? cols[k].replace("\"", "") : cols[k].startsWith("title") ? RINGS[i] : 0;
                }
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static class Events {
        public final List<UpdateCallTaskEvent> got = new ArrayList<>();
        @Subscribe public void on(UpdateCallTaskEvent e) { got.add(e); }
    }

    /** The ringtone setting can't be read (a provider or permission error). */
    @Implements(RingtoneManager.class)
    public static class RingSettingFails {
        @Implementation
        protected static Uri getActualDefaultRingtoneUri(Context context, int type) {
            // Throwing here lets a test check that failing to read the default ringtone does not
            // stop first run.
            throw new SecurityException("ringtone setting not readable");
        }
    }

    static String ringUri(int i) {
        return "content://media/internal/audio/media/" + (i + 1);
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Rings.class, "media");
    }

    /** A ButterKnife click, then its debounce re-armed as the main loop would. */
    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    /** Opens the intent's screen as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) throws Exception {
        // Throws if the intent names no component or the class can't be found.
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Waits for the ringtone list read off the main thread, then lets the loading dialog go. */
    CallRingActivity rings(Intent intent) throws Exception {
        CallRingActivity a = open(intent);
        // poll waits up to 100 ms for work posted to the main looper and idle(800) runs it; after
        // 100 rounds the activity comes back even if the loading dialog still shows.
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 100 && a.loadingDialog.isShowing(); i++) {
            main.poll(100);
            idle(800);
        }
        return a;
    }

    @Test
    public void firstRunSkinPickSavesDefaultsAndOpensMain() throws Exception {
        // The manufacturer set here puts the matching skin first, marked as recommended, among
        // five.
        ShadowBuild.setManufacturer("Xiaomi");
        // The system ringtone is the second fake ring, so callRing should default to ringUri(1).
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, ringUri(1));
        ModuleActivity a = start(ModuleActivity.class, new Intent());
        assertEquals("小米(推荐)", a.moduleBeans.get(0).module);
        assertEquals(5, a.moduleBeans.size());
        // Confirm stores the defaults (the picked skin, the system ringtone, 0 chances, call_time
        // 1, vibration on, repeat off), then starts MainActivity and finishes.
        click(a, R.id.tv_confirm);
        assertEquals("小米(推荐)", prefs.getString("phone_module", ""));
        assertEquals(ringUri(1), prefs.getString("callRing", ""));
        assertEquals(0, prefs.getInt("chance_count", -1));
        assertEquals(1, prefs.getInt("call_time", -1));
        assertTrue(prefs.getBoolean("isVibrator", false));
        assertFalse(prefs.getBoolean("isRepeat", true));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(shadows = RingSettingFails.class)
    public void firstRunSkinPickWithoutDefaultRingtoneStillSavesAndOpensMain() {
        ModuleActivity a = start(ModuleActivity.class, new Intent());
        click(a, R.id.tv_confirm);
        // With the read failing, callRing is stored empty and the other defaults still save.
        assertEquals("", prefs.getString("callRing", ""));
        assertEquals(1, prefs.getInt("call_time", -1));
        assertTrue(prefs.getBoolean("isVibrator", false));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void settingsChangeSkinRingDelayRepeatAndOpenAbout() throws Exception {
        pastFirstRun();
        prefs.put("hasShowGuide", true);
        prefs.put("isVip", true);
        prefs.put("phone_module", "vivo");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.iv_setting);
        SettingActivity s = open(next(main));
        assertEquals("vivo", s.tvModule.getText().toString());

        // skin: ModuleActivity in change mode opens on the saved skin and hands back "module"
        click(s, R.id.ll_setting_module);
        Intent toModule = next(s);
        assertTrue(toModule.getBooleanExtra("isChange", false));
        ModuleActivity m = open(toModule);
        // In change mode the saved skin is listed first and the recommended one second.
        assertEquals("vivo", m.moduleBeans.get(0).module);
        assertEquals("华为(推荐)", m.moduleBeans.get(1).module);
        // Setting currentItem directly selects the third entry without a scroll gesture.
        m.picker.currentItem = 2;
        click(m, R.id.tv_confirm);
        String picked = shadowOf(m).getResultIntent().getStringExtra("module");
        assertEquals(m.moduleBeans.get(2).module, picked);
        assertEquals(picked, prefs.getString("phone_module", ""));
        assertNull(shadowOf(m).getNextStartedActivity()); // change mode: no MainActivity
        // Hands ModuleActivity's result to SettingActivity's onActivityResult, which refreshes
        // tvModule.
        shadowOf(s).receiveResult(toModule, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals(picked, s.tvModule.getText().toString());

        // ringtone: CallRingActivity hands back "ringTitle"
        click(s, R.id.ll_setting_ring);
        Intent toRing = next(s);
        CallRingActivity r = rings(toRing);
        // Position 2 holds Gamma, the third fake ring.
        r.rvContent.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(r, R.id.tvConfirm);
        shadowOf(s).receiveResult(toRing, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        assertEquals("Gamma", s.tvRing.getText().toString());

        // call delay: stored, tip armed, call cards told
        Events events = new Events();
        EventBus.getDefault().register(events);
        click(s, R.id.ll_setting_call_time);
        // Item 2 of the call-time list stands for 5 seconds: it stores 5, arms the tip and posts
        // one event with both update flags.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(5, prefs.getInt("call_time", 0));
        assertTrue(prefs.getBoolean("isShowCallTimeTip", false));
        assertEquals(1, events.got.size());
        assertTrue(events.got.get(0).isUpdate && events.got.get(0).isUpdateTime);
        assertEquals(app.getString(R.string.call_after_5s), s.tvCallTime.getText().toString());

        // Each tap flips isRepeat and stores it at once.
        s.switchRepeat.performClick();
        assertTrue(prefs.getBoolean("isRepeat", false));
        s.switchRepeat.performClick();
        assertFalse(prefs.getBoolean("isRepeat", true));

        click(s, R.id.ll_setting_about);
        assertEquals(AboutActivity.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void ringtonesListedPreviewedMarkedAndSaved() throws Exception {
        // The preset makes the vibration switch start checked, so the later tap stores false.
        prefs.put("isVibrator", true);
        CallRingActivity a = rings(new Intent(app, CallRingActivity.class));
        assertEquals(3, a.rvContent.getAdapter().getItemCount());
        assertEquals("Beta", ((TextView) a.rvContent.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_call_ring)).getText().toString());
        assertTrue(a.ringList.get(0).isSelect); // none saved: first marked
        assertTrue(a.vibratorSwitch.isChecked());

        // A tap moves the mark from row 0 and previews the ring: the MediaPlayer plays the source
        // built from ringUri(1).
        a.rvContent.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(a.ringList.get(1).isSelect);
        assertFalse(a.ringList.get(0).isSelect);
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(app, Uri.parse(ringUri(1))), ((ShadowMediaPlayer) Shadow.extract(a.mediaPlayer)).getDataSource());

        // Confirm saves the URI, the title and the vibration flag, and returns ringTitle to the
        // caller.
        a.vibratorSwitch.performClick();
        click(a, R.id.tvConfirm);
        assertEquals(ringUri(1), prefs.getString("callRing", ""));
        assertEquals("Beta", prefs.getString("ringTitle", ""));
        assertFalse(prefs.getBoolean("isVibrator", true));
        assertEquals("Beta", shadowOf(a).getResultIntent().getStringExtra("ringTitle"));

        // reopened without a tap: the saved one is marked and kept
        CallRingActivity b = rings(new Intent(app, CallRingActivity.class));
        assertTrue(b.ringList.get(1).isSelect);
        assertFalse(b.ringList.get(0).isSelect);
        click(b, R.id.tvConfirm);
        assertEquals("Beta", prefs.getString("ringTitle", ""));
        assertEquals(ringUri(1), prefs.getString("callRing", ""));
    }

    @Test
    public void aboutShowsAppVersionLinksAndClearsPrivacyPoint() throws Exception {
        pastFirstRun();
        prefs.put("hasShowGuide", true);
        prefs.put("isVip", true);
        BFYConfig.settings.setProperty("PrivacyPolicy", "2"); // a new policy not yet seen
        MainActivity main = start(MainActivity.class, new Intent());
        // Policy 2 is newer than the stored point, which defaults to "0", so the dot shows on both
        // screens.
        assertEquals(View.VISIBLE, main.iv_point.getVisibility());
        AboutActivity a = start(AboutActivity.class, new Intent());
        assertEquals("虚拟来电", a.tvAppName.getText().toString());
        assertEquals(View.VISIBLE, a.iv_point.getVisibility());

        // the sixth quick tap reveals the version
        for (int i = 0; i < 5; i++) a.cl_about.performClick();
        // Five taps are not enough; only the sixth shows the version.
        assertEquals(View.INVISIBLE, a.tvVersion.getVisibility());
        a.cl_about.performClick();
        assertEquals(View.VISIBLE, a.tvVersion.getVisibility());
        assertTrue(a.tvVersion.getText().toString().startsWith(app.getString(R.string.app_1)));

        click(a, R.id.tvUpdate);
        // The update entry only shows toast_1.
        assertEquals(app.getString(R.string.toast_1), toast());

        click(a, R.id.tvAgreement);
        Intent agreement = next(a);
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(BFYMethod.AGREEMENT_URL, agreement.getDataString());

        // Opening the privacy link stores the version "2" as seen and hides the dot on About, on
        // MainActivity and on a fresh About.
        click(a, R.id.tvPrivacy);
        assertEquals(BFYMethod.PRIVACY_URL, next(a).getDataString());
        assertEquals(View.GONE, a.iv_point.getVisibility());
        assertEquals(View.GONE, main.iv_point.getVisibility()); // RewardEvent(10)
        assertEquals("2", PreferenceUtil.getString("HomeFragment_point", "0"));
        assertEquals(View.GONE, start(AboutActivity.class, new Intent()).iv_point.getVisibility());

        click(a, R.id.tvPrecautions);
        assertEquals(PrecautionsActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.tvCall);
        assertEquals(CallUsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void webPageShowsAskedPageWithProgress() {
        String[] titles = {"用户协议", "隐私政策"};
        String[] urls = {BFYMethod.AGREEMENT_URL, BFYMethod.PRIVACY_URL};
        // page 1 is the agreement and page 2 the privacy policy; titles and urls are indexed by
        // page - 1.
        for (int page = 1; page <= 2; page++) {
            NetWebActivity a = start(NetWebActivity.class, new Intent(app, NetWebActivity.class).putExtra("pageValue", page));
            assertEquals(titles[page - 1], a.tvPageTitle.getText().toString());
            // The WebView is created at runtime as lnWeb's first child.
            WebView web = (WebView) a.lnWeb.getChildAt(0);
            assertEquals(urls[page - 1], shadowOf(web).getLastLoadedUrl());
            // the engine reports progress
            shadowOf(web).getWebViewClient().onPageStarted(web, urls[page - 1], null);
            // The bar shows when loading starts, follows the reported progress and is gone once
            // the page finishes.
            assertEquals(View.VISIBLE, a.progressBar.getVisibility());
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
            assertEquals(60, a.progressBar.getProgress());
            shadowOf(web).getWebViewClient().onPageFinished(web, urls[page - 1]);
            assertEquals(View.GONE, a.progressBar.getVisibility());
        }
    }
}
