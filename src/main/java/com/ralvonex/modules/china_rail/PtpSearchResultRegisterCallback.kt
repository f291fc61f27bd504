/*
 * Registers a parser on the node that opens the Flutter search-result page. The request's relative
 * node path is parsed as a URI, and each non-empty query parameter is copied into the result. The
 * path is then added as entrance_path before the callback completes.
 */
package com.ralvonex.modules.china_rail

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * PTP 搜索结果页路由注册
 *
 * 将请求的非空 query 参数连同 entrance_path 一起转发到 dravoro-flutter://ptp/search_result。
 */
class PtpSearchResultRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            val uri = Uri.parse(routerRequest.relativeNodePath)
            val params = mutableMapOf<String, Any?>()
            val languagePath = uri.path

            for (key in uri.queryParameterNames) {
                // orEmpty turns an absent value into "", and the check below drops empty values.
                // For example, "?from=&city=12" forwards only city.
                val value = uri.getQueryParameter(key).orEmpty()
                if (value.isNotEmpty()) {
                    params[key] = value
                }
            }

            // This is set after the loop, so a query key named entrance_path is replaced by the
            // path.
            params["entrance_path"] = languagePath

            routerCallback.complete(
                ParseResult.Complete(
                    "dravoro-flutter://ptp/search_result",
                    params
                )
            )
        }
    }
}
