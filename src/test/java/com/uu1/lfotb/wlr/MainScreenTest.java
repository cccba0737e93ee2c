/*
 * Robolectric tests drive MainActivity through its tab switch, the PRO purchase dialog, the
 * no-limit dialog, the new-pack reward popups, the permission popups and the double-back exit.
 * They check views, stored preferences and the RewardEvent codes that get posted. ShadowDialog
 * records every dialog ever shown, so the helpers pick the newest still-showing dialog that holds
 * a given view id. closeAd dismisses the placeholder ad that several flows show before or after a
 * reward. Each test starts past first run with the guide marked seen, so MainActivity opens
 * straight onto its main screen.
 */
package com.uu1.lfotb.wlr;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.reward.dialog.PermissionCallback;
import app.reward.dialog.RewardDialogs;
import app.reward.dialog.RewardEvent;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ms.banner.Banner;
import com.uu1.lfotb.wlr.fragment.VirtualCallFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 19-22, 24: MainActivity's tabs, PRO and no-limit dialogs, reward and permission popups, double back. */
public class MainScreenTest extends AppCase {

    @Before
    public void pastFirstRunNoGuide() throws Exception {
        pastFirstRun();
        // pastFirstRun comes from AppCase; marking the guide seen as well keeps it from covering
        // the main screen in every test.
        prefs.put("hasShowGuide", true);
    }

    /** The latest showing dialog holding a view with this id, or null. */
    static Dialog shown(int id) {
        // getShownDialogs keeps dialogs in show order and still lists dismissed ones, so walking
        // backwards returns the most recent match when an id appears in several dialogs.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            // The isShowing check skips dismissed dialogs that still hold the id, which lets tests
            // assert null once a dialog has closed.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    static void click(int id) {
        // When no showing dialog holds the id, shown returns null and this line throws
        // NullPointerException, so a missing dialog fails the test at the click.
        shown(id).findViewById(id).performClick();
    }

