/*
 * Shows the about screen: the app name, a version line that stays hidden until a run of quick taps
 * on the layout, a red point next to privacy while the saved privacy marker differs from the
 * configured one, and a new-update badge driven by MyApplication.isReady. Taps on the six bound
 * views all reach onClick, which branches on the view id to close the page, check for an update,
 * open the agreement or privacy URL, or start the precautions or contact page. initViews reads the
 * bound views, so they must be bound before it runs.
 */
package com.uu1.lfotb.wlr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.uu1.lfotb.wlr.app.MyApplication;

import f.o.a.a.t0;
import app.reward.dialog.RewardEvent;

import org.greenrobot.eventbus.EventBus;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * Number of consecutive quick taps on cl_about; a slow tap sets it back to 0, and so does
     * reaching 5.
     */
    public int clickCount = 0;
    /**
     * Time in ms of the previous tap on cl_about. It starts at 0, so the first tap after the page
     * opens counts as slow and resets the count.
     */
    public long lastClickTime2;

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @OnClick({R.id.ivBack, R.id.tvUpdate, R.id.tvCall, R.id.tvAgreement, R.id.tvPrecautions, R.id.tvPrivacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUpdate:
                // The result arrives in the callback: any type other than ShowUpdateTypeNone
                // starts the APK update, and none shows toast_1.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type != ShowUpdateTypeNone) {
                        BFYMethod.updateApk(this);
                    } else {
                        ToastUtils.showShort(R.string.toast_1);
                    }
                });
                break;
            case R.id.tvAgreement:
                BFYMethod.openUrl(this, UrlTypeUserAgreement);
                break;
            case R.id.tvPrivacy:
                // Marks the configured PrivacyPolicy value as seen, so initViews hides the point
                // on later visits. The default "0" is not stored because it already equals the
                // preference default.
                if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0").equals("0")) {
                    PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                }
                iv_point.setVisibility(View.GONE);
                // The activity result and the posted RewardEvent carry the same value, 10, for
                // whoever listens.
                setResult(10);
                EventBus.getDefault().post(new RewardEvent(10));
                BFYMethod.openUrl(this, UrlTypePrivacy);
                break;
            case R.id.tvPrecautions:
                // Returns early if a PrecautionsActivity is already on top, so a second tap does
                // not stack a duplicate page.
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) {
                    return;
                }
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.tvCall:
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) {
                    return;
                }
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The point shows only when the saved marker differs from the configured PrivacyPolicy.
        // For example, a saved "0" and a configured "3" show it until privacy is opened and "3" is
        // saved.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        tvAppName.setText(AppUtils.getAppName());
        // Builds the line as the app_1 label, a space and the version name, then "/" and the value
        // BFYMethod.getRelyVersion returns for t0.a.
        tvVersion.setText(String.format("%s %s", getString(R.string.app_1), AppUtils.getAppVersionName()) + "/" + BFYMethod.getRelyVersion(t0.a));
        refreshUpdateBadge();
        // INVISIBLE keeps the version line's space in the layout until the tap run reveals it.
        tvVersion.setVisibility(View.INVISIBLE);
        cl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static helper, which only forwards to registerTap on this
                // activity.
                if (AboutActivity.checkTapCount(AboutActivity.this)) {
                    AboutActivity.this.tvVersion.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static boolean checkTapCount(AboutActivity activity) {
        return activity.registerTap();
    }

    // Returns true after five quick taps in a row (each within 400 ms of the previous one).
    public final boolean registerTap() {
        // A tap within 400 ms of the previous one in either direction (Math.abs) adds one, and a
        // slower tap resets the count to 0. A run therefore starts at 0, and its sixth tap reaches
        // 5, returns true and resets for the next run.
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime2) < 400) {
            clickCount++;
        } else {

            clickCount = 0;
        }

        // Updated on every tap, so the 400 ms gap is measured between neighbouring taps, not from
        // the start of the run.
        lastClickTime2 = currentTime;
        if (clickCount >= 5) {
            clickCount = 0;
            return true;
        }
        return false;
    }

    public final void refreshUpdateBadge() {
        // The shown code calls this from initViews. INVISIBLE rather than GONE keeps the badge's
        // space when there is no update.
        if (MyApplication.isReady) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }
}
