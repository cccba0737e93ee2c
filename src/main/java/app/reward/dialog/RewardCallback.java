/*
 * Lets the reward flow notify its caller through one method, returning nothing.
 */
package app.reward.dialog;

/**
 * Told when a reward video was watched and the reward is due.
 */
public interface RewardCallback {
    void onRewardSuccessShow();
}