    /** Closes the showing placeholder ad (its "关闭" button); false when none shows. */
    static boolean closeAd() {
        // Unlike shown, this scans oldest first and clicks the first match; returning true only
        // after a click lets tests assert that an ad really appeared.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches views whose text contains the label, ignoring case.
            d.getWindow().getDecorView().findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                found.get(0).performClick();
                return true;
            }
        }
        return false;
    }

    MainActivity main() {
        return start(MainActivity.class, new Intent());
    }

    /**
     * Collects RewardEvent codes in posting order; POSTING delivers on the posting thread, so a
     * code is recorded as soon as post returns, with no looper idling needed.
     */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void on(RewardEvent e) {
            codes.add(e.getCode());
        }
    }

    @Test
    public void tabsSwapPhoneAndWeChatPages() {
        // VIP keeps the ads and reward popups away, so only the tabs act; the first tab is page 1
        // and the second is page 2, and the selected tab gets full alpha and larger text while the
        // other drops to 0.4.
        prefs.put("isVip", true);
        MainActivity a = main();
        assertEquals(1, page(a).pageValue);
        a.tvWeChatCall.performClick();
        // Runs the pending main-looper work so the fragment transaction commits before page reads
        // the container.
        idle(0);
        assertEquals(2, page(a).pageValue);
        assertSame(a.wechatCallFragment, page(a));
        assertEquals(1f, a.tvWeChatCall.getAlpha(), 0);
        assertEquals(0.4f, a.tvPhoneCall.getAlpha(), 0);
        assertTrue(a.tvWeChatCall.getTextSize() > a.tvPhoneCall.getTextSize());
        a.tvPhoneCall.performClick();
        idle(0);
        assertSame(a.phoneCallFragment, page(a));
        assertEquals(1, page(a).pageValue);
        assertEquals(0.4f, a.tvWeChatCall.getAlpha(), 0);
        assertEquals(a.getColor(R.color.color_30), a.tvPhoneCall.getCurrentTextColor());
    }

    /**
     * Reads the fragment currently in flAddFragment and fails the test unless it is added; the
     * cast throws ClassCastException if another fragment type sits there.
     */
    static VirtualCallFragment page(MainActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.flAddFragment);
        assertTrue(f.isAdded());
        return (VirtualCallFragment) f;
    }

    @Test
    public void proDialogShowsCardsPricesLinksAndBillingStaysUnpaid() {
        // Marking the new-pack dialog as already shown suppresses the reward popup, so only the
        // launch ad has to be closed before the PRO entry is tapped.
        PreferenceUtil.put("dialog_new_pack", true);
        MainActivity a = main();
        idle(200);
        // The launch ad must appear within 200 ms of idling; closing it uncovers ivOpenPro.
        assertTrue(closeAd());
        assertEquals(View.VISIBLE, a.ivOpenPro.getVisibility());
        a.ivOpenPro.performClick();
        idle(100);
        Dialog pro = shown(R.id.tv_bottom_price);
        Banner banner = pro.findViewById(R.id.mz_banner_pro);
        assertEquals(4, banner.adapter.getCount());
        assertEquals("无限次来电", ((TextView) banner.pages.get(0).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("定时来电", ((TextView) banner.pages.get(3).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("¥9.9永久", ((TextView) pro.findViewById(R.id.tv_price)).getText().toString());
        TextView original = pro.findViewById(R.id.tv_price_init);
        assertEquals("¥40元", original.getText().toString());
        // Masking the paint flags confirms the original price is drawn struck through.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        pro.findViewById(R.id.tv_agreement).performClick();
        // pageValue 1 asks NetWebActivity for the agreement page and 2 for the privacy page, the
        // same mapping PagesTest checks.
        Intent web = next(a);
        assertEquals(NetWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("pageValue", 0));
        pro.findViewById(R.id.tv_privacy).performClick();
        assertEquals(2, next(a).getIntExtra("pageValue", 0));

        // With billing unpaid, the buy tap leaves isVip false, keeps the dialog open and shows no
        // success dialog holding tv_experience.
        pro.findViewById(R.id.tv_bottom_price).performClick();
        idle(0);
        assertFalse(prefs.getBoolean("isVip", false));
        assertTrue(pro.isShowing());
        assertNull(shown(R.id.tv_experience));
        // Restore with nothing paid only closes the dialog; VIP stays off and the PRO entry stays
        // visible.
        pro.findViewById(R.id.tvRestore).performClick();
        idle(0);
        assertFalse(pro.isShowing());
        assertFalse(prefs.getBoolean("isVip", false));
        assertEquals(View.VISIBLE, a.ivOpenPro.getVisibility());
    }

    /** Price rule: an original price equal to the price hides the struck-through one; paid buy makes VIP. */
    @Test
    public void proPricesEqualHideOriginalAndPaidBuyMakesVip() {
        // Both prices at 19.9 switch the price text to the plain form and hide the original-price
        // view, unlike the defaults in the previous test, where the two prices differ.
        BFYConfig.settings.setProperty("money", "19.9");
        BFYConfig.settings.setProperty("original_price", "19.9");
        // VIP only keeps launch free of popups and ads; it is cleared before the buy so that the
        // purchase itself must set it again.
        prefs.put("isVip", true);
        MainActivity a = main();
        a.ivOpenPro.performClick();
        idle(0);
        Dialog pro = shown(R.id.tv_bottom_price);
        assertEquals("¥19.9元", ((TextView) pro.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, pro.findViewById(R.id.tv_price_init).getVisibility());
        prefs.put("isVip", false);
        f.b.a.b.p0.setPaid(true);
        // The buy now stores isVip without idling, opens the dialog holding tv_experience and
        // hides the PRO entry.
        pro.findViewById(R.id.tv_bottom_price).performClick();
        assertTrue(prefs.getBoolean("isVip", false));
        assertNotNull(shown(R.id.tv_experience));
        assertEquals(View.GONE, a.ivOpenPro.getVisibility());
    }

    @Test
    public void noLimitDialogBuyOneYuanAndWatchAd() {
        // The isShowRecharge extra opens the no-limit dialog at launch, and in that case no reward
        // popup appears.
        MainActivity a = start(MainActivity.class, new Intent().putExtra("isShowRecharge", true));
        idle(100);
        assertTrue(closeAd());
        assertNull(shown(R.id.tvReward));
        // The one-yuan buy closes the no-limit dialog and grants no chance, leaving chance_count
        // at 0.
        click(R.id.tv_one_yuan_buy);
        assertNull(shown(R.id.tv_one_yuan_buy));
        assertNull(shown(R.id.tv_buy));
        assertEquals(0, prefs.getInt("chance_count", 0));

        a.showNoLimitDialog();
        // tv_buy swaps the no-limit dialog for the PRO dialog.
        click(R.id.tv_buy);
        assertNull(shown(R.id.rl_watch_ad));
        assertNotNull(shown(R.id.tv_bottom_price));
        a.proDialog.a();

        a.showNoLimitDialog();
        // Watching the ad closes the dialog and counts the watch at once, but the chance comes
        // only after the ad closes: then chance_count is 1 and a dialog with tv_buy and iv_close
        // but no watch row opens.
        click(R.id.rl_watch_ad);
        assertNull(shown(R.id.rl_watch_ad));
        assertEquals(1, prefs.getInt("watch_ad_count", 0));
        assertTrue(closeAd());
        idle(0);
        Dialog after = shown(R.id.tv_buy);
        assertNotNull(after.findViewById(R.id.iv_close));
        assertNull(after.findViewById(R.id.rl_watch_ad));
        assertEquals(1, prefs.getInt("chance_count", 0));
        after.findViewById(R.id.tv_buy).performClick();
        assertFalse(after.isShowing());
        assertNotNull(shown(R.id.tv_bottom_price));
        idle(6_000); // the ad showed: its fallback toasts no failure
        assertFalse(showedToast(app.getString(R.string.load_ad_fail_reward)));
    }

    @Test
    public void newPackPopupOnceAndRewardAddsThreeChances() {
        // The subscriber is registered before launch so the reward's event is caught.
        Events events = new Events();
        EventBus.getDefault().register(events);
        main();
        idle(100);
        // Closes whatever ad showed at launch; its result is not checked here.
        closeAd();
        click(R.id.tvReward);
        assertTrue(closeAd());
        idle(100);
        // Closing the reward ad grants 3 chances, stores the new-pack flag and posts code 9
        // exactly once.
        assertEquals(3, prefs.getInt("chance_count", 0));
        assertFalse(showedToast("加载失败，请重试")); // the fallback waits for the ad
        assertTrue(PreferenceUtil.getBoolean("dialog_new_pack", false));
        assertEquals(List.of(9), events.codes);
        assertNull(shown(R.id.tvReward));
        // A second launch sees the stored flag and shows no reward popup.
        main();
        idle(100);
        assertNull(shown(R.id.tvReward));
    }

    @Test
    public void alternatePopupRewardsTheSame() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Starting from 2 proves the grant adds rather than sets: 2 + 3 = 5.
        prefs.put("chance_count", 2);
        main();
        idle(100);
        closeAd();
        // fl_center_open dismisses the reward popup and leads to a confirm dialog holding ivSure,
        // whose ad pays the same reward.
        click(R.id.fl_center_open);
        assertNull(shown(R.id.tvReward));
        click(R.id.ivSure);
        assertTrue(closeAd());
        idle(100);
        assertEquals(5, prefs.getInt("chance_count", 0));
        assertTrue(PreferenceUtil.getBoolean("dialog_new_pack", false));
        assertEquals(List.of(9), events.codes);
        assertNull(shown(R.id.ivSure));
    }

    /** Rule e_2.b(): VIP, ads off or review skip the popups and hide iv_open_pro. */
    @Test
    public void noPopupsWhenVipAdsOffOrInReview() {
        // Each case is a property key and value; vip sets the preference instead, and none keeps
        // the defaults and expects two dialogs, the ad and the reward popup.
        String[][] cases = {{"vip", ""}, {"showAd", "false"}, {"review", "true"}, {"none", ""}};
        for (String[] c : cases) {
            // All cases run in one test, so both stores and both properties are reset to stop one
            // case leaking into the next.
            PreferenceUtil.prefs().edit().clear().commit();
            prefs.clear(true);
            pastFirstRun();
            prefs.put("hasShowGuide", true);
            BFYConfig.settings.setProperty("showAd", "true");
            BFYConfig.settings.setProperty("review", "false");
            if (c[0].equals("vip")) prefs.put("isVip", true);
            else if (!c[0].equals("none")) BFYConfig.settings.setProperty(c[0], c[1]);
            // ShadowDialog's list keeps dialogs from earlier cases, so only the growth since this
            // launch is counted.
            int before = ShadowDialog.getShownDialogs().size();
            MainActivity a = main();
            idle(200);
            boolean open = c[0].equals("none");
            assertEquals(c[0], open ? 2 : 0, ShadowDialog.getShownDialogs().size() - before);
            assertEquals(c[0], open, shown(R.id.tvReward) != null);
            assertEquals(c[0], open ? View.VISIBLE : View.GONE, a.ivOpenPro.getVisibility());
            // Dismissing this case's ad and popup keeps later shown lookups from matching them.
            closeAd();
            if (open) click(R.id.fl_center_open);
        }
    }

    @Test
    public void permissionDialogTextPerTypeAnswerRememberedThenToast() {
        prefs.put("isVip", true);
        MainActivity a = main();
        // types, texts and toasts are parallel arrays indexed by i.
        int[] types = {2, 3, 4, 7, 8};
        String[] texts = {"联系人权限：用于设置真实联系人姓名", "存储权限：用于设置本地头像资源", "相机权限：用于拍摄照片！",
                "存储权限：获取选择本地图片资源！", "相机权限：用于拍摄照片！"};
        String[] toasts = {"通讯录", "存储", "相机", "存储", "相机"};
        for (int i = 0; i < types.length; i++) {
            List<String> said = new ArrayList<>();
            PermissionCallback cb = new PermissionCallback() {
                public void onConfirm() { said.add("confirm"); }
                public void onCancel() { said.add("cancel"); }
            };
            RewardDialogs.showPermissionDialog(a, types[i], cb);
            Dialog d = shown(R.id.tvContent);
            assertEquals(texts[i], ((TextView) d.findViewById(R.id.tvContent)).getText().toString());
            BaseActivity.lastClickTime = 0; // the fast-click guard runs on wall-clock time
            // Even indices confirm and odd ones cancel, so both callback paths run.
            boolean confirm = i % 2 == 0;
            d.findViewById(confirm ? R.id.ivSure : R.id.ivCancel).performClick();
            assertFalse(d.isShowing());
            assertEquals(List.of(confirm ? "confirm" : "cancel"), said);
            // The answer is remembered per type: a second request shows no dialog, only a toast
            // naming the permission, and the callback is not called again, so said keeps one
            // entry.
            RewardDialogs.showPermissionDialog(a, types[i], cb);
            assertNull(shown(R.id.tvContent));
            assertEquals("请到系统设置中开启" + toasts[i] + "权限！", toast());
            assertEquals(1, said.size());
        }
    }

    @Test
    public void doubleBackWithinOneSecondLeaves() {
        // The first press only toasts; moving lastBackTime back makes the second press count as a
        // first press again, and the immediate third one finishes.
        prefs.put("isVip", true);
        MainActivity a = main();
        a.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(a.isFinishing());
        a.lastBackTime -= 1100; // the app reads wall-clock time: stands for a pause over 1 s
        // Clearing the toasts makes toast() report the second press, not the first.
        ShadowToast.reset();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("再按一次退出", toast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
