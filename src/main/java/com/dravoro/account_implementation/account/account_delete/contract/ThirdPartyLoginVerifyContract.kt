/*
 * MVP contract for third-party login checks. The presenter gets a login-way code and a token, and
 * the view is told only of success.
 */
package com.dravoro.account_implementation.account.account_delete.contract

import com.dravoro.base_library.base.IBaseView

interface ThirdPartyLoginVerifyContract {
    interface IPresenter {
        fun verify(loginWay: Int, token: String)
    }

    interface IView : IBaseView {
        fun verifiedSuccess()
    }
}
