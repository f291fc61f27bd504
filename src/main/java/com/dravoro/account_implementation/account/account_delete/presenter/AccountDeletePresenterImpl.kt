/*
 * Sends the account-closure request with the verify token held in
 * AccountDeleteActivity.verifyToken and passes the result to the view. ObserverWithProgressView is
 * given the view's progress and network-error views, success goes to view.requestSuccess, and a
 * server message goes to a snackbar. This presenter only reads the token, so one of the
 * verification presenters must have stored it before requestDeleteAccount is called.
 */
package com.dravoro.account_implementation.account.account_delete.presenter

import com.dravoro.account_implementation.account.account_delete.contract.AccountDeleteContract
import com.dravoro.account_implementation.account.account_delete.model.AccountDeleteModelImpl
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseResult
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource

class AccountDeletePresenterImpl(
    private val view: AccountDeleteContract.IView,
) : AccountDeleteContract.IPresenter {

    /**
     * Built on the first request and reused for later calls from this presenter.
     */
    private val model: AccountDeleteModelImpl by lazy {
        AccountDeleteModelImpl()
    }

    override fun requestDeleteAccount() {
        model.deleteAccount(verifyToken = AccountDeleteActivity.verifyToken).observe(
            view.lifecycleOwner,
            object : ObserverWithProgressView<AccountCloseResult>(
                view.loadProgressView,
                view.networkErrorView
            ){
                override fun dealSuccess(data: AccountCloseResult) {
                    super.dealSuccess(data)
                    view.requestSuccess(data)
                }

                override fun dealOtherError(resource: Resource<AccountCloseResult>): Boolean {
                    super.dealOtherError(resource)
                    // Returns true only when a non-blank message was shown. A null or blank
                    // message returns false after the base handling.
                    if (!resource.errorMessage.isNullOrBlank()){
                        view.displaySnackBarMessage(resource.errorMessage)
                        return true
                    }
                    return false
                }
            }
        )
    }
}
