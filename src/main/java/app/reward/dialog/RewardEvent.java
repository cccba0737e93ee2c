/*
 * Event holding one int code; the reward popups post code 9.
 */
package app.reward.dialog;

/**
 * description：事件，携带一个整型码
 */
public class RewardEvent {
    public RewardEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int code;
}
