/*
 * Drives MainActivity's call lists under Robolectric. Tests seed CallTask rows into the default
 * Realm with add, open the main screen with the VIP and guide preferences set, then act on
 * RecyclerView cards through item and click. They read the outcome three ways: the fragment's
 * in-memory tasks (shown), the reloaded store (stored) and the intents MainActivity starts (next).
 * The fields main, list and time carry state between helpers within one test, so open must run
 * before item, click, shown or addThroughFooter, and add must run before open for seeded rows to
 * be listed. Preferences such as chance_count and call_time are changed between taps to steer what
 * a tap does.
 */
package com.uu1.lfotb.wlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.call.main.core.util.CallDataHelper;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.fragment.VirtualCallFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The call list of VirtualCallFragment in MainActivity: jobs 4, 8, 9, 10, 11, 14 and 23. */
public class CallListTest extends AppCase {
    /**
     * Next createTime for add. It starts at 1000 and grows by one per task, so seeded tasks keep
     * insertion order and none has a createTime below 1000.
     */
    long time = 1000;
    MainActivity main;
    VirtualCallFragment list;

    /**
     * Creates one CallTask in its own transaction. The number is "1380000" plus the already
     * incremented time, so the first call stores createTime 1000 with number 13800001001. Type 2
     * tasks get preset avatar 1, all others -1. The returned object is managed by the default
     * Realm.
     */
    CallTask add(int type, String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        CallTask t = realm.createObject(CallTask.class);
        t.realmSet$createTime(time++);
        t.realmSet$callType(type);
        t.realmSet$name(name);
        t.realmSet$number("1380000" + time);
        t.realmSet$customAvatar(type == 2 ? 1 : -1);
        realm.commitTransaction();
        return t;
    }

    /** Past the first run with the guide seen; vip decides whether chances count. */
    void open(boolean vip) {
        pastFirstRun();
        prefs.put("hasShowGuide", true);
        prefs.put("isVip", vip);
        main = start(MainActivity.class, new Intent());
        // Starts as the phone-call fragment; tests that switch to the WeChatActivity tab reassign
        // it.
        list = main.phoneCallFragment;
        idle(200); // past the new-pack popup and ad a non-VIP start shows
    }

    /** Scrolls the list to the item and returns its view. */
    View item(int pos) {
        // Scrolling and idling first lets the RecyclerView lay out the row;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // itemView would then throw.
        list.rvContent.scrollToPosition(pos);
        idle(50);
        RecyclerView.ViewHolder h = list.rvContent.findViewHolderForAdapterPosition(pos);
        return h.itemView;
    }

    /**
     * Taps the child with the given id inside the card at pos, then idles so posted work and
     * started activities settle before the assertions.
     */
    void click(int pos, int id) {
        item(pos).findViewById(id).performClick();
        idle(50);
    }

    /** Names stored for the type, after reloading the store from its file as a restart does. */
    List<String> stored(int type) {
        Realm.init(app);
        List<String> names = new ArrayList<>();
        // Collects only tasks whose callType equals type, in the order the query returns them.
        for (CallTask t : Realm.getDefaultInstance().where(CallTask.class).equalTo("callType", type).findAll()) names.add(t.realmGet$name());
        return names;
    }

    List<String> shown() {
        List<String> names = new ArrayList<>();
        // Reads the fragment's current tasks list rather than the store.
        for (CallTask t : list.tasks) names.add(t.realmGet$name());
        return names;
    }

    CallTask task(Intent intent) {
        // The call list hands the task to the call screens under the callTask extra.
        return intent.getParcelableExtra("callTask");
    }

    String text(int id) {
        return app.getString(id);
    }

    /** Saves a phone caller through the footer's CreateCallActivity. */
    void addThroughFooter(String name, String number) {
        // The add footer sits just after the last card, at adapter position tasks.size().
        click(list.tasks.size(), R.id.fl_add_call);
        Intent intent = next(main);
        // pageValue 1 marks the phone form; a missing extra would read as the default 0 and fail
        // this check.
        assertEquals(1, intent.getIntExtra("pageValue", 0));
        CreateCallActivity create = start(CreateCallActivity.class, intent);
        create.etName.setText(name);
        create.etPhoneNumber.setText(number);
        create.tvSave.performClick();
        idle(50);
    }

