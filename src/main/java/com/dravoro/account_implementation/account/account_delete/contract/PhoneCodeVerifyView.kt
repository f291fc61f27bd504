package com.dravoro.account_implementation.account.account_delete.contract

import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.base_library.base.IBaseView
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * The page where the user proves the account's phone with an SMS code before deleting it.
 */
interface PhoneCodeVerifyView : IBaseView {
    fun sendSmsCodeSuccess()

    /**
     * @return true when the page has handled the error itself
     */
    fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>): Boolean

    fun verifyCodeCheckSuccess()

    /**
     * @return true when the page has handled the error itself
     */
    fun verifyCodeIsWrong(resource: Resource<VerifyTokenResultBean>): Boolean
}
