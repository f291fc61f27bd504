/*
 * Event posted when a phone number's verification cooldown ends, naming that number.
 */
package com.dravoro.base.business.widget.account_info_view;

/**
 * 通知，倒计时结束的event
 *
 */
public class CountDownFinishEvent {
    public String verifyPhoneNumber;

    public CountDownFinishEvent(String verifyPhoneNumber) {
        this.verifyPhoneNumber = verifyPhoneNumber;
    }
}
