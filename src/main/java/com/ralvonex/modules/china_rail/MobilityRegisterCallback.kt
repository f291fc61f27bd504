/*
 * Router parser for transport paths that sends every request it handles to the consolidated
 * Flutter home and never falls through to next(). Each request's path is prefixed with /transport
 * as entrance_path, and non-empty query parameters are copied beside it.
 */
package com.ralvonex.modules.china_rail

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class MobilityRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            handleRequest(routerRequest, routerCallback)
        }
    }

    private fun handleRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val relativeNodePath = routerRequest.relativeNodePath

        val uri = Uri.parse(relativeNodePath)

        val queryParameterNames : Set<String> = uri.queryParameterNames

        val parameters = mutableMapOf<String, Any>()
        parameters["entrance_path"] = "/transport${uri.path}"
        // Example: relative path /jp?from=a&to= gives entrance_path /transport/jp and from=a, and
        // to is dropped as empty; a query parameter named entrance_path would replace the derived
        // one.
        queryParameterNames.forEach { name ->
            val value  = uri.getQueryParameter(name) ?: ""
            if ( value.isNotEmpty() ) {
                parameters[name] = value
            }
        }

        val url = "dravoro-flutter://consolidated/home"

        routerCallback.complete(ParseResult.Complete(url, parameters))
    }
}
