/*
 * Decides for FAQ links whether to open the native help center or pass the request on: only a
 * first query key starting with ask_dravoro/ for which getQueryParameter finds no value is
 * claimed, and every other case calls next so later parsers can handle it.
 */
package com.ralvonex.modules.common

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FaqNodeRegisterCallback : INodeRegisterCallback {

    private fun RouterRequest.routeToHelpCenter(routerCallback: IRouterCallback) {
        val uri = Uri.parse(this.relativeNodePath)
        // Only the first key in the query is inspected; a query with no parameters gives null here
        // and goes straight to next.
        val firstParameterKey = uri.queryParameterNames?.firstOrNull()

        // an "ask_dravoro/" key without a value routes to Help Center
        if (firstParameterKey != null && firstParameterKey.startsWith("ask_dravoro/")) {
            val orderNo = uri.getQueryParameter(firstParameterKey)
            if (orderNo == null) {
                routerCallback.complete(ParseResult.Complete("dravoro-native://common/help_center"))
                return
            }
        }

        routerCallback.next()
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, routerCallback ->
            request.routeToHelpCenter(routerCallback)
        }
    }
}