    @Test
    public void emptyTypeGetsDefaultTaskAndAddingStopsAtThree() {
        open(true);
        // With no phone tasks stored, the list creates one random default task; an item count of 2
        // is that task plus the footer.
        assertEquals(Arrays.asList(text(R.string.string_default_phone_name)), shown());
        assertTrue(list.tasks.get(0).realmGet$isRandom());
        assertEquals(2, list.adapter.getItemCount());

        addThroughFooter("张三", "13800000001");
        addThroughFooter("李四", "13800000002");
        // Three tasks in all, the default plus two added, which is the limit.
        assertEquals(Arrays.asList("随机来电", "张三", "李四"), shown());
        View footer = item(3);
        // At the limit the footer is dimmed to alpha 0.4 and its label becomes the max message;
        // tapping it only toasts and starts nothing.
        assertEquals(0.4f, footer.findViewById(R.id.fl_add_call).getAlpha(), 0.01);
        assertEquals(text(R.string.custom_call_max), ((TextView) footer.findViewById(R.id.tv_custom_call)).getText().toString());
        click(3, R.id.fl_add_call);
        assertEquals(text(R.string.custom_call_max), toast());
        assertNull(next(main));
        // Reloading the store shows the three phone tasks were persisted, not merely held in the
        // list.
        assertEquals(Arrays.asList("随机来电", "张三", "李四"), stored(1));

        // The WeChat page gets its own default task.
        main.findViewById(R.id.tv_wechat_call).performClick();
        idle(50);
        // Opening the WeChatActivity tab creates a second, type 2 default task, while the three
        // type 1 tasks stay as they were.
        assertEquals(1, main.wechatCallFragment.tasks.size());
        assertTrue(main.wechatCallFragment.tasks.get(0).realmGet$isRandom());
        assertEquals(1, stored(2).size());
        assertEquals(3, stored(1).size());
    }

    @Test
    public void modifyFromCardMenuSavesTaskAndScrollsBackToIt() {
        add(1, "张三");
        add(1, "李四");
        add(1, "王五");
        open(true);
        // Opens the menu of the first card through its editor icon.
        click(0, R.id.iv_editor);
        list.optionsDialog.c(R.id.tvModify).performClick();
        assertFalse(list.optionsDialog.b());
        Intent intent = next(main);
        assertEquals(CreateCallActivity.class.getName(), intent.getComponent().getClassName());
        // cardPosition tells the list which card to bring back into view after the edit is saved.
        assertEquals(0, intent.getIntExtra("cardPosition", -1));

        // Moves the list to the footer, away from the edited card, so the later findViewByPosition
        // check shows that the list scrolled back.
        item(3);
        CreateCallActivity edit = start(CreateCallActivity.class, intent);
        assertEquals("张三", edit.etName.getText().toString());
        edit.etName.setText("赵六");
        edit.tvSave.performClick();
        idle(50);
        assertEquals(text(R.string.func_edit_success), toast());
        assertTrue(edit.isFinishing());
        // The edit renames the task in place: order is kept and no task is added.
        assertEquals(Arrays.asList("赵六", "李四", "王五"), shown());
        assertNotNull("scrolled back to the edited card", list.layoutManager.findViewByPosition(0));
        assertEquals(Arrays.asList("赵六", "李四", "王五"), stored(1));
    }

