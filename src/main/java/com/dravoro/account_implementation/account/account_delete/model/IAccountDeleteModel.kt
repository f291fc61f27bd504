/*
 * Declares the model contract for closing an account and cancelling that closure. Each call
 * returns a cancelable LiveData of its response bean instead of blocking.
 */
package com.dravoro.account_implementation.account.account_delete.model

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseResult
import com.dravoro.account_implementation.account.account_delete.model.bean.DeleteAccountTerms
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.network.livedata.CancelableWithResourceLiveData

interface IAccountDeleteModel {
    fun getTermsForAccountDelete(): CancelableWithResourceLiveData<DeleteAccountTerms>

    /**
     * Defaults declared here also apply when calling through AccountDeleteModelImpl. For example,
     * verifyPhoneCode(code) sends a null verifyType.
     */
    fun verifyPhoneCode(
            code: String, verifyType: Int? = null
    ): CancelableWithResourceLiveData<VerifyTokenResultBean>

    /**
     * Callers may pass only authCode and authCodeType. wechatSource and verifyType then default to
     * null.
     */
    fun verifyThirdLoginAuthCode(
            authCode: String, authCodeType: String, wechatSource: String? = null, verifyType: Int? = null
    ): CancelableWithResourceLiveData<VerifyTokenResultBean>

    fun deleteAccount(verifyToken: String): CancelableWithResourceLiveData<AccountCloseResult>

    fun cancelDeleteAccount(token: String): CancelableWithResourceLiveData<LoginBean>

}
