/*
 * Two ways to create an account end in the same observer. One sends an email with its encrypted
 * password and a phone formatted for the backend here; the other sends an auth token with a phone
 * already in backend form. observeRegister binds the call to the view's lifecycle and its progress
 * and error views, and passes only success on, as registerSuccess. Failures are left to
 * ObserverWithProgressView's own handling.
 */
package com.dravoro.account_implementation.register.presenter

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.register.api.RegisterApis
import com.dravoro.account_implementation.register.contract.EmailBindPhoneRegisterPresenterContract
import com.dravoro.account_implementation.register.contract.RegisterView
import com.dravoro.network.call.ApiCall
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.HttpServiceCreator

class EmailBindPhoneRegisterPresenter(private val view: RegisterView) : EmailBindPhoneRegisterPresenterContract {

    override fun requestRegisterEmailWithPhone(
        email: String,
        passwordEncrypted: String,
        phoneCountryCode: String,
        phone: String,
        userIdToken: String,
        inviteCode: String
    ) {
        observeRegister(
            HttpServiceCreator.create(RegisterApis::class.java).requestRegisterEmailBindPhone(
                email, passwordEncrypted, PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone),
                userIdToken, inviteCode
            )
        )
    }

    /**
     * Unlike requestRegisterEmailWithPhone, the phone number is sent as given, with no formatting.
     */
    override fun krAuthTokenRegisterEmail(authToken: String, phoneNumber: String, userIdToken: String, inviteCode: String) {
        observeRegister(
            HttpServiceCreator.create(RegisterApis::class.java).registerWithAuthToken(authToken, phoneNumber, userIdToken, inviteCode)
        )
    }

    private fun observeRegister(call: ApiCall<LoginBean>) {
        call.observe(view.lifecycleOwner, object : ObserverWithProgressView<LoginBean>(view.loadProgressView, view.networkErrorView) {
            override fun dealSuccess(data: LoginBean) {
                // The base success handling runs before the view is told.
                super.dealSuccess(data)
                view.registerSuccess(data)
            }
        })
    }
}
