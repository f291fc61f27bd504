/*
 * Both public entry points send the same SMS-code check and differ only in the
 * isFromCreateNewAccount flag, which reaches the view only through accountNotExist. The answer's
 * result is sorted in a fixed order: an existing account wins over can_bind, and anything else
 * counts as no account. Both failure paths go to verifyCodeIsWrong, whose return tells the
 * observer whether the page handled the error. A can-bind result is copied into an
 * AccountExistResultBean, so the view receives the shared bean type.
 */
package com.dravoro.account_implementation.login_cn.implementation.presenter

import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.login_cn.implementation.api.CnLoginApi
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysContract
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysView
import com.dravoro.account_implementation.login_cn.implementation.model.bean.CnLoginWaysCheckResultBean
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource

/**
 * Checks an SMS code and tells the page what the number is to the accounts.
 *
 * @param pageName the page asking, for the log
 */
class PhoneLoginWaysPresenter(
    private val pageName: String,
    private val view: PhoneLoginWaysView
) : PhoneLoginWaysContract {

    override fun checkMobileNoPasswordLoginStatus(phoneCountryCode: String, phone: String, verifyCode: String) {
        check(phoneCountryCode, phone, verifyCode, false)
    }

    override fun loginCheckMobileAccountKr(phoneCountryCode: String, phone: String, verifyCode: String) {
        check(phoneCountryCode, phone, verifyCode, true)
    }

    private fun check(phoneCountryCode: String, phone: String, verifyCode: String, isFromCreateNewAccount: Boolean) {
        HttpServiceCreator.create(CnLoginApi::class.java)
            .checkMobileNoPasswordLoginStatus(PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone), verifyCode)
            .observe(view.lifecycleOwner, object : ObserverWithProgressView<CnLoginWaysCheckResultBean>(view.loadProgressView, view.networkErrorView) {
                override fun dealSuccess(data: CnLoginWaysCheckResultBean) {
                    super.dealSuccess(data)
                    val result = data.result
                    // A missing result is only logged with the page name; no view method is called
                    // for that answer.
                    if (result == null) {
                        LogUtil.e(TAG, "$pageName -> check_mobile_account answered without result")
                        return
                    }
                    // A missing token reaches the view as an empty string.
                    val token = result.user_id_token ?: ""
                    // Order decides ties: account_exist true with can_bind true calls
                    // accountExist; both false calls accountNotExist with the flag.
                    when {
                        result.account_exist -> view.accountExist(phoneCountryCode, phone, token)
                        result.can_bind -> view.accountCanBind(phoneCountryCode, phone, toAccountExistResult(result))
                        else -> view.accountNotExist(isFromCreateNewAccount, phoneCountryCode, phone, token)
                    }
                }

                // A failed answer and any other error are both treated as a wrong code by the
                // view.
                override fun dealFailed(response: Resource<CnLoginWaysCheckResultBean>): Boolean {
                    super.dealFailed(response)
                    return view.verifyCodeIsWrong(response)
                }

                override fun dealOtherError(response: Resource<CnLoginWaysCheckResultBean>): Boolean {
                    super.dealOtherError(response)
                    return view.verifyCodeIsWrong(response)
                }
            })
    }

    /**
     * Copies the check answer field by field. On the only call path can_bind is reached just when
     * account_exist is false, so exist is always false here.
     */
    private fun toAccountExistResult(result: CnLoginWaysCheckResultBean.ResultBean): AccountExistResultBean {
        return AccountExistResultBean().apply {
            this.result = AccountExistResultBean.ResultBean().apply {
                exist = result.account_exist
                need_set_password = result.need_set_password
                name = result.name
                avatar = result.avatar
                user_id_token = result.user_id_token
                login_ways = result.login_ways
            }
        }
    }

    private companion object {
        const val TAG = "PhoneLoginWaysPresenter"
    }
}
