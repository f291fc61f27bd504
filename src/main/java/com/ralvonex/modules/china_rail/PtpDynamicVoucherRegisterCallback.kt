/*
 * Router parser for dynamic voucher links: a request without a non-empty voucher_token is passed
 * on with next(). Otherwise use_flutter picks between the Flutter voucher page, which receives
 * only the token, and a web view of the original page URL.
 */
package com.ralvonex.modules.china_rail

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class PtpDynamicVoucherRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            handleRequest(routerRequest, routerCallback)
        }
    }

    private fun handleRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val relativeNodePath = routerRequest.relativeNodePath

        val uri = Uri.parse(relativeNodePath)

        val voucherToken: String? = uri.getQueryParameter("voucher_token")
        // String.toBoolean is true only for "true" ignoring case, so any other value or a missing
        // parameter selects the web view.
        val supportFlutter = uri.getQueryParameter("use_flutter")?.toBoolean() ?: false

        if (voucherToken.isNullOrEmpty()) {
            routerCallback.next()
            return
        }
        if (supportFlutter) {
            val url = "dravoro-flutter://ptp/dynamic_voucher"
            val parameter = mutableMapOf<String, String>()
            parameter["voucher_token"] = voucherToken
            routerCallback.complete(ParseResult.Complete(url, parameter))
        } else {
            val url = routerRequest.originalPageUrl
            val origin = Uri.parse(url)
            // The original URL gets is_form_app=true appended, encoded by Uri.Builder, and is
            // passed as the web view's url parameter.
            val noNativeUrl = origin.buildUpon().appendQueryParameter("is_form_app", "true").build().toString()
            val parameters = mutableMapOf<String, String>()
            parameters["url"] = noNativeUrl
            routerCallback.complete(ParseResult.Complete("dravoro-h5://webview", parameters))
        }
    }
}
