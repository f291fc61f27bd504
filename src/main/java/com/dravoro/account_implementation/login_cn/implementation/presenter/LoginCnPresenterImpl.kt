/*
 * Sends the phone login with the number in backend form, the SMS-check token and the invite code,
 * then reports the outcome to the view. The observer is bound to the view's lifecycle owner and
 * uses its progress and network-error views, and each override calls its super before handing off
 * to the view. An error that carries account-deletion info goes to doAccountInDeletion rather than
 * doLoginFailed.
 */
package com.dravoro.account_implementation.login_cn.implementation.presenter

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.common.LoginHelper
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.login_cn.implementation.api.CnLoginApi
import com.dravoro.account_implementation.login_cn.implementation.contract.LoginCnContractView
import com.dravoro.account_implementation.login_cn.implementation.contract.LoginCnPresenter
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource

class LoginCnPresenterImpl(private val view: LoginCnContractView) : LoginCnPresenter {

    override fun loginPhoneWithNoPassword(
        isFromCreateNewAccount: Boolean,
        phoneCountryCode: String,
        phone: String,
        userIdToken: String,
        inviteCode: String?
    ) {
        // A null invite code is sent as an empty string.
        HttpServiceCreator.create(CnLoginApi::class.java)
            .loginPhoneWithNoPassword(
                PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone),
                userIdToken,
                inviteCode ?: ""
            )
            .observe(view.lifecycleOwner, object : ObserverWithProgressView<LoginBean>(view.loadProgressView, view.networkErrorView) {
                override fun dealSuccess(data: LoginBean) {
                    super.dealSuccess(data)
                    // The flag is captured from the call and passed back unchanged, so the view
                    // knows which flow started this login.
                    view.loginPhoneNoPasswordSuccess(data, isFromCreateNewAccount)
                }

                override fun dealFailed(response: Resource<LoginBean>): Boolean {
                    super.dealFailed(response)
                    // The view's answer becomes the observer's: true means the page handled the
                    // error itself.
                    return view.doLoginFailed(response)
                }

                override fun dealOtherError(response: Resource<LoginBean>): Boolean {
                    super.dealOtherError(response)
                    // The deletion check runs first; when it finds close info, the view is told
                    // and true is returned, so doLoginFailed is not called for that error.
                    val closeInfo = LoginHelper.checkIfAccountInDeletion(response)
                    if (closeInfo != null) {
                        view.doAccountInDeletion(closeInfo)
                        return true
                    }
                    return view.doLoginFailed(response)
                }
            })
    }
}
