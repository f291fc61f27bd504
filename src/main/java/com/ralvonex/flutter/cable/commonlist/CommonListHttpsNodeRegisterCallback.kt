/*
 * Resolves requests on the common_list node to the Flutter common list page, handing over the
 * request's query parameters as route arguments.
 */
package com.ralvonex.flutter.cable.commonlist

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class CommonListHttpsNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val map = HashMap<String, Any>()
                // queryParameterNames holds each name once and getQueryParameter returns the first
                // decoded value, so for a=1&a=2 only a="1" is passed. Blank names and blank values
                // are dropped.
                uri.queryParameterNames.forEach {
                    if (!it.isNullOrBlank()) {
                        val value = uri.getQueryParameter(it)
                        if (!value.isNullOrBlank()) {
                            map[it] = value
                        }
                    }
                }
                // Completes even when the map is empty, so a link without a query still opens the
                // page.
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-flutter://consume_platform/common_list",
                        map
                    )
                )
            }
        })
    }
}
