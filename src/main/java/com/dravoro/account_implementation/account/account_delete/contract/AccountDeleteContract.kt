/*
 * MVP contract for submitting an account closure. The presenter sends the request, and the view
 * gets the AccountCloseResult on success.
 */
package com.dravoro.account_implementation.account.account_delete.contract

import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseResult
import com.dravoro.base_library.base.IBaseView

interface AccountDeleteContract {
    interface IPresenter {
        fun requestDeleteAccount()
    }

    interface IView : IBaseView {
        fun requestSuccess(result: AccountCloseResult)
    }
}
