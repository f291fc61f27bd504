/*
 * Drives the two steps of phone proof before deletion. The page first asks for an SMS code,
 * passing the GeeTest results, and then submits the code the user typed. Both requests are
 * observed for the page's lifecycle and report to the page's progress and network-error views. A
 * correct code leaves its verify token in AccountDeleteActivity.verifyToken, the state this
 * presenter shares with the deletion step, and only then tells the page.
 */
package com.dravoro.account_implementation.account.account_delete.presenter

import com.dravoro.account_implementation.account.account_delete.contract.PhoneCodeVerifyView
import com.dravoro.account_implementation.account.account_delete.model.AccountDeleteModelImpl
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * Sends the SMS code to the account's phone and checks it before the account is deleted.
 */
class PhoneCodeVerifyPresenter(private val view: PhoneCodeVerifyView) {

    /**
     * Both models are built on first use, so sending a code creates only the security model and
     * checking a code creates only the deletion model.
     */
    private val deleteModel by lazy { AccountDeleteModelImpl() }
    private val securityModel by lazy { AccountSecurityModelImpl() }

    fun sendSmsCodeBindBehaviorVerify(
        phoneCountryCode: String,
        phone: String,
        captchaSeqNo: String,
        captchaType: String,
        geetestId: String,
        geetestChallenge: String,
        geetestSeccode: String,
        geetestValidate: String,
        geetestOffline: Boolean
    ) {
        // The number is joined with its country code into the form the backend takes, and the
        // request carries the close_account action.
        securityModel.sendBindAccountPhoneVerifyCodeWithBehaviorVerify(
            PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone),
            captchaSeqNo, captchaType, geetestId, geetestChallenge, geetestSeccode, geetestValidate, geetestOffline,
            ACTION_CLOSE_ACCOUNT
        ).observe(view.lifecycleOwner, object : ObserverWithProgressView<BaseResponseBean>(view.loadProgressView, view.networkErrorView) {
            override fun dealSuccess(data: BaseResponseBean) {
                super.dealSuccess(data)
                view.sendSmsCodeSuccess()
            }

            override fun dealFailed(response: Resource<BaseResponseBean>): Boolean {
                super.dealFailed(response)
                // Failed answers and other errors both return the page's answer, so true tells the
                // observer that the page has shown the error itself.
                return view.sendSmsCodeFailed(response)
            }

            override fun dealOtherError(response: Resource<BaseResponseBean>): Boolean {
                super.dealOtherError(response)
                return view.sendSmsCodeFailed(response)
            }
        })
    }

    /**
     * Checks the code; on success the verify token is kept for the deletion request.
     */
    fun verify(code: String) {
        deleteModel.verifyPhoneCode(code, VERIFY_TYPE_CLOSE_ACCOUNT).observe(
            view.lifecycleOwner,
            object : ObserverWithProgressView<VerifyTokenResultBean>(view.loadProgressView, view.networkErrorView) {
                override fun dealSuccess(data: VerifyTokenResultBean) {
                    super.dealSuccess(data)
                    // A missing result or token stores an empty string. The token is set before
                    // the page is told, so the next step already finds it.
                    AccountDeleteActivity.verifyToken = data.result?.verify_token ?: ""
                    view.verifyCodeCheckSuccess()
                }

                override fun dealOtherError(response: Resource<VerifyTokenResultBean>): Boolean {
                    super.dealOtherError(response)
                    // Only other errors are routed to the page as a wrong code, and the page's
                    // return says whether it handled them.
                    return view.verifyCodeIsWrong(response)
                }
            }
        )
    }

    private companion object {
        const val ACTION_CLOSE_ACCOUNT = "close_account"

        /** The same verify type the password check of the deletion uses. */
        const val VERIFY_TYPE_CLOSE_ACCOUNT = 1
    }
}
