/*
 * Both email and phone checks end in the same lookup, keyed by a login id and a user type: "1" for
 * email and "6" for phone. These match the codes PublicLoginViewModel uses for the login way. An
 * answer whose result.exist is true makes the view show the already-has-account dialog. Anything
 * else, false or a null result, goes to dealAccountNotExist with the whole answer. An error
 * carrying account-deletion info goes to doAccountInDeletion before the default error handling.
 */
package com.dravoro.account_implementation.register.presenter

import android.content.Context
import com.dravoro.account_implementation.common.LoginHelper
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.register.api.RegisterApis
import com.dravoro.account_implementation.register.contract.RegisterContract
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource

/**
 * Checks whether an email or phone number already has an account before sign-up goes on.
 */
class RegisterEmailPresenter(private val view: RegisterContract) {

    fun checkWhetherEmailAccountExist(email: String) {
        checkAccountExist(email, USER_TYPE_EMAIL)
    }

    /**
     * The context is not used; this overload does the same as the one-argument form.
     */
    fun checkWhetherEmailAccountExist(context: Context, email: String) {
        checkWhetherEmailAccountExist(email)
    }

    fun checkWhetherPhoneAccountExist(phoneCountryCode: String, phone: String) {
        // The phone is sent as its backend-formatted number, while an email is sent as typed.
        checkAccountExist(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone), USER_TYPE_PHONE)
    }

    private fun checkAccountExist(loginId: String, userType: String) {
        // No third-party token: the account is looked up by its login id.
        HttpServiceCreator.create(RegisterApis::class.java).checkAccountExist("", loginId, userType)
            .observe(view.lifecycleOwner, object : ObserverWithProgressView<AccountExistResultBean>(view.loadProgressView, view.networkErrorView) {
                override fun dealSuccess(data: AccountExistResultBean) {
                    super.dealSuccess(data)
                    // A null result counts as no account: an answer with result null goes to
                    // dealAccountNotExist.
                    if (data.result?.exist == true) {
                        view.showDialogAlertAlreadyHasAccount()
                    } else {
                        view.dealAccountNotExist(data)
                    }
                }

                override fun dealOtherError(response: Resource<AccountExistResultBean>): Boolean {
                    // On the deletion path super is not called, and the progress dialog is
                    // dismissed here directly before the view handles the deletion.
                    val closeInfo = LoginHelper.checkIfAccountInDeletion(response)
                    if (closeInfo != null) {
                        view.loadProgressView.dismissProgressDialog()
                        view.doAccountInDeletion(closeInfo)
                        return true
                    }
                    // Any other error falls back to the base observer's handling and its return
                    // value.
                    return super.dealOtherError(response)
                }
            })
    }

    private companion object {
        const val USER_TYPE_EMAIL = "1"
        const val USER_TYPE_PHONE = "6"
    }
}
