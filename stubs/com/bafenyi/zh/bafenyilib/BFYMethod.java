// Stand-in for the maker's base library helpers (com.bafenyi.zh.bafenyilib.BFYMethod); answers from the local settings file.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

/**
 * Ad and review states, the update check and the agreement / privacy links.
 */
public class BFYMethod {
    /** Version of this base library. */
    public static final String VERSION = "1.0.0";
    public static final String AGREEMENT_URL = "https://h5.provider.example/privacy/service-protocol.html";
    public static final String PRIVACY_URL = "https://h5.provider.example/privacy/index-cn.html";

    /** Receives the answer of getUpdateType. */
    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    /** Whether ads are shown (setting "showAd", true by default). */
    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("showAd", "true"));
    }

    /** Whether the app is in store review (setting "review", false by default). */
    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("review", "false"));
    }

    /**
     * Answers ShowUpdateTypeNormal when the configured update version is newer than the app's
     * version code, else ShowUpdateTypeNone. The two flags do not change the answer here.
     */
    public static void getUpdateType(boolean auto, boolean manual, UpdateTypeCallback callback) {
        boolean newer = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        callback.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeNormal : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /** There is no store here: only a toast. */
    public static void updateApk(Activity activity) {
        Toast.makeText(activity, "请前往应用市场更新", Toast.LENGTH_SHORT).show();
    }

    /** Opens the user agreement or the privacy policy in a browser. */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url = type == Enum.UrlType.UrlTypePrivacy
                ? BFYConfig.getOtherParamsForKey("privacyUrl", PRIVACY_URL)
                : BFYConfig.getOtherParamsForKey("agreementUrl", AGREEMENT_URL);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /** This library's version followed by the given library version. */
    public static String getRelyVersion(String relyVersion) {
        return VERSION + "/" + relyVersion;
    }
}
