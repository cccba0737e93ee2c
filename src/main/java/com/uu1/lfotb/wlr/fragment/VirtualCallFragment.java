/*
 * Shows one kind of fake incoming call, chosen by pageValue as the callType, as a horizontal
 * snapping carousel of CallTask cards read from Realm, and lets the user add, edit, delete, start
 * and pin those calls. loadTasks queries Realm, creates a default task when there is none, copies
 * the results into the detached tasks list that CallPhoneAdapter shows, and runs again from
 * initViews and on every UpdateCallTaskEvent. Card actions come back through the
 * OnCallActionListener methods, and starting a call or pinning a shortcut can spend a chance_count
 * credit kept in SPUtils when isVip is not set. In the shortcut dialog the avatar can be replaced
 * from the camera or the gallery: results 130 and 131 both lead to cropAvatar, and its 132 result
 * fills avatarPath for createShortcut. A first-run guide chains three overlays until hasShowGuide
 * is stored.
 */
package com.uu1.lfotb.wlr.fragment;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.leochuan.ScaleLayoutManager;
import com.shehuan.niv.NiceImageView;
import com.uu1.lfotb.wlr.BaseActivity;
import com.uu1.lfotb.wlr.CreateCallActivity;
import com.uu1.lfotb.wlr.MainActivity;
import com.uu1.lfotb.wlr.PhoneActivity;
import com.uu1.lfotb.wlr.R;
import com.uu1.lfotb.wlr.WeChatActivity;
import com.uu1.lfotb.wlr.adapter.CallPhoneAdapter;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.bean.UpdateCallTaskEvent;

import app.call.main.core.util.CallDataHelper;
import app.reward.ui.AlbumPermissionCallback;
import app.reward.ui.BaseFragment;
import app.reward.ui.CameraPermissionCallback;
import app.reward.dialog.RewardDialogs;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import m.a.a.f_2;
import m.a.a.g_2;
import m.a.a.j_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives card actions from the CallPhoneAdapter it builds in loadTasks, passing itself as the
 * listener.
 */
public class VirtualCallFragment extends BaseFragment implements CallPhoneAdapter.OnCallActionListener {  //虚拟来电

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;

    /**
     * Also used as the callType filter and value: 1 selects PhoneActivity and main_color_2, and
     * any other value selects WeChatActivity and main_color_3.
     */
    public int pageValue;  //页码
    public Realm realm;
    /**
     * Holds the Realm results, which deletes go through by index, while tasks is the detached copy
     * taken by copyFromRealm in the same createTime order. Because of that shared order, one index
     * names the same card in both lists.
     */
    public RealmResults<CallTask> callTasks;
    public List<CallTask> tasks;
    /**
     * Keys used here: hasShowGuide, isShowShortcutTip, isVip, chance_count, isShowCallTimeTip and
     * call_time.
     */
    public SPUtils prefs = SPUtils.getInstance();
    public ScaleLayoutManager layoutManager;
    public CallPhoneAdapter adapter;
    /**
     * Kept so that the delete confirmation in showDeleteDialog can reach the menu that opened it.
     */
    public g_2 optionsDialog;

    /**
     * Both views are taken from the shortcut dialog in onShortcutClick, so the crop result 132 can
     * only update them after that dialog has been opened.
     */
    public NiceImageView avatarView;
    public TextView nameView;
    /**
     * Set by the tvAlbum handler only when storage permission is missing, so the permission result
     * can reach that popup later.
     */
    public g_2 photoDialog;

    /**
     * cameraUri is where ACTION_IMAGE_CAPTURE writes its photo, cropUri is where the crop writes
     * its output, and avatarPath is the file behind cropUri once a crop succeeds. createShortcut
     * prefers avatarPath over the task's own avatar.
     */
    public Uri cameraUri;
    public Uri cropUri;
    public String avatarPath;

    /**
     * These static helpers let the anonymous guide callbacks call the next guide step through
     * VirtualCallFragment.this.
     */
    public static void runAddButtonGuide(VirtualCallFragment fragment) {
        fragment.showAddButtonGuide();
    }

