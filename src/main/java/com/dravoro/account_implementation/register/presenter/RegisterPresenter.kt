/*
 * Builds one JSON body from the phone number, the action and the behaviour-check fields, posts it
 * through AccountApi, and reports the outcome to the page. Gson writes the nested captcha map and
 * the outer params map as a single object, so the map keys are the exact wire names. The observer
 * follows the view's lifecycle owner and uses its progress and network-error views. On success the
 * view gets the phone parts as they were passed in, and both failure hooks return whatever the
 * view answers.
 */
package com.dravoro.account_implementation.register.presenter

import com.dravoro.account_implementation.account.account_security.api.AccountApi
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract
import com.dravoro.account_implementation.common.contract.SendSmsPresenter
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the SMS code of the sign-up, phone login and password-reset flows through the OTP
 * service, with the result of the behaviour check.
 */
class RegisterPresenter(private val view: SendSmsWithBehaviorVerifyContract.IView) : SendSmsPresenter {

    override fun sendVerificationCodeWithCaptcha(
        phoneCountryCode: String,
        phone: String,
        captchaSeqNo: String,
        captchaType: String,
        geetestId: String,
        geetestChallenge: String,
        geetestSeccode: String,
        geetestValidate: String,
        geetestOffline: Boolean,
        action: String
    ) {
        // captchaType arrives as text but is sent as a number: "2" becomes 2, and text that is not
        // a whole number, such as "abc", becomes -1.
        val captcha = mapOf(
            "captcha_seq_no" to captchaSeqNo,
            "captcha_type" to (captchaType.toIntOrNull() ?: -1),
            "geetest_id" to geetestId,
            "geetest_challenge" to geetestChallenge,
            "geetest_seccode" to geetestSeccode,
            "geetest_validate" to geetestValidate,
            "geetest_offline" to geetestOffline
        )
        // is_resend is fixed to false and type to sms, so every call from here is sent as a first
        // SMS request.
        val params = mapOf(
            "type" to "sms",
            "area_code" to phoneCountryCode,
            "phone" to phone,
            "action" to action,
            "captcha" to captcha,
            "is_resend" to false
        )
        // A new Gson is created for each call, and the body is labelled application/json.
        val body = Gson().toJson(params).toRequestBody("application/json".toMediaTypeOrNull())
        HttpServiceCreator.create(AccountApi::class.java).sendVerificationCodeWithCaptcha(body)
            .observe(view.lifecycleOwner, object : ObserverWithProgressView<BaseResponseBean>(view.loadProgressView, view.networkErrorView) {
                override fun dealSuccess(data: BaseResponseBean) {
                    // The base hook runs before the view is told, here and in both failure hooks.
                    super.dealSuccess(data)
                    view.sendSmsCodeSuccess(phoneCountryCode, phone)
                }

                // Both failure kinds go to the same view method, so the view can tell them apart
                // only through the Resource it receives.
                override fun dealFailed(response: Resource<BaseResponseBean>): Boolean {
                    super.dealFailed(response)
                    return view.sendSmsCodeFailed(response)
                }

                override fun dealOtherError(response: Resource<BaseResponseBean>): Boolean {
                    super.dealOtherError(response)
                    return view.sendSmsCodeFailed(response)
                }
            })
    }
}
