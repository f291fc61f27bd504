package com.dravoro.account_implementation.common.contract;

/**
 * Sends an SMS code to a phone number of the logged-in user; the result goes back to the page.
 */
public interface SendSmsCodeContract {
    void requestSendSmsCode(String phoneCountryCode, String phone);
}
