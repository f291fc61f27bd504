package com.dravoro.account_implementation.account.forget_password.contract;

/**
 * Checks the SMS code of a password reset and opens the next step.
 */
public interface CheckVerifyCodePresenter {
    void requestCheckPhoneVerifyCode(String phoneCountryCode, String phone, String verifyCode);
}
