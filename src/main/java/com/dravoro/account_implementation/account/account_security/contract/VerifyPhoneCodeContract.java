package com.dravoro.account_implementation.account.account_security.contract;

/**
 * Checks the SMS code sent to a phone number of the logged-in user.
 */
public interface VerifyPhoneCodeContract {
    void requestVerifyPhoneCodeWithLogged(String phoneCountryCode, String phone, String verifyCode);
}
