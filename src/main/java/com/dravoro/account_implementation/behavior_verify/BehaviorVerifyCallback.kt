package com.dravoro.account_implementation.behavior_verify

import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo
import com.dravoro.network.http.Resource

/**
 * Outcome of the behaviour check (captcha) that runs before a login, a registration or an SMS
 * code is sent. Exactly one of the success calls leads on to the guarded request.
 */
interface BehaviorVerifyCallback {
    /**
     * The backend asks for no captcha this time.
     *
     * @param behaviorVerifyType the captcha type the backend named
     * @param captchaSeqNo the sequence number to send with the guarded request
     */
    fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String)

    /**
     * The user passed the GeeTest captcha.
     */
    fun geeTestVerifySuccess(
        challenge: String,
        geetestValidate: String,
        geetestSeccode: String,
        captchaSeqNo: String,
        gt: String,
        offLineTag: Boolean
    )

    /**
     * The invisible Google reCAPTCHA v3 check passed.
     */
    fun googleV3VerifySuccess() {
    }

    /**
     * Loading the captcha configuration failed; the page may show the error.
     */
    fun geeTestDealFailed(resource: Resource<CaptchaInitResultInfo>) {
    }
}