    @Test
    public void deleteFromCardMenuRemovesTaskAndReenablesAdding() {
        add(1, "张三");
        add(1, "李四");
        add(1, "王五");
        open(true);
        click(1, R.id.iv_editor);
        list.optionsDialog.c(R.id.tvDelete).performClick();
        // Deleting goes through a second, confirmation dialog, and only its confirm button removes
        // the task.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle(50);
        assertFalse(list.optionsDialog.b());
        assertEquals(Arrays.asList("张三", "王五"), shown());
        // Two tasks plus the footer. Below the limit the footer returns to full alpha and starts
        // CreateCallActivity again.
        assertEquals(3, list.adapter.getItemCount());
        assertEquals(1f, item(2).findViewById(R.id.fl_add_call).getAlpha(), 0.01);
        click(2, R.id.fl_add_call);
        assertEquals(CreateCallActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals(Arrays.asList("张三", "王五"), stored(1));
    }

    @Test
    public void callNowSpendsAChanceOrOffersMore() {
        add(1, "张三");
        add(1, "李四");
        add(2, "小美");
        open(false);
        // Non-VIP, so every call costs a chance; with zero chances the tap leads to the no-limit
        // dialog and no call screen.
        prefs.put("chance_count", 0);
        click(1, R.id.lnCallNow);
        assertTrue(main.noLimitDialog.b());
        assertNull(next(main));
        main.noLimitDialog.a();

        // With 2 chances, calling the second card starts PhoneActivity with that card's task and
        // leaves 1 chance.
        prefs.put("chance_count", 2);
        click(1, R.id.lnCallNow);
        Intent call = next(main);
        assertEquals(PhoneActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("李四", task(call).realmGet$name());
        assertEquals(1, prefs.getInt("chance_count", 0));

        // A long press rings at once even with a delay set, and places one call only.
        prefs.put("call_time", 3);
        main.findViewById(R.id.tv_wechat_call).performClick();
        idle(50);
        list = main.wechatCallFragment;
        // The long press on the only type 2 card starts WeChatActivity at once despite call_time
        // 3. It spends the last chance (1 to 0) and arms no countdown, and the final null shows
        // that no second launch follows.
        item(0).findViewById(R.id.lnCallNow).performLongClick();
        idle(50);
        call = next(main);
        assertEquals(WeChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("小美", task(call).realmGet$name());
        assertEquals(0, prefs.getInt("chance_count", 0));
        assertFalse(main.isTimerRunning());
        assertNull(next(main));
    }

    @Test
    public void delayedCallCountsDownBehindBlackScreen() {
        add(1, "张三");
        add(1, "李四");
        open(true);
        // call_time 3 sets a 3 s delay: the tap starts the countdown and shows BlackEmptyActivity
        // in place of the call screen.
        prefs.put("call_time", 3);
        click(1, R.id.lnCallNow);
        assertTrue(main.isTimerRunning());
        assertEquals(BlackEmptyActivity.class.getName(), next(main).getComponent().getClassName());
        // A tap during the countdown only toasts. It neither replaces the pending task nor starts
        // anything.
        click(0, R.id.lnCallNow);
        assertEquals(text(R.string.call_incoming), toast());
        // Time since the first tap: 50 + 50 + 2700 = 2800 ms, still short of 3 s, so nothing has
        // started; 200 ms more reaches 3000 ms and the call starts.
        idle(2700);
        assertNull(next(main));
        idle(200);
        Intent call = next(main);
        assertEquals(PhoneActivity.class.getName(), call.getComponent().getClassName());
        // The call carries the first tapped card, not the one tapped during the countdown.
        assertEquals("李四", task(call).realmGet$name());
        assertFalse(main.isTimerRunning());

        BlackEmptyActivity black = start(BlackEmptyActivity.class, new Intent());
        // One tap on exit leaves the black screen open; only a second tap finishes it.
        black.findViewById(R.id.tvExit).performClick();
        idle(100); // butterknife takes one tap per frame
        assertFalse(black.isFinishing());
        black.findViewById(R.id.tvExit).performClick();
        idle(100);
        assertTrue(black.isFinishing());
    }

    /** Confirms the card's shortcut dialog with the name; returns the dialog. */
    Dialog shortcut(int pos, String name) {
        click(pos, R.id.lnCreateShortcuts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etShortcutName)).setText(name);
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle(50);
        return dialog;
    }

    @Test
    public void shortcutPinsCallIntentAndSpendsAChance() {
        add(1, "张三");
        add(1, "李四");
        open(false);
        prefs.put("chance_count", 1);
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        // A blank name is refused. A toast appears, the dialog stays open, nothing is pinned and
        // no chance is spent.
        Dialog dialog = shortcut(0, "  ");
        assertEquals(text(R.string.string_shortcut_name), toast());
        assertTrue(dialog.isShowing());
        assertEquals(0, manager.getPinnedShortcuts().size());

        // A valid name closes the dialog and spends the only chance, 1 to 0.
        assertFalse(shortcut(0, "妈妈").isShowing());
        assertEquals(0, prefs.getInt("chance_count", 0));
        // With no chance left the second shortcut is still pinned, but it points to MainActivity
        // with isShowRecharge set in place of a call screen.
        shortcut(1, "爸爸");
        List<ShortcutInfo> pinned = manager.getPinnedShortcuts();
        assertEquals(2, pinned.size());
        // Pinned shortcuts are matched by id, the name typed in the dialog, because the test does
        // not rely on their order.
        Intent mom = pinned.get(0).getId().equals("妈妈") ? pinned.get(0).getIntent() : pinned.get(1).getIntent();
        Intent dad = pinned.get(0).getId().equals("爸爸") ? pinned.get(0).getIntent() : pinned.get(1).getIntent();
        assertEquals(PhoneActivity.class.getName(), mom.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), dad.getComponent().getClassName());
        assertTrue(dad.getBooleanExtra("isShowRecharge", false));

        // Launching rings the stored task, or a random caller when none has that createTime.
        prefs.put("chance_count", 2);
        // Launching the call shortcut spends a chance, 2 to 1, and loads the task stored for the
        // first card.
        assertEquals("张三", start(PhoneActivity.class, mom).callTask.realmGet$name());
        // Points the same intent at WeChatActivity with createTime 5. Tasks seeded here start at
        // 1000, so none matches, a random nickname is used and the second chance is spent.
        mom.setClass(app, WeChatActivity.class).putExtra("callTask_createTime", 5L);
        String name = start(WeChatActivity.class, mom).callTask.realmGet$name();
        assertTrue(name, Arrays.asList(CallDataHelper.NICKNAMES).contains(name));
        assertEquals(0, prefs.getInt("chance_count", 0));
    }

    @Test
    public void firstRunGuideShowsThreeStepsThenRemembers() {
        pastFirstRun();
        prefs.put("isVip", true);
        // hasShowGuide is left unset, so the first guide step appears within 500 ms of
        // MainActivity opening.
        main = start(MainActivity.class, new Intent());
        idle(500);
        Dialog card = ShadowDialog.getLatestDialog();
        assertNotNull(card.findViewById(R.id.llScheduled));
        card.findViewById(R.id.tvNext).performClick();
        idle(500);
        Dialog add = ShadowDialog.getLatestDialog();
        assertNotNull(add.findViewById(R.id.ivGuide));
        add.findViewById(R.id.tvNext).performClick();
        idle(50);
        Dialog guide = ShadowDialog.getLatestDialog();
        // The third step is showing, but the flag is written only by the OK tap.
        assertFalse(prefs.getBoolean("hasShowGuide", false));
        guide.findViewById(R.id.tvOK).performClick();
        assertFalse(guide.isShowing());
        assertTrue(prefs.getBoolean("hasShowGuide", false));
    }
}
