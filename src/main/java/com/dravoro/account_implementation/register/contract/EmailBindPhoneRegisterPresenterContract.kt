package com.dravoro.account_implementation.register.contract

/**
 * Creates an account with an email (or an auth token) and a phone whose SMS code was checked.
 */
interface EmailBindPhoneRegisterPresenterContract {
    fun requestRegisterEmailWithPhone(
        email: String,
        passwordEncrypted: String,
        phoneCountryCode: String,
        phone: String,
        userIdToken: String,
        inviteCode: String
    )

    /**
     * @param phoneNumber the phone in the backend form "code-number"
     */
    fun krAuthTokenRegisterEmail(authToken: String, phoneNumber: String, userIdToken: String, inviteCode: String)
}
