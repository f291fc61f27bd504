/*
 * Event posted on each cooldown tick, carrying the number and its remaining milliseconds.
 */
package com.dravoro.base.business.widget.account_info_view;

/**
 * 通知，倒计时更新的event
 *
 */
public class CountDownTickEvent {
    public long millisUntilFinished;
    public String verifyPhoneNumber;

    public CountDownTickEvent(long millisUntilFinished, String verifyPhoneNumber) {
        this.millisUntilFinished = millisUntilFinished;
        this.verifyPhoneNumber = verifyPhoneNumber;
    }
}