    public static void runMainGuide(VirtualCallFragment fragment) {
        fragment.showMainGuide();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments pageValue stays 0, which selects the non-1 call type everywhere.
            pageValue = getArguments().getInt("pageValue", 0); //取出传入的参数
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with EventBus.getDefault().register(this) in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载任务列表
     */
    public final void loadTasks() {
        // Each call replaces callTasks, tasks and the adapter, so indexes held from an earlier
        // load stop matching.
        RealmQuery<CallTask> query = realm.where(CallTask.class);
        query.sort("createTime", Sort.ASCENDING); //按照创建时间升序排列
        query.equalTo("callType", pageValue);
        callTasks = query.findAll(); //返回查询任务
        if (callTasks.size() == 0) { //没有任务时创建一个默认任务
            // The default task is committed before copyFromRealm, so the detached list can include
            // it and the carousel is never left empty.
            addDefaultTask();
        }
        tasks = realm.copyFromRealm(callTasks); //从realm中复制任务列表

        adapter = new CallPhoneAdapter(pageValue, tasks, this);
        rvContent.setAdapter(adapter);
        // Adding is disabled from three tasks upward: with 2 tasks the flag is false, and with 3
        // it is true. Position tasks.size(), one past the last task, is then notified.
        adapter.setAddCallDisabled(callTasks.size() >= 3);
        adapter.notifyItemChanged(tasks.size());

        //显示引导
        if (!prefs.getBoolean("hasShowGuide", false) && isAdded()) {
            // Waits 300 ms after setAdapter so the cards are laid out before the guide measures
            // them. The check repeats on every load until showMainGuide stores hasShowGuide.
            new Handler().postDelayed(this::showSecondCardGuide, 300);
        }
    }

    /**
     * 创建当前类型的默认任务
     */
    public final void addDefaultTask() {
        realm.beginTransaction();

        CallTask defaultTask = realm.createObject(CallTask.class);
        // createTime sorts the list and is also the value that shortcuts pass as
        // callTask_createTime. customAvatar -1 sends onShortcutClick and createShortcut to the
        // random-avatar branch.
        defaultTask.realmSet$createTime(System.currentTimeMillis());
        defaultTask.realmSet$callType(pageValue);
        defaultTask.realmSet$name(getString(R.string.string_default_phone_name));
        defaultTask.realmSet$isRandom(true);//随机头像
        defaultTask.realmSet$customAvatar(-1);

        realm.commitTransaction();
    }

    /**
     * 显示第二个卡片的引导
     */
    public final void showSecondCardGuide() {
        // Scrolls to the end and measures the card at position 1 after 100 ms. If that card has no
        // view yet, the guide sequence stops without storing hasShowGuide.
        rvContent.scrollToPosition(tasks.size());

        rvContent.postDelayed(() -> {
            View view = layoutManager.findViewByPosition(1);
            if (view == null) return;
            LinearLayout llScheduled = view.findViewById(R.id.llScheduled);
            int[] location = new int[2];
            // Screen coordinates are used because the guide layout is sized against ScreenUtils'
            // full screen width and height.
            llScheduled.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            Log.i("showGuideView", "x: " + x + "   y: " + y + "   ScreenHeight: " + ScreenUtils.getScreenHeight());
            showCardGuideAt(x, y);
        }, 100);
    }

    /**
     * 显示卡片引导
     */
    public final void showCardGuideAt(int x, int y) {
        // The guide layout's llScheduled is resized to sit over the real card's llScheduled
        // measured at x and y.
        g_2.a(requireActivity())
                .b(R.layout.dialog_guide_card).a(ContextCompat.getColor(requireActivity(), R.color.guideMaskColor))
                .b(true).a(false)
                .a(popup -> {
                    LinearLayout llScheduled = popup.c(R.id.llScheduled);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)llScheduled.getLayoutParams();
                    // Leaves the same inset x on both sides: ScreenUtils.getScreenWidth() of 1080 with x at 90 gives a
                    // width of 900.
                    params.width = ScreenUtils.getScreenWidth() - x * 2;
                    // Measured from the bottom: with ScreenUtils.getScreenHeight() at 2000 and y at 1400 the margin is 600
                    // less SizeUtils.dp2px(42).
                    params.bottomMargin = ScreenUtils.getScreenHeight() - y - SizeUtils.dp2px(42);
                    llScheduled.setLayoutParams(params);
                })
                .a(new j_2.p() {
                    @Override
                    public void a(g_2 popup) {
                        // Goes back to the first card so that showAddButtonGuide can find the view
                        // at position 0, and waits 300 ms for the smooth scroll to settle.
                        rvContent.smoothScrollToPosition(0);
                        rvContent.postDelayed(() -> {
                            runAddButtonGuide(VirtualCallFragment.this);
                        }, 300);
                    }

                    @Override
                    public void b(g_2 popup) {

                    }
                })
                .a(R.id.tvNext, new int[0])
                .d();
    }

