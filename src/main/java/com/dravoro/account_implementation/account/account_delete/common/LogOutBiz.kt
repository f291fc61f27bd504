/*
 * Logs the user out. It may first prepare the shared Google client, then sends a logout request
 * with the account service's push token and watches the result with a forever observer. A success
 * or failure result is reported to the callback and then clears local login state through
 * performLocalLogout. A not-logged-in or other error result only reaches the callback, and the
 * local session stays. The Google client is one instance held by the object and shared across
 * calls.
 */
package com.dravoro.account_implementation.account.account_delete.common

import android.content.Context
import androidx.lifecycle.Observer
import com.dravoro.account_external.bean.OutSideBean
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_implementation.account.account_security.api.AccountApi
import com.dravoro.account_implementation.common.biz.AccountBiz
import com.dravoro.account_implementation.common.biz.GoogleAuthClient
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource

/*
 * Description： 退出登录的业务逻辑封装
 */
object LogOutBiz {

    private var googleClient = GoogleAuthClient()

    @JvmStatic
    fun logout(
        context: Context,
        callback: Callback? = null,
        isDisableAutoSignIn: Boolean? = false
    ) {
        // The Google client is initialised only when auto sign-in is to be disabled and both Smart
        // Lock and Google services are available.
        if (isDisableAutoSignIn == true
            && GoogleServiceUtils.sIsSmartLockEnable
            && GoogleServiceUtils.isGoogleConnectable) {
            googleClient.init(context)
        }

        val accountApi: AccountApi = HttpServiceCreator.create<AccountApi>(AccountApi::class.java)
        val outSideBeanLiveData = accountApi.requestLogout(
            KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").pushToken
        )
        outSideBeanLiveData.observeForever(object : Observer<Resource<OutSideBean>> {
            override fun onChanged(t: Resource<OutSideBean>) {
                // observeForever has no lifecycle to detach it, so the observer removes itself on
                // the first non-loading state. That same state still goes through the checks
                // below.
                if (!t.isLoading) {
                    outSideBeanLiveData.removeObserver(this)
                }

                if (t.isSuccess) {

                    // Disabling auto sign-in happens only after the server confirms the logout.
                    if (isDisableAutoSignIn==true) {
                        googleClient.disableAutoSignIn()
                    }


                    callback?.onSuccess()
                    performLocalLogout(context)
                }
                // Local data is cleared on a failed request too, so the user ends up logged out
                // locally either way. The callback is told before the clearing in both cases.
                if (t.isFailed) {
                    callback?.onFailed(t.errorMessage)
                    performLocalLogout(context)
                }

                // These error states notify the callback without clearing local login data.
                if (t.isErrorNotLogin || t.isErrorOther) {
                    callback?.onOtherError(t.errorMessage)
                }
            }
        })
    }

    /**
     * Does local work only, with no network call. It clears stored login data, logs two Logged Out
     * events, then starts the special-terms service.
     */
    fun performLocalLogout(context: Context) {
        //清除的本地登录的数据
        AccountBiz.logoutAndNotify(context)

        //触发流量打点事件退出登录
         GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Logged Out")
         GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Logged Out")

        //启动特殊协议页面的抓取
        SpecialTermsService.start(false)
    }


    interface Callback {

        fun onSuccess()

        fun onFailed(msg: String?)

        fun onOtherError(errorMsg: String?)
    }
}
