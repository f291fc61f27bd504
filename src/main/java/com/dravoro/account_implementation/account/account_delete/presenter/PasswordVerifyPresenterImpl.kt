/*
 * Checks the account password, which the caller has already encrypted. On success it stores the
 * returned verify token in AccountDeleteActivity.verifyToken, the shared field that
 * AccountDeletePresenterImpl reads when it sends the closure request. ObserverWithProgressView
 * handles progress and network errors, and server messages go to a snackbar.
 */
package com.dravoro.account_implementation.account.account_delete.presenter

import com.dravoro.account_implementation.account.account_delete.contract.PasswordVerifyContract
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource

class PasswordVerifyPresenterImpl(
    private val view: PasswordVerifyContract.IView
) : PasswordVerifyContract.IPresenter {

    private val model: AccountSecurityModelImpl by lazy {
        AccountSecurityModelImpl()
    }

    /**
     * passwordEncrypted is passed on unchanged. The literal 1 matches the verifyType = 1 that
     * ThirdPartyLoginVerifyPresenterImpl sends.
     */
    override fun verify(passwordEncrypted: String) {
        model.verifyAccountPassword(passwordEncrypted, 1).observe(
            view.lifecycleOwner,
            object : ObserverWithProgressView<VerifyTokenResultBean>(
                view.loadProgressView,
                view.networkErrorView
            )
            {
                override fun dealSuccess(data: VerifyTokenResultBean) {
                    super.dealSuccess(data)
                    // The token is written to the shared field before the view is told, so
                    // anything the view starts from verifiedSuccess already sees the new token.
                    val verifyToken = data.result.verify_token
                    AccountDeleteActivity.verifyToken = verifyToken
                    view.verifiedSuccess(verifyToken)
                }

                override fun dealOtherError(resource: Resource<VerifyTokenResultBean>): Boolean {
                    super.dealOtherError(resource)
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
