package com.dravoro.account_implementation.login_cn.implementation.contract

/**
 * Logs in with a phone number whose SMS code was checked (the token proves it).
 */
interface LoginCnPresenter {
    fun loginPhoneWithNoPassword(
        isFromCreateNewAccount: Boolean,
        phoneCountryCode: String,
        phone: String,
        userIdToken: String,
        inviteCode: String? = null
    )
}
