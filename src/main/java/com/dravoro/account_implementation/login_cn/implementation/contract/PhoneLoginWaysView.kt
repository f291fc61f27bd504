package com.dravoro.account_implementation.login_cn.implementation.contract

import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.base_library.base.IBaseView
import com.dravoro.network.http.Resource

/**
 * A page that checks an SMS code and learns whether the phone number has an account.
 */
interface PhoneLoginWaysView : IBaseView {
    /**
     * No account uses the number; the token proves the code was right.
     */
    fun accountNotExist(isFromCreateNewAccount: Boolean, phoneCountryCode: String, phone: String, userIdToken: String)

    /**
     * An account logs in with the number.
     */
    fun accountExist(phoneCountryCode: String, phone: String, userIdToken: String)

    /**
     * An account (described by [accountExistResultBean]) may take the number as a login way.
     */
    fun accountCanBind(phoneCountryCode: String, phone: String, accountExistResultBean: AccountExistResultBean)

    /**
     * @return true when the page has handled the error itself
     */
    fun <T> verifyCodeIsWrong(resource: Resource<T>): Boolean
}
