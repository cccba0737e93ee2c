/*
 * Base for the app's screens. It requests portrait in onPrepareCreate, hands the subclass's
 * getLayoutId to the library as the base layout, and calls initViews when the base view is set up.
 * It also builds the bottom PRO dialog: showProDialog wires the dialog's buttons to the
 * onPrimaryAction and onSecondaryAction hooks, which are empty here for subclasses to override,
 * and to the privacy and agreement web pages. setupProContent fills the dialog's four-card banner,
 * its page indicator and the price lines from remote config. isFastClick is a static 500 ms click
 * guard whose state all screens share.
 */
package com.uu1.lfotb.wlr;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ActivityUtils;
import com.ms.banner.Banner;
import com.rd.PageIndicatorView;
import com.uu1.lfotb.wlr.bean.ProBean;

import f.b.a.b.p0;

import java.util.ArrayList;
import java.util.List;

import m.a.a.f_2;
import m.a.a.g_2;
import m.a.a.j_2;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Passed as both arguments to p0.a each time the PRO dialog is opened.
     */
    public String tag = "获取PRO高级版";
    /**
     * Static, so a click in one screen also blocks a click in another screen within the 500 ms
     * window.
     */
    public static long lastClickTime;
    /**
     * Holds the dialog from the latest showProDialog call.
     */
    public g_2 proDialog;

    public void showProDialog(String newFrom) {
        p0.a(tag, tag);
        // The local variable shadows the field. The field is set only after the dialog is fully
        // configured, just before it is shown.
        g_2 proDialog = g_2.a(this);
        proDialog.b(R.layout.pro_center_dialog);
        proDialog.a(ContextCompat.getColor(this, R.color.transface));
        proDialog.d(Gravity.BOTTOM);
        proDialog.a(new j_2.m_2() {
            @Override
            public Animator a(View target) {
                return f_2.d(target);
            }

            @Override
            public Animator b(View target) {
                return f_2.c(target);
            }
        });
        // The callback's argument is passed to setupProContent, so the banner and price views are
        // looked up through that dialog object.
        proDialog.a(builder -> {
            setupProContent(builder);
        });
        // tv_bottom_price calls onPrimaryAction (pay). tvRestore calls onSecondaryAction (restore)
        // and then dialog.a(). Both pass on the newFrom given to showProDialog.
        proDialog.a(R.id.tv_bottom_price, (dialog, view) -> {
            onPrimaryAction(newFrom);
        });
        proDialog.a(R.id.ivBack, new int[0]);
        proDialog.a(R.id.tvRestore, (dialog, view) -> {
            onSecondaryAction(newFrom);
            dialog.a();
        });
        proDialog.a(R.id.tv_privacy, (fragmentDialog, view) -> {
            // Returns early if a NetWebActivity is already on top, so repeated taps do not open
            // the page twice.
            if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                return;
            }
            // pageValue 2 opens from tv_privacy and 1 from tv_agreement, as NetWebActivity reads
            // them.
            startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
        });
        proDialog.a(R.id.tv_agreement, (dialog, view) -> {
            if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                return;
            }
            startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
        });
        this.proDialog = proDialog;
        proDialog.d();
    }

    /**
     * Empty by default. A subclass overrides it to handle the price button, and from is the
     * newFrom passed to showProDialog.
     */
    public void onPrimaryAction(String from) {

    }

    /**
     * Empty by default. A subclass overrides it to handle tvRestore, which runs this before its
     * own dialog call.
     */
    public void onSecondaryAction(String from) {

    }

    public void onTertiaryAction(String from) {

    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * Works in two stages. The banner is built in a Runnable posted 100 ms later on a Handler for
     * the calling thread and then run on the UI thread. The two price lines below are filled at
     * once.
     */
    public final void setupProContent(g_2 builder) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Banner vp = builder.c(R.id.mz_banner_pro);
                        // Four cards are built from the matching pro_img, pro_title and
                        // pro_content resources. ProBannerHolder is handed to the banner with the
                        // list and turns each card into a page view.
                        List<ProBean> data = new ArrayList<>();
                        data.add(new ProBean(R.mipmap.pro_img_1, getString(R.string.pro_title_1), getString(R.string.pro_content_1)));
                        data.add(new ProBean(R.mipmap.pro_img_2, getString(R.string.pro_title_2), getString(R.string.pro_content_2)));
                        data.add(new ProBean(R.mipmap.pro_img_3, getString(R.string.pro_title_3), getString(R.string.pro_content_3)));
                        data.add(new ProBean(R.mipmap.pro_img_4, getString(R.string.pro_title_4), getString(R.string.pro_content_4)));
                        vp.a(data, new ProBannerHolder());//添加数据,并绑定ViewHolder
                        vp.b(data.size());
                        vp.a(0);
                        vp.g();
                        PageIndicatorView pageIndicatorView = builder.c(R.id.pageIndicatorView);
                        // The indicator count equals the card count, and onPageSelected moves its
                        // selection, so the dots follow the banner page.
                        pageIndicatorView.setCount(data.size());
                        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                                pageIndicatorView.setSelected(i);
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });

                    }
                });
            }
        }, 100);
        TextView tv_price_init = builder.c(R.id.tv_price_init);
        TextView tv_price = builder.c(R.id.tv_price);

        // Both values come from remote config, with defaults "9.9" and "40". They are compared as
        // strings, so "9.9" and "9.90" count as different prices.
        String priceMoney = BFYConfig.getOtherParamsForKey("money", "9.9");
        String proMonthlyPrice = BFYConfig.getOtherParamsForKey("original_price", "40");
        // With equal prices, the struck-through original is hidden and only "¥9.9元" shows. With
        // different prices, tv_price gets the price plus the permanent label and tv_price_init
        // shows the original, for example "¥40元".
        if (priceMoney.equals(proMonthlyPrice)) {
            tv_price_init.setVisibility(View.GONE);
            tv_price.setText(String.format("¥%s元", priceMoney));
        } else {
            tv_price.setText(String.format("¥%s%s", priceMoney, getString(R.string.permanent)));
            // setFlags replaces the paint's flags rather than adding to them, so strike-through is
            // the only flag left set.
            tv_price_init.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price_init.setText(String.format("¥%s元", proMonthlyPrice));
        }
    }

    /**
     * Makes one banner page per card by inflating pro_dialog_item and filling its image, title and
     * content from the ProBean.
     */
    public class ProBannerHolder implements f.j.a.c.a<ProBean> {

        @Override
        public View a(Context context, final int i, final ProBean proBean) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.pro_dialog_item, null);
            TextView tv_card_title = inflate.findViewById(R.id.tv_card_title);
            TextView tv_card_content = inflate.findViewById(R.id.tv_card_content);
            ImageView iv_card_img = inflate.findViewById(R.id.iv_card_img);
            View view_divider = inflate.findViewById(R.id.view_divider);
            // Positions 0 and 1 get one divider drawable; position 2 and every later position get
            // the other.
            if (i == 0 || i == 1) {
                view_divider.setBackgroundResource(R.drawable.selector_divider_pro_drawable);
            } else {
                view_divider.setBackgroundResource(R.drawable.selector_pro_divider_drawable);
            }
            iv_card_img.setImageResource(proBean.cardType);
            tv_card_content.setText(proBean.content);
            tv_card_title.setText(proBean.title);
            return inflate;
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests portrait for every screen derived from this class.
     */
    @Override
    public void onPrepareCreate() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public int getBaseLayout() {
        // The library's base-layout hook returns the subclass's layout id.
        return getLayoutId();
    }

    /**
     * Returns true, without updating the time, for a click less than 500 ms after the last
     * accepted one. With taps 300 ms apart, the tap at 0 is accepted, 300 is blocked and 600 is
     * accepted, because 600 is measured from 0. The method is synchronized on the class, so
     * threads update lastClickTime in turn.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
        getSwipeBackLayout();
    }
}
