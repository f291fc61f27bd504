package com.ralvonex.modules.dialog_webview

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class DialogWebViewNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseRequest(routerRequest, routerCallback)
        }
    }

    private fun parseRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val url = uri.getQueryParameter("url") ?: ""
        // A missing or non-numeric value gives 0.8, e.g. height_percent=abc gives 0.8 and
        // height_percent=0.5 gives 0.5.
        val heightPercent = uri.getQueryParameter("height_percent")?.toFloatOrNull() ?: 0.8f
        // toBoolean is true only for "true" in any letter case; any other value, such as 1 or yes,
        // gives false.
        val useAppLan = uri.getQueryParameter("use_app_lan")?.toBoolean() ?: false

        routerCallback.complete(
            ParseResult.Complete(
                "dravoro-native://consume_platform/dialog_webview",
                mutableMapOf<String, Any?>(
                    "url" to url,
                    "height_percent" to heightPercent,
                    "use_app_lan" to useAppLan
                )
            )
        )
    }
}
