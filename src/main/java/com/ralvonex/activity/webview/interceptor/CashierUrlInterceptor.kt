/*
 * Catches links whose parsed host is "cashier" or "order-checkout" and sends them to the native
 * cashier. A login check runs first. Only on login success does openCashier build the route
 * parameters from the parsed link, open the cashier, broadcast "paying_action" and close this
 * page. A failed login does nothing, and the URL still counts as handled.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravoro.cashier_external.service.ICashierService
import com.dravoro.di.KDi
import com.dravoro.router.Cable
import com.ralvonex.activity.webview.IPageUiController
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.utils.checklogin.LoginChecker

class CashierUrlInterceptor(private val context: Context,
                            private val pageUiController: IPageUiController) : IWebViewUrlInterceptor {

    /**
     * The payment flow runs only inside the success callback. The Boolean the callback receives is
     * forwarded to openCashier.
     */
    private fun checkLoginAndPay(parseBean: LinkActionParseBean) {
        LoginChecker.with(context)
                .onLoginSuccess { openCashier(parseBean, this, it) }
                .onLoginFailed { ignoreLoginFailure() }
                .startCheck()
    }

    override fun destroy() {
        super.destroy()
    }

    override fun intercept(view: WebView, url: String): Boolean {
        val urlParse = LinkActionParseBiz.parseDravoroLinkAction(url)
        // TextUtils.equals accepts a null host and simply returns false.
        return if (TextUtils.equals(urlParse.host, "cashier")
                || TextUtils.equals(urlParse.host, "order-checkout")) {
            checkLoginAndPay(urlParse)
            true
        } else {
            false
        }
    }


    companion object {
        private fun ignoreLoginFailure() {

        }

        private fun openCashier(urlParse: LinkActionParseBean,
                                cashierUrlInterceptor: CashierUrlInterceptor,
                                ignore: Boolean) {
            // An empty orderNo is only logged through the cashier service, if one is registered.
            // The cashier is still opened with that order_no.
            if (TextUtils.isEmpty(urlParse.orderNo)) {
                val cashierService = KDi.instance.getService(ICashierService::class.java)
                cashierService?.apply {
                    val errorLog = urlParse.toString()
                    this.sendPageErrorLog(errorLog, "WebViewActivity")
                }

            }
            val queryParams = HashMap<String, String>()
            queryParams["order_no"] = urlParse.orderNo
            // payment_asset_no is added only when it is non-empty, so the cashier route may get
            // one or two parameters.
            if (!TextUtils.isEmpty(urlParse.paymentAssetNo)) {
                queryParams["payment_asset_no"] = urlParse.paymentAssetNo
            }
            // The cashier is opened before the broadcast and before this page closes, so the close
            // comes last.
            Cable.get().openInternal(cashierUrlInterceptor.context, "dravoro-native://payment/cashier", queryParams)
            val intent = Intent("paying_action")
            LocalBroadcastManager.getInstance(cashierUrlInterceptor.context).sendBroadcast(intent)
            cashierUrlInterceptor.pageUiController.closePage()
        }
    }
}
