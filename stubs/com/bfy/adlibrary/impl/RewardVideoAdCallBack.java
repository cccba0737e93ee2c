// Stand-in for the ad library's reward video callback (com.bfy.adlibrary.impl.RewardVideoAdCallBack).
package com.bfy.adlibrary.impl;

/**
 * Events of one reward video.
 */
public interface RewardVideoAdCallBack {
    /** The video is showing. */
    void onShowRewardVideo(boolean isRewardType);

    /** The video could not be shown. */
    void onErrorRewardVideo(boolean exposure, String msg, int code, boolean cache);

    /** The video was closed; watched tells whether it was watched to the end. */
    void onCloseRewardVideo(boolean watched);

    /** A reward was verified. */
    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
}
