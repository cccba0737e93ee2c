// Stand-in for the ad library (com.bfy.adlibrary.BFYAdMethod); shows a plain placeholder ad, loads nothing.
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

/**
 * Ads as a placeholder dialog with the text "广告" and a close button. A closed placeholder counts
 * as watched.
 */
public class BFYAdMethod {
    /** Set once initAd has run. */
    public static boolean initialised;

    public static void initAd(Context context, String appName, boolean showAd, String adSetting, boolean debug) {
        initialised = true;
    }

    /**
     * Shows the placeholder, reports onShowRewardVideo(true), and onCloseRewardVideo(true) once it
     * is closed.
     */
    public static void showRewardVideoAd(Activity activity, boolean isReward, String adServer, String adId,
                                         RewardVideoAdCallBack callback) {
        if (activity.isFinishing()) {
            callback.onErrorRewardVideo(false, "activity finishing", -1, false);
            return;
        }
        showPlaceholder(activity, () -> callback.onCloseRewardVideo(true));
        callback.onShowRewardVideo(true);
    }

    /**
     * Shows the placeholder, reports onRewardSuccessShow(), and OnClose() once it is closed.
     */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adId,
                                             FullScreenVideoAdCallback callback) {
        if (activity.isFinishing()) {
            callback.error(false, "activity finishing", -1);
            return;
        }
        showPlaceholder(activity, callback::OnClose);
        callback.onRewardSuccessShow();
    }

    /** The placeholder ad: only its close button closes it, then onClose runs. */
    public static Dialog showPlaceholder(Activity activity, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(48, 48, 48, 48);
        TextView text = new TextView(activity);
        text.setText("广告");
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            onClose.run();
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
