/*
 * Routes data-bank requests to the esim data_bank Flutter route. Once registered on a node, its
 * parser takes only requests with no path segments left under that node, and copies the original
 * page URL's query parameters in as route params. Anything deeper is passed to the next parser.
 */
package com.ralvonex.modules.wifi.router

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.utils.deeplink.effectivePathSegments

class DataBankNodeRegisterCallback : INodeRegisterCallback {

    companion object {
        // esim module: data_bank
        const val DATA_BANK_ROUTE = "dravoro-flutter://esim/data_bank"
    }

    private fun handleDataBankRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paths = uri.effectivePathSegments()
        if (paths.isNotEmpty()) {
            // No matching route — try next parser
            routerCallback.next()
            return
        }
        val originalUri = Uri.parse(routerRequest.originalPageUrl)
        val param = mutableMapOf<String, Any>()
        // getQueryParameter returns the first decoded value, so a repeated key keeps only its
        // first value, and a null value is left out of the map.
        for (key in originalUri.queryParameterNames) {
            val value = originalUri.getQueryParameter(key)
            value?.let { param[key] = it }
        }
        routerCallback.complete(ParseResult.Complete(DATA_BANK_ROUTE, param))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, callback ->
            handleDataBankRequest(routerRequest, callback)
        }
    }
}
