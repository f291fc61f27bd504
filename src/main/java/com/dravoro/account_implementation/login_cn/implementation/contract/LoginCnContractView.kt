package com.dravoro.account_implementation.login_cn.implementation.contract

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.base_library.base.IBaseView
import com.dravoro.network.http.Resource

/**
 * A page that logs in with a phone number whose SMS code was checked.
 */
interface LoginCnContractView : IBaseView {
    fun loginPhoneNoPasswordSuccess(data: LoginBean, isFromCreateNewAccount: Boolean)

    /**
     * The account is being deleted and may still be restored.
     */
    fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo)

    /**
     * @return true when the page has handled the error itself
     */
    fun doLoginFailed(resource: Resource<LoginBean>?): Boolean {
        return false
    }
}
