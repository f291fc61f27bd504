/*
 * Turns a failed request into an alert dialog and a not-logged-in result into a trip to the login
 * page. dealError picks the message text, appends the error code and shows a confirm-only dialog.
 * dealNotLogin looks up the account service by name through KRouter and, after a successful login,
 * asks the main page service to open tab 0.
 */
package com.dravoro.base.business.ui.common

import android.content.Context
import com.dravoro.base.business.account.IBaseAccountService
import com.dravoro.base.business.mainpage.IMainPageService
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.R

/**
网络请求错误通用处理，errorCode 为字符串
 */
class CommonNetworkErrorDealer(
    val context: Context
) : INetworkErrorView {

    companion object {
        const val TAG = "CommonNetworkErrorDealer"
    }


    private fun showErrorMessageDialog(
        context: Context,
        errorCode: String?,
        errorMessage: String?,
        defaultErrorMessage :String?
    ) {
        val sb : StringBuilder = StringBuilder()
        // Message priority is errorMessage, then defaultErrorMessage, then the code-based
        // fallback; for example errorMessage null with defaultErrorMessage "" falls through to
        // getErrorMessageAccordingCode.
        if (!errorMessage.isNullOrEmpty()) {
            sb.append(errorMessage)
        } else {
            sb.append(
                if (defaultErrorMessage.isNullOrEmpty())
                    getErrorMessageAccordingCode(context, errorCode) else defaultErrorMessage
            )
        }

        // Two spaces and the formatted error code are always appended, even when errorCode is
        // null.
        val msg = sb.append("  " + context.resources.getString(R.string.common_error_code, errorCode))
        DravoroMaterialDialog.Builder(context).content(msg.toString())
            .positiveButton(context.getString(R.string.make_sure), null).build()
            .show()
    }

    override fun dealError(errorCode: String?, errorMessage: String?, defaultErrorMessage: String?) {
        showErrorMessageDialog(context, errorCode, errorMessage, defaultErrorMessage)
    }

    override fun dealNotLogin() {
        processNotLogin(context)
    }

    /**
     * errorCode is not read; every code maps to the same load_fail string.
     */
    fun getErrorMessageAccordingCode(context: Context, errorCode: String?) : String {
        return context.getString(com.dravoro.base_library.R.string.load_fail)
    }


    fun processNotLogin(context: Context?) {
        // Without a context there is nothing to start the login page from, so the call ends
        // quietly.
        if (context == null) {
            return
        }

        KRouter.get().getService(IBaseAccountService::class.java, "AccountServiceImpl")
            .goLoginPage(context, true, { isLoginSuccessful ->
                if (isLoginSuccessful) {
                    KRouter.get().getService(IMainPageService::class.java, "MainPageServiceImpl")
                        .jumpMainPageShowTab(context, 0)
                }
            })
    }

}
