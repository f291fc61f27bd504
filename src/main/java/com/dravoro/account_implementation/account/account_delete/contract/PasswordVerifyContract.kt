/*
 * MVP contract for password checks. The presenter takes an already encrypted password, and the
 * view receives the verify token.
 */
package com.dravoro.account_implementation.account.account_delete.contract

import com.dravoro.base_library.base.IBaseView

interface PasswordVerifyContract {
    interface IPresenter {
        fun verify(passwordEncrypted: String)
    }

    interface IView : IBaseView {
        fun verifiedSuccess(verifyToken: String)
    }
}
