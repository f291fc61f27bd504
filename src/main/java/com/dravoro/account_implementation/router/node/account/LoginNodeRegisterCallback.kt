/*
 * Registers a parser on a router node that answers every request with the native login route,
 * carrying three flags read from the request's query string. The parser finishes at once by
 * passing its result to the callback.
 */
package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class LoginNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                // The relative node path is parsed as a URI only so that its query parameters can
                // be read.
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val params = mutableMapOf<String, Any>()
                // parseBoolean gives true only for the text "true" in any letter case, so a
                // missing value or "1" gives false. Each flag is stored as the string "true" or
                // "false", not as a Boolean.
                params["is_need_show_bind"] = java.lang.Boolean.parseBoolean(uri.getQueryParameter("is_need_show_bind")).toString()
                params["is_token_expired"] = java.lang.Boolean.parseBoolean(uri.getQueryParameter("is_token_expired")).toString()
                params["is_need_show_change_currency"] =
                    java.lang.Boolean.parseBoolean(uri.getQueryParameter("is_need_show_change_currency")).toString()
                val result = ParseResult.Complete("dravoro-native://account/login", params)
                routerCallback.complete(result)
            }
        })
    }

}
