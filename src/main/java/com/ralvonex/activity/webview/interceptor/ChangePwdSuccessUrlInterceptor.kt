/*
 * Handles the change-password success URL. It logs the account out, opens login with biz and
 * purpose parameters, broadcasts "change_pwd_success", sends a logout page-close event to the
 * Flutter side and finally closes this page.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.FlutterAdd2App
import com.ralvonex.activity.webview.IPageUiController
import com.ralvonex.activity.webview.IWebViewUrlInterceptor

/**
 *  改密成功
 */
class ChangePwdSuccessUrlInterceptor(private val context: Context,
                                     private val pageUiController: IPageUiController)
    : IWebViewUrlInterceptor {
    override fun destroy() {
        super.destroy()
    }

    override fun intercept(view: WebView, url: String): Boolean {
        // The steps run in a fixed order: logout comes before opening login. The page is closed
        // only after the broadcast and the Flutter event have been sent.
        return if (url.contains("dravoro://app/changepwd_suc")) {
            val accountService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
            accountService.logoutAccount(context)
            accountService.jumpLoginWithCallback(context = context
                    , paramsMap = mapOf("biz_name" to "Platform", "purpose" to "ChangePassword"))
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("change_pwd_success"))

            FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent("event_account_logout_page_close", null)
            pageUiController.closePage()

            true
        } else {
            false
        }
    }
}
