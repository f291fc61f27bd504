/*
 * Confirms identity through a third-party login by sending the auth code from that provider. It
 * then stores the returned verify token in AccountDeleteActivity.verifyToken for
 * AccountDeletePresenterImpl to use. ObserverWithProgressView shows progress and network errors,
 * and a non-blank server message appears in a snackbar.
 */
package com.dravoro.account_implementation.account.account_delete.presenter

import com.dravoro.account_implementation.account.account_delete.contract.ThirdPartyLoginVerifyContract
import com.dravoro.account_implementation.account.account_delete.model.AccountDeleteModelImpl
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource

class ThirdPartyLoginVerifyPresenterImpl(
    private val view: ThirdPartyLoginVerifyContract.IView
) : ThirdPartyLoginVerifyContract.IPresenter {

    private val model: AccountDeleteModelImpl by lazy {
        AccountDeleteModelImpl()
    }

    /**
     * loginWay is sent as its decimal string, so 3 becomes "3", and token is sent as the auth
     * code. wechatSource and verifyType are the same on every call.
     */
    override  fun verify(loginWay: Int, token: String) {
        model.verifyThirdLoginAuthCode(
            authCode = token,
            authCodeType = loginWay.toString(),
            wechatSource = "app",
            verifyType = 1,
        ).observe(
            view.lifecycleOwner,
            object : ObserverWithProgressView<VerifyTokenResultBean>(
                view.loadProgressView,
                view.networkErrorView
            )
            {
                override fun dealSuccess(data: VerifyTokenResultBean) {
                    super.dealSuccess(data)
                    // The view is notified before the token is stored, the reverse of the order in
                    // PasswordVerifyPresenterImpl. Code run synchronously inside verifiedSuccess
                    // therefore reads the token held before this call.
                    view.verifiedSuccess()
                    AccountDeleteActivity.verifyToken = data.result.verify_token
                }

                override fun dealOtherError(resource: Resource<VerifyTokenResultBean>): Boolean {
                    super.dealOtherError(resource)
                    // Returns true only when a non-blank message was shown in a snackbar.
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
