/*
 * Carries an update flag plus either a time flag or a card position; the first constructor leaves
 * cardPosition at -1, and the second leaves isUpdateTime false.
 */
package com.uu1.lfotb.wlr.bean;

public class UpdateCallTaskEvent {

    public boolean isUpdate;
    public boolean isUpdateTime;
    public int cardPosition = -1;

    public UpdateCallTaskEvent(boolean isUpdate, boolean isUpdateTime) {
        this.isUpdate = isUpdate;
        this.isUpdateTime = isUpdateTime;
    }

    public UpdateCallTaskEvent(boolean isUpdate, int cardPosition) {
        this.isUpdate = isUpdate;
        this.cardPosition = cardPosition;
    }
}
