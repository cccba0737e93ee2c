/*
 * Static holder: the array a is the prefix table, a() reads the ad setting from the remote config,
 * and b() decides whether the chance step is skipped.
 */
package app.reward.dialog;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SPUtils;

/**
 * Mobile number prefixes for random numbers, the ad setting, and the check whether chances are
 * needed at all.
 */
public class e_2 {
    /** 3-digit prefixes of Chinese mobile numbers. */
    public static String[] a = {
            "130", "131", "132", "133", "134", "135", "136", "137", "138", "139",
            "150", "151", "152", "153", "155", "156", "157", "158", "159",
            "176", "177", "178",
            "180", "181", "182", "183", "184", "185", "186", "187", "188", "189"
    };

    /** The ad setting handed to BFYAdMethod.initAd (config key "adJson"). */
    public static String a() {
        // An absent key yields the empty string, not null.
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    /** True when no chances are needed: VIP, ads off or in review. */
    public static boolean b() {
        // Short-circuits in order: a stored VIP flag wins before either library state check is
        // made.
        return SPUtils.getInstance().getBoolean("isVip", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState();
    }
}