    /**
     * 显示添加按钮的引导
     */
    public final void showAddButtonGuide() {
        // 获取添加按钮的位置
        View view = layoutManager.findViewByPosition(0);
        // If the first card is not laid out, the sequence ends here and hasShowGuide stays false.
        if (view == null) return;
        ImageView ivAdd = view.findViewById(R.id.ivAdd);
        int[] location = new int[2];
        ivAdd.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        g_2.a(requireActivity())
                .b(R.layout.dialog_guide_add).a(ContextCompat.getColor(requireActivity(), R.color.guideMaskColor))
                .b(true).a(false)
                .a(popup -> {
                    ImageView ivGuide = popup.c(R.id.ivGuide);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivGuide.getLayoutParams();
                    // Same bottom measure as the card guide, with SizeUtils.dp2px(56) taken off; the guide
                    // image sits SizeUtils.dp2px(5) right of the button's left edge.
                    params.bottomMargin = ScreenUtils.getScreenHeight() - y - SizeUtils.dp2px(56);
                    // The guide image's bottom margin uses 56 dp where the card guide used 42 dp.
                    params.leftMargin = x + SizeUtils.dp2px(5);
                    ivGuide.setLayoutParams(params);
                }).a(new j_2.p() {

            @Override
            public void a(g_2 popup) {
                runMainGuide(VirtualCallFragment.this);
            }

            @Override
            public void b(g_2 popup) {

            }
        }).a(R.id.tvNext, new int[0])
                .d();
    }

    /**
     * 显示主界面的引导
     */
    public final void showMainGuide() {
        // Third and last guide step: it points at ivHeader of the first card.
        View view = layoutManager.findViewByPosition(0);
        if (view == null) return;
        ImageView ivHeader = view.findViewById(R.id.ivHeader);
        int[] location = new int[2];
        ivHeader.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        g_2.a(requireActivity())
                .b(R.layout.dialog_guide_main)
                .a(ContextCompat.getColor(requireActivity(), R.color.guideMaskColor))
                .b(false).a(false)
                .a(popup -> {
                    ImageView ivGuide = popup.c(R.id.ivHeaderGuide);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivGuide.getLayoutParams();
                    params.bottomMargin = ScreenUtils.getScreenHeight() - y - SizeUtils.dp2px(56);
                    // Unlike the add-button guide, the image is aligned exactly with the header's
                    // left edge, with no extra dp offset.
                    params.leftMargin = x;
                    ivGuide.setLayoutParams(params);
                })
                .b(R.id.tvOK, (popup, view1) -> {
                    // This is the only place hasShowGuide is set, so leaving the guide through any
                    // other path makes it run again on the next load.
                    prefs.put("hasShowGuide", true);
                })
                .d();

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // realm has to exist before loadTasks runs, and the registration here is undone in
        // onDestroy.
        realm = Realm.getDefaultInstance();
        EventBus.getDefault().register(this);

        layoutManager = new ScaleLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL);
        layoutManager.f(-46);
        layoutManager.a(false);
        layoutManager.d(1f);
        layoutManager.e(0.6f);
        layoutManager.f(0.9f);
        rvContent.setLayoutManager(layoutManager);

        // PagerSnapHelper settles the horizontal list on one card per fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvContent);
        // Without an item animator, the many notifyItemChanged calls redraw cards without change
        // animations.
        rvContent.setItemAnimator(null);

