package com.dravoro.account_implementation.login_cn.implementation.contract

/**
 * Checks the SMS code of a phone number and what the number is to the accounts.
 */
interface PhoneLoginWaysContract {
    /**
     * For a login by SMS code.
     */
    fun checkMobileNoPasswordLoginStatus(phoneCountryCode: String, phone: String, verifyCode: String)

    /**
     * For the Korean sign-up, where a number without an account goes on to create one.
     */
    fun loginCheckMobileAccountKr(phoneCountryCode: String, phone: String, verifyCode: String)
}
