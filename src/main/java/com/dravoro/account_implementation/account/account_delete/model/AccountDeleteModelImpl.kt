/*
 * Forwards each account-deletion request to AccountDeleteApis and returns that call's
 * CancelableWithResourceLiveData unchanged. Every method gets a service from
 * HttpServiceCreator.create on each call instead of keeping one in a field. The class holds no
 * state, so its methods share nothing and can be called in any order. Any sequencing, such as
 * verifying before deleting, is left to callers.
 */
package com.dravoro.account_implementation.account.account_delete.model

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.api.AccountDeleteApis
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseResult
import com.dravoro.account_implementation.account.account_delete.model.bean.DeleteAccountTerms
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData

class AccountDeleteModelImpl : IAccountDeleteModel {

    override fun getTermsForAccountDelete(): CancelableWithResourceLiveData<DeleteAccountTerms> {
        return HttpServiceCreator.create(AccountDeleteApis::class.java).getTermsForAccountDelete()
    }

    /**
     * verifyType is forwarded as given, null included. Its default of null comes from
     * IAccountDeleteModel, because an override cannot declare its own default values.
     */
    override fun verifyPhoneCode(code: String, verifyType: Int?): CancelableWithResourceLiveData<VerifyTokenResultBean> {
        return HttpServiceCreator.create(AccountDeleteApis::class.java).verifyPhoneCode(code, verifyType)
    }

    /**
     * wechatSource and verifyType may be null and are forwarded without checks.
     */
    override fun verifyThirdLoginAuthCode(authCode: String, authCodeType: String, wechatSource: String?, verifyType: Int?): CancelableWithResourceLiveData<VerifyTokenResultBean> {
        return HttpServiceCreator.create(AccountDeleteApis::class.java).verifyThirdLoginAuthCode(authCode, authCodeType, wechatSource, verifyType)
    }

    override fun deleteAccount(verifyToken: String): CancelableWithResourceLiveData<AccountCloseResult> {
        return HttpServiceCreator.create(AccountDeleteApis::class.java).deleteAccount(verifyToken)
    }

    override fun cancelDeleteAccount(token: String): CancelableWithResourceLiveData<LoginBean> {
        return HttpServiceCreator.create(AccountDeleteApis::class.java).cancelDeleteAccount(token)
    }
}