        loadTasks();
    }

    /**
     * 显示卡片的操作菜单
     */
    public final void showTaskMenu(CallTask task, int index) {
        // The options popup is kept in optionsDialog so that the delete confirmation can act on it
        // too.
        optionsDialog = g_2.a(requireActivity())
                .b(R.layout.dialog_options).a(ContextCompat.getColor(requireActivity(), R.color.maskColor))
                .d(Gravity.BOTTOM)
                .a(new j_2.m_2() {
                    @Override
                    public Animator a(View dialogView) {
                        return f_2.d(dialogView);
                    }
                    @Override
                    public Animator b(View dialogView) {
                        return f_2.c(dialogView);
                    }
                })
                .a(R.id.tvModify, (popup, view1) -> {
                    Intent intent = new Intent(requireActivity(), CreateCallActivity.class);
                    // cardPosition carries the card index to CreateCallActivity; onMessageEvent
                    // scrolls back to any non-negative cardPosition.
                    intent.putExtra("callTask", task);
                    intent.putExtra("pageValue", pageValue);
                    intent.putExtra("cardPosition", index);
                    startActivity(intent);
                    popup.a();
                })
                .a(R.id.tvDelete, (popup, view1) -> {
                    showDeleteDialog(index);
                })
                .a(R.id.tvOptionsCancel, new int[0]);
        optionsDialog.d();
    }

    /**
     * 删除任务
     */
    public final void showDeleteDialog(int index) {
        g_2.a(requireActivity())
                .b(R.layout.dialog_common).a(ContextCompat.getColor(requireActivity(), R.color.maskColor))
                .b(false)
                .a(popup -> ((TextView) popup.c(R.id.tvCancel)).setTextColor(ContextCompat.getColor(requireActivity(), pageValue == 1 ? R.color.main_color_2 : R.color.main_color_3)))
                .a(R.id.tvConfirm, (popup, view) -> {
                    // Worked out before removal: with 3 tasks, deleting index 2 counts as the
                    // bottom card and ends with a scroll to index 1.
                    boolean isBottomCard = index == callTasks.size() - 1;
                    Log.i("fwafawfaf", "showDeleteDialog: " + isBottomCard);
                    realm.executeTransaction(realm -> {
                        // 从 RecyclerView 中删除该项
                        tasks.remove(index);
                        adapter.notifyItemRemoved(index);

                        // 从 Realm 中删除该对象
                        callTasks.deleteFromRealm(index);

                        // Deleting the third task brings the count to 2 and enables adding again.
                        adapter.setAddCallDisabled(callTasks.size() >= 3);
                        adapter.notifyItemChanged(tasks.size());

                        optionsDialog.a();
                        // 如果删除的卡片在底部，则滚动到新的底部卡片
                        if (isBottomCard) {
                            rvContent.scrollToPosition(tasks.size() - 1);
                        }
                    });

                    popup.a();
                })
                .a(R.id.tvCancel, new int[0])
                .d();
    }

    /**
     * 点击创建快捷方式
     */
    @Override
    public void onShortcutClick(CallTask task, int position, View pagerView) {
        // Cleared so that a crop from an earlier shortcut dialog does not become this shortcut's
        // icon.
        avatarPath = null;
        g_2.a(requireActivity())
                .b(R.layout.dialog_create_shortcut).a(getResources().getColor(R.color.maskColor))
                .a(new j_2.r() {
                    @Override
                    public void a(g_2 popup) {
                        popup.a(((EditText) popup.c(R.id.etShortcutName)));
                    }

                    @Override
                    public void b(g_2 popup) {
                        popup.c();
                    }
                }).a(root -> {
            ((TextView)root.c(R.id.tvConfirm)).setTextColor(ContextCompat.getColor(requireActivity(), task.realmGet$callType() == 1 ? R.color.main_color_2 : R.color.main_color_3));
            // 设置头像和默认名字
            ((EditText)root.c(R.id.etShortcutName)).setText(task.realmGet$name());
            avatarView = root.c(R.id.ivAvatar);
            nameView = root.c(R.id.tvName);
            // For call type 1 the avatar image stays hidden and tvName is shown. With a random
            // avatar its text is cleared and bg_avatar_5 becomes its background, so the view
            // itself serves as the icon.
            if (task.realmGet$callType() == 1) {
                // 电话来电
                nameView.setText(task.realmGet$name());

                if (task.realmGet$isRandom()) { // 电话来电 随机头像
                    avatarView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText("");
                    nameView.setBackgroundResource(R.mipmap.bg_avatar_5);
                } else { // 电话来电 截图头像
                    avatarView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                }
            } else {
                // 微信来电
                if (!TextUtils.isEmpty(task.realmGet$avatarPath())) { // 微信头像
                    Glide.with(requireActivity())
                            .load(task.realmGet$avatarPath())
                            .into(avatarView);
                } else if (task.realmGet$customAvatar() >= 0) { // 推荐头像
                    // customAvatar indexes CallDataHelper.AVATAR_RES; any negative value, such as the
                    // -1 of a default task, falls through to the random avatar.
                    avatarView.setImageResource(CallDataHelper.AVATAR_RES[task.realmGet$customAvatar()]);
                } else { // 随机头像
                    avatarView.setImageResource(R.mipmap.bg_avatar_4);
                }
            }
        })
                .b(R.id.tvCancel, (popup, view) -> KeyboardUtils.hideSoftInput(requireActivity())) // 取消
                .a(R.id.tvConfirm, (popup, view) -> { // 确定
                    KeyboardUtils.hideSoftInput(requireActivity());
                    EditText etShortcutName = popup.c(R.id.etShortcutName);
                    // A blank or whitespace-only name shows a toast and returns, so the dialog
                    // stays open.
                    if (TextUtils.isEmpty(etShortcutName.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.string_shortcut_name);
                        return;
                    }
                    TextView tvName = popup.c(R.id.tvName);
                    Bitmap bmp;
                    if (task.realmGet$callType() == 1) { // 电话
                        // Type 1 turns tvName, with its text or background, into the bitmap, while
                        // the other type snapshots the whole card view pagerView passed in by the
                        // adapter.
                        bmp = ImageUtils.view2Bitmap(tvName);
                    } else { // 微信
                        bmp = ImageUtils.view2Bitmap(pagerView);
                    }
                    createShortcut(task, etShortcutName.getText().toString().trim(), bmp); // 创建快捷方式
                    popup.a();
                })
                .a(R.id.ivChangeHead, (popup, view) -> { // 更换头像
                    KeyboardUtils.hideSoftInput(requireActivity());

                    // The chosen picture comes back through onActivityResult and ends up in
                    // avatarView and avatarPath.
                    showAvatarPickerDialog();
                })
                .d();
        // Runs as soon as the dialog has been set up, whether or not a shortcut is then created.
        prefs.put("isShowShortcutTip", false);
    }

    /**
     * 点击打电话
     */
    @Override
    public void onCallClick(CallTask task, int position, boolean needShowName) {
        startCall(task, needShowName, position);
    }

    /**
     * 点击 ... 图标
     */
    @Override
    public void onEditClick(CallTask task, int position) {
        showTaskMenu(task, position);
    }

    /**
     * 点击新建按钮
     */
    @Override
    public void onAddCallClick() {
        Intent intent = new Intent(requireActivity(), CreateCallActivity.class);
        intent.putExtra("pageValue", pageValue);
        startActivity(intent);
    }

    /**
     * 显示头像选择对话框
     */
    public final void showAvatarPickerDialog() {
        g_2.a(requireActivity())
                .b(R.layout.dialog_open_photo).a(ContextCompat.getColor(requireActivity(), R.color.maskColor))
                .d(Gravity.BOTTOM)
                .a(new j_2.m_2() {
                    @Override
                    public Animator a(View dialogView) {
                        return f_2.d(dialogView);
                    }
                    @Override
                    public Animator b(View dialogView) {
                        return f_2.c(dialogView);
                    }
                })
                .a(R.id.tvCamera, (popup, view1) -> {
                    popup.a();
                    // Without camera permission, permission dialog 8 is shown; with it, the photo
                    // is written to a new cameraUri under request 130, which onActivityResult
                    // sends on to cropAvatar.
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        RewardDialogs.showPermissionDialog((BaseActivity) requireActivity(), 8, new CameraPermissionCallback(this));
                    } else { //有权限
                        cameraUri = CallDataHelper.createImageUri(requireActivity());
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, 130);
                    }
                })
                .a(R.id.tvAlbum, (popup, view1) -> {
                    // Without storage permission, this popup is kept in photoDialog and permission
                    // dialog 7 is shown; with it, the gallery is opened under request 131.
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        this.photoDialog = popup;
                        // 申请权限
                        RewardDialogs.showPermissionDialog((BaseActivity) requireActivity(), 7, new AlbumPermissionCallback(this));
                    } else { //有权限
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 131);
                        popup.a();
                    }
                })
                .a(R.id.tvCancel, new int[0])
                .d();
    }

    /**
     * 裁切图片
     */
    public final void cropAvatar(Uri uri) {
        // Each crop gets a fresh output uri, and result 132 reads the image from it rather than
        // from returned data.
        cropUri = CallDataHelper.createImageUri(requireActivity());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);  //剪裁框宽高比例1：1
        intent.putExtra("aspectY", 1);
        // The output is a square of 300 by 300 pixels, matching the 1:1 aspect ratio.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, 132);
    }

    /**
     * 创建快捷方式
     */
    public final void createShortcut(CallTask task, String name, Bitmap bmp)
    {
        // requireActivity throws when the fragment is not attached, so the method returns early if
        // it is not added.
        if (!isAdded()) return;
        // Below Android 8.0 the launcher gets an INSTALL_SHORTCUT broadcast, and from 8.0 on
        // ShortcutManager is asked to pin one. In both paths a cropped avatarPath takes priority
        // over the task's own avatar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //Android 8.0以下适配
            // 1.设置 不会重复创建
            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addShortcutIntent.putExtra("duplicate", false);

            // 2.设置 快捷方式的名称和图标
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            if (avatarPath == null) {
                if (task.realmGet$callType() == 1) { // 电话来电
                    if (task.realmGet$isRandom()) { // 随机头像
                        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(requireActivity(), R.mipmap.bg_avatar_5));
                    } else { // 截图头像
                        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bmp);
                    }
                } else { // 微信来电
                    if (!TextUtils.isEmpty(task.realmGet$avatarPath())) { // 微信头像
                        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, BitmapFactory.decodeFile(task.realmGet$avatarPath()));
                    } else if (task.realmGet$customAvatar() >= 0) { // 推荐头像
                        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(requireActivity(), CallDataHelper.AVATAR_RES[task.realmGet$customAvatar()]));
                    } else { // 随机头像
                        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(requireActivity(), R.mipmap.bg_avatar_4));
                    }
                }
            } else { // 裁剪后的头像
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, BitmapFactory.decodeFile(avatarPath));
            }
            // 3.设置标签对应的Activity
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            // The shortcut's target is picked from pageValue. createTime is passed along as the
            // key for the task.
            shortcutIntent.setClass(requireActivity(), pageValue == 1 ? PhoneActivity.class : WeChatActivity.class);
            shortcutIntent.putExtra("callTask_createTime", task.realmGet$createTime());
            shortcutIntent.putExtra("shortcut", true);
            shortcutIntent.putExtra("callTask_random", task.realmGet$isRandom());
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            // 4.发送广播
            requireActivity().sendBroadcast(addShortcutIntent);
        } else { //Android 8.0及以上
            // If the service is missing or the launcher cannot pin shortcuts, nothing is created
            // and no chance is spent.
            ShortcutManager shortcutManager= (ShortcutManager) requireActivity().getSystemService(Context.SHORTCUT_SERVICE);
            //判断当前 Launcher 是否支持 pinned
            if (shortcutManager!= null) {
                if (shortcutManager.isRequestPinShortcutSupported()) {
                    Intent intentShortCut = new Intent();
                    // Without isVip a chance is spent when the shortcut is requested: chance_count
                    // 2 becomes 1 and the shortcut opens the call screen, while chance_count 0
                    // makes it open MainActivity with isShowRecharge.
                    if (prefs.getBoolean("isVip", false)) { // 是会员
                        intentShortCut.setClass(requireActivity(), pageValue == 1 ? PhoneActivity.class : WeChatActivity.class);
                    } else { // 不是会员
                        int chance = prefs.getInt("chance_count", 0);
                        if (chance < 1) { // 次数不够
                            intentShortCut.setClass(requireActivity(), MainActivity.class);
                            intentShortCut.putExtra("isShowRecharge", true);
                        } else { // 次数足够
                            prefs.put("chance_count", chance - 1);
                            intentShortCut.setClass(requireActivity(), pageValue == 1 ? PhoneActivity.class : WeChatActivity.class);
                        }
                    }
                    intentShortCut.putExtra("callTask_createTime", task.realmGet$createTime());
                    intentShortCut.putExtra("shortcut", true);
                    intentShortCut.putExtra("callTask_random", task.realmGet$isRandom());
                    intentShortCut.setAction(Intent.ACTION_VIEW);

                    Icon icon;
                    // Icon order for type 1: cropped file first, then bg_avatar_5 for random, and
                    // otherwise the bitmap snapshot of tvName.
                    if (task.realmGet$callType() == 1) { // 电话来电
                        if (avatarPath != null) { // 裁剪后的头像
                            Bitmap png = BitmapFactory.decodeFile(avatarPath);
                            icon = Icon.createWithBitmap(png);
                        } else if (task.realmGet$isRandom()) { // 随机头像
                            icon = Icon.createWithResource(requireActivity(), R.mipmap.bg_avatar_5);
                        } else {
                            icon = Icon.createWithBitmap(bmp);
                        }
                    } else {
                        // Icon order for the other type: cropped file first, then the task's
                        // avatarPath, then AVATAR_RES[customAvatar] when the index is 0 or more,
                        // and bg_avatar_4 last.
                        if (avatarPath != null) { // 裁剪后的头像
                            Bitmap png = BitmapFactory.decodeFile(avatarPath);
                            icon = Icon.createWithBitmap(png);
                        } else if (!TextUtils.isEmpty(task.realmGet$avatarPath())) { // 微信头像
                            Bitmap png = BitmapFactory.decodeFile(task.realmGet$avatarPath());
                            icon = Icon.createWithBitmap(png);
                        } else if (task.realmGet$customAvatar() >= 0){ // 推荐头像
                            icon = Icon.createWithResource(requireActivity(), CallDataHelper.AVATAR_RES[task.realmGet$customAvatar()]);
                        } else { // 随机头像
                            icon = Icon.createWithResource(requireActivity(), R.mipmap.bg_avatar_4);
                        }
                    }

                    // name serves as both the shortcut id and its label, so two shortcuts with the
                    // same name share an id.
                    ShortcutInfo info = new ShortcutInfo.Builder(requireActivity(), name)
                            .setIcon(icon)
                            .setShortLabel(name)
                            .setIntent(intentShortCut)
                            .build();
                    Intent pinnedShortcutCallbackIntent = new Intent();
                    intentShortCut.setClass(requireActivity(), pageValue == 1 ? PhoneActivity.class : WeChatActivity.class);
                    PendingIntent successCallback = PendingIntent.getBroadcast(requireActivity(), /* request code */ 0,
                            pinnedShortcutCallbackIntent, /* flags */ PendingIntent.FLAG_UPDATE_CURRENT);
                    shortcutManager.requestPinShortcut(info, successCallback.getIntentSender());
                }
            }
        }
    }

    /**
     * 开始打电话（包含来电）
     */
    public final void startCall(CallTask task, boolean needShowName, int position) {
        // 如果正在倒计时中，则提示
        if (((MainActivity) requireActivity()).isTimerRunning()) {
            // While MainActivity reports a running timer, a new call is refused and no chance is
            // spent.
            Toast.makeText(requireActivity(), R.string.call_incoming, Toast.LENGTH_LONG).show();
            return;
        }
        // 非会员，减少机会
        if (!prefs.getBoolean("isVip", false) && BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            // A chance is needed only when isVip is off, ads are shown and review state is off.
            // For example chance_count 1 becomes 0 and the call goes ahead, and the next call with
            // 0 shows the no-limit dialog instead.
            int chance = prefs.getInt("chance_count", 0);
            if (chance < 1) { // 已经没有机会了
                ((MainActivity) requireActivity()).showNoLimitDialog();
                return;
            } else {
                prefs.put("chance_count", chance - 1);
            }
        }

        // 埋点
        String eventName = task.realmGet$callType() == 1 ? "phone_call" : "wechat_call";
        trackEvent(eventName);

        if (task.isNew) {
            tasks.get(position).isNew = false;
            adapter.notifyItemChanged(position);
        }
        // The tip shows once, because the flag is cleared first. A call_time of 1 uses the string
        // resource, and any other value builds the text from the number, so 5 gives "5秒后来电".
        if (prefs.getBoolean("isShowCallTimeTip", false)) {
            prefs.put("isShowCallTimeTip", false);
            int callTime = prefs.getInt("call_time", 1);
            Toast.makeText(requireActivity(), callTime == 1 ? getString(R.string.string_call_time_tip) : callTime + "秒后来电", Toast.LENGTH_LONG).show();
        }

        tasks.get(position).isNew = false;
        adapter.notifyItemChanged(position);
        ((MainActivity) requireActivity()).startCall(task, needShowName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_virtual_call;
    }

    /**
     * 埋点
     */
    public void trackEvent(String eventName) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && permissions.length > 0) {
            // Only the first permission in the result is checked. Code 129 opens the gallery under
            // request 131, and code 18 opens the camera under request 130.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 129) {//读写权限请求回调
                    //进入相册
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 131);
                    // photoDialog is the popup the tvAlbum handler kept when storage permission
                    // was missing.
                    if (photoDialog != null && photoDialog.b()) {
                        photoDialog.a();
                    }
                } else if (requestCode == 18) {
                    //打开相机
                    cameraUri = CallDataHelper.createImageUri(requireActivity());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, 130);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera, gallery or crop activity is ignored, leaving avatarPath as
        // it was.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 131: { //选择照片回调
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;
                // The gallery (131) and the camera (130) both end in cropAvatar, so only result
                // 132 changes the avatar.
                cropAvatar(uri);
                break;
            }
            case 132: { //剪切回调
                // With return-data off the crop may return no intent; the image is at cropUri.
                if (cropUri == null) return;
                // Shows the cropped image in place of tvName, and avatarPath then makes
                // createShortcut use that file as the icon.
                avatarView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.INVISIBLE);

                File file = UriUtils.uri2File(cropUri);
                Glide.with(this)
                        .load(cropUri)
                        .into(avatarView);
                avatarPath = file.getAbsolutePath();
                break;
            }
            case 130: { //拍照回调
                if (cameraUri == null) return;
                cropAvatar(cameraUri);
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCallTaskEvent updateEvent) {
        // Reloads from Realm, so the adapter and the tasks list are replaced before any index
        // below is used.
        loadTasks();

        // A new task was added (an edit names its card instead): it is last because tasks are
        // ordered by ascending createTime, so it alone gets isNew and the list scrolls to it.
        if (!updateEvent.isUpdateTime && updateEvent.cardPosition < 0) {
            // With 3 tasks after an add, the list scrolls to index 2, every card's isNew is
            // cleared, and index 2 alone gets isNew. The lock-screen dialog opens 200 ms later.
            new Handler().postDelayed(() -> ((MainActivity)requireActivity()).showLockScreenDialog(), 200);
            rvContent.scrollToPosition(tasks.size() - 1);

            for (CallTask task : tasks) {
                task.isNew = false;
                adapter.notifyItemChanged(tasks.indexOf(task));
            }
            tasks.get(tasks.size() - 1).isNew = true;
            adapter.notifyItemChanged(tasks.size() - 1);
        }

        // When an edit names its card, the list scrolls back to that position.
        if (updateEvent.cardPosition >= 0) {
            rvContent.scrollToPosition(updateEvent.cardPosition);
        }
    }
}
