/*
 * Turns a restore token into a cancelled deletion: the deletion model's request is observed for
 * the page's lifecycle, with the page's progress and network-error views, and the login returned
 * by the backend is handed to the page.
 */
package com.dravoro.account_implementation.account.account_delete.presenter

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.contract.AccountRestoreView
import com.dravoro.account_implementation.account.account_delete.model.AccountDeleteModelImpl
import com.dravoro.network.common.ObserverWithProgressView

/**
 * Cancels a pending account deletion with its restore token.
 */
class AccountRestorePresenter(private val view: AccountRestoreView) {

    private val model by lazy { AccountDeleteModelImpl() }

    fun requestRestoreAccount(restoreToken: String) {
        model.cancelDeleteAccount(restoreToken).observe(
            view.lifecycleOwner,
            object : ObserverWithProgressView<LoginBean>(view.loadProgressView, view.networkErrorView) {
                override fun dealSuccess(data: LoginBean) {
                    super.dealSuccess(data)
                    // The base success handling runs first; only then does the page get the login.
                    view.requestSuccess(data)
                }
            }
        )
    }
}
