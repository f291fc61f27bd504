package com.dravoro.account_implementation.register.contract

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.base_library.base.IBaseView
import com.dravoro.network.http.Resource

/**
 * A page of the phone or email sign-up: it checks the SMS code of the phone, or creates the
 * account at the end. Each page takes the calls of its step; the others do nothing.
 */
interface RegisterVerifyCodeView : IBaseView {
    /**
     * The SMS code was right; the token proves it to the next step.
     */
    fun checkPhoneVerifyCodeSuccess(verifyToken: String) {
    }

    /**
     * The SMS code was wrong: clear it and show the backend's message.
     */
    fun clearVerifyCodeContentAndShowErrorMessage(message: String) {
    }

    fun startCountDownTime() {
    }

    fun stopCountDownTime() {
    }

    /**
     * The account was created; its login answer, the account and the MD5 of its password.
     */
    fun dealRegisterSuccess(data: LoginBean, account: String, encryptedPassword: String) {
    }

    /**
     * @return true when the page has handled the error itself
     */
    fun dealRegisterFailed(resource: Resource<LoginBean>): Boolean {
        return false
    }
}
