package com.dravoro.account_implementation.login.contract

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.network.http.Resource

/**
 * A page that logs in with a third-party account (Facebook, Google, Kakao, Naver, WeChat).
 */
interface ThirdAccountExistView {
    /** An account uses the third-party login: log in with it. */
    fun directlyLoginWhenAccountExist(loginWay: Int, accessToken: String)

    /** No account uses it yet; [accountExistResultBean] tells whether it must be verified first. */
    fun dealWhenThirdAccountNotExist(loginWay: Int, accessToken: String, accountExistResultBean: AccountExistResultBean)

    fun doThirdPartyLoginSuccess(loginBean: LoginBean)

    /** The account is being deleted and may still be restored. */
    fun dealLoginedAccountInDeletion(accountCloseInfo: AccountCloseInfo)

    /**
     * @return true when the page has handled the error itself
     */
    fun doLoginFailed(resource: Resource<LoginBean>?): Boolean
}
