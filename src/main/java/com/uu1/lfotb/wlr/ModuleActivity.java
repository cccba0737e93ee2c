/*
 * Lets the user pick which phone brand's incoming-call screen to imitate, from five brand cards in
 * a scaling carousel, and marks the card for the device's own brand as recommended. The list puts
 * a previously saved choice first, and during first setup it also moves the device's brand to the
 * front. Confirm saves the centred card's label under "phone_module". In change mode it returns
 * the label to the caller; otherwise it writes first-run preferences and opens MainActivity. The
 * "isChange" extra picks between these two paths and decides whether back navigation is offered.
 */
package com.uu1.lfotb.wlr;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rd.PageIndicatorView;
import com.uu1.lfotb.wlr.adapter.ModuleAdapter;
import com.uu1.lfotb.wlr.bean.ModuleBean;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModuleActivity extends BaseActivity {

    @BindView(R.id.picker)
    public DiscreteScrollView picker;
    @BindView(R.id.pageIndicatorView)
    public PageIndicatorView pageIndicatorView;
    @BindView(R.id.iv_pageBack)
    public ImageView ivPageBack;

    /**
     * The order of this list is the order shown in the picker, and onClick indexes it with
     * picker.getCurrentItem(), so the adapter must keep using this same list.
     */
    public List<ModuleBean> moduleBeans = new ArrayList<>();
    /**
     * Parallel to moduleNames: index i of the icons goes with index i of the labels.
     */
    public int[] moduleIcons = new int[]{
            R.mipmap.a_module_huawei, R.mipmap.a_module_xiaomi,
            R.mipmap.a_module_vivo, R.mipmap.a_module_oppo, R.mipmap.a_module_samsung
    };

    /**
     * Labels are stored as-is in "phone_module", including any "(推荐)" suffix, and PhoneActivity
     * strips the suffix before matching.
     */
    public String[] moduleNames = {"华为", "小米", "vivo", "OPPO", "三星"};

    public boolean isChangeMode; //是否为模式切换

    @Override
    public int getLayoutId() {
        return R.layout.module_a;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // A missing extra counts as first-time setup.
        isChangeMode = getIntent().getBooleanExtra("isChange", false);
        if (!isChangeMode){
            // In setup mode swipe-back is disabled, so the user leaves only by confirming; in
            // change mode the back icon is shown instead.
            getSwipeBackLayout().setEnableGesture(false);
        }else {
            ivPageBack.setVisibility(View.VISIBLE);
        }
        // Only one label gets the suffix, and devices that match none of the four brands get it on
        // Huawei. The array belongs to this instance, so the suffix is appended once per launch.
        if (RomUtils.isOppo()) {
            moduleNames[3] += "(推荐)";
        } else if (RomUtils.isVivo()) {
            moduleNames[2] += "(推荐)";
        } else if (RomUtils.isXiaomi()) {
            moduleNames[1] += "(推荐)";
        } else if (RomUtils.isSamsung()) {
            moduleNames[4] += "(推荐)";
        } else {
            moduleNames[0] += "(推荐)";
        }

        // The saved label is compared after the suffix is added, so a saved "小米(推荐)" matches only
        // on a device where Xiaomi got the suffix. For example, with a saved "vivo" on another
        // brand's device the list becomes vivo, 华为(推荐), 小米, OPPO, 三星.
        String phoneModule = SPUtils.getInstance().getString("phone_module", "");
        for (int i = 0; i < moduleNames.length; i++) {
            if (!TextUtils.isEmpty(phoneModule) && phoneModule.equals(moduleNames[i])) {
                moduleBeans.add(0, new ModuleBean(moduleNames[i], moduleIcons[i]));
            } else {
                moduleBeans.add(new ModuleBean(moduleNames[i], moduleIcons[i]));
            }
        }
        // On a first run on Xiaomi nothing is saved, so the list is 华为, 小米(推荐), vivo, OPPO, 三星,
        // and swapping 0 and 1 puts 小米(推荐) first. On other devices index 0 already holds the
        // recommended card.
        if (!isChangeMode){
            if (RomUtils.isOppo()) {
                Collections.swap(moduleBeans, 0, 3);
            } else if (RomUtils.isVivo()) {
                Collections.swap(moduleBeans, 0, 2);
            } else if (RomUtils.isXiaomi()) {
                Collections.swap(moduleBeans, 0, 1);
            } else if (RomUtils.isSamsung()) {
                Collections.swap(moduleBeans, 0, 4);
            }
        }
        // Indicator dots match the list size, five.
        pageIndicatorView.setCount(moduleBeans.size());
        ModuleAdapter moduleAdapter = new ModuleAdapter(moduleBeans);
        picker.setAdapter(moduleAdapter);
        picker.setOverScrollEnabled(false);
        // The centred card scales to 1.05 and side cards shrink toward 0.8, both around the card's
        // centre.
        ScaleTransformer.Builder builder = new ScaleTransformer.Builder();
        builder.setMaxScale(1.05f);
        builder.setMinScale(0.8f);
        builder.setPivotX(Pivot.X.CENTER);
        builder.setPivotY(Pivot.Y.CENTER);
        picker.setItemTransformer(builder.build());
        // Keeps the highlighted dot in step with the card that settles in the centre.
        picker.addOnItemChangedListener((viewHolder, adapterPosition) -> pageIndicatorView.setSelection(adapterPosition));

    }

    @OnClick({R.id.tv_confirm, R.id.iv_pageBack})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {

            // The saved value is the centred card's label, suffix included, and the next screen
            // relies on it.
            SPUtils.getInstance().put("phone_module", moduleBeans.get(picker.getCurrentItem()).module);
            if (isChangeMode){
                // The caller receives the label under "module" with RESULT_OK.
                Intent intent=new Intent();
                intent.putExtra("module", moduleBeans.get(picker.getCurrentItem()).module);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                try {
                    // If reading the default ringtone throws, no callRing is saved; the other
                    // defaults are still written and MainActivity opens.
                    Uri re =  RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
                    if (re != null) {
                        SPUtils.getInstance().put("callRing", re.toString()); //设置默认铃声
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These puts run every time setup is confirmed, so they reset any values already
                // stored under these keys.
                SPUtils.getInstance().put("chance_count",0);   //初始化免费测试次数
                SPUtils.getInstance().put("call_time",1);       //初始化第一次通话
                SPUtils.getInstance().put("isVibrator",true);
                SPUtils.getInstance().put("isRepeat",false);

                // MainActivity gets the chosen label as "module"; this screen finishes so back
                // does not return to it.
                Intent intent = new Intent(ModuleActivity.this,MainActivity.class);
                intent.putExtra("module", moduleBeans.get(picker.getCurrentItem()).module);
                startActivity(intent);
                finish();
            }

        } else if (id == R.id.iv_pageBack) {
            // The back icon is visible only in change mode; finishing without setResult leaves the
            // caller with RESULT_CANCELED.
            finish();
        }
    }

}
