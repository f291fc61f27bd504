package com.dravoro.account_implementation.register.contract;

/**
 * Checks the SMS code sent to the phone being registered.
 */
public interface VerifyCodePresenter {
    void checkPhoneVerifyCode(String phoneCountryCode, String phone, String verifyCode);
}
