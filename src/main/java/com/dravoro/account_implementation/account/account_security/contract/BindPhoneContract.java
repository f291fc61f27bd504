package com.dravoro.account_implementation.account.account_security.contract;

/**
 * Links a verified phone number to the logged-in account.
 */
public interface BindPhoneContract {
    /**
     * @param password  the MD5 of the password to log in with the phone ("" for code login only)
     * @param forceBind take the number over even when another account uses it
     */
    void requestBindPhoneAsLoginWay(String phoneCountryCode, String phone, String password, boolean forceBind);
}
