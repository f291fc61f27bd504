package com.dravoro.account_implementation.register.contract

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.base_library.base.IBaseView

/**
 * A sign-up page that creates the account with a verified phone.
 */
interface RegisterView : IBaseView {
    fun registerSuccess(loginBean: LoginBean)
}
