package com.dravoro.account_implementation.account.account_delete.contract

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.base_library.base.IBaseView

/**
 * The page that restores an account while its deletion is pending.
 */
interface AccountRestoreView : IBaseView {
    /**
     * The deletion was cancelled and the user is logged in with the answer.
     */
    fun requestSuccess(loginBean: LoginBean)
}
