// Stand-in for the ad library's full-screen video callback (com.bfy.adlibrary.impl.FullScreenVideoAdCallback).
package com.bfy.adlibrary.impl;

/**
 * Events of one full-screen video.
 */
public interface FullScreenVideoAdCallback {
    /** The video was closed. */
    void OnClose();

    /** The video is showing. */
    void onRewardSuccessShow();

    /** The video could not be shown. */
    void error(boolean exposure, String msg, int code);
}
