package com.ralvonex.modules.destination

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

/**
 * Web "destination" links (www hosts) open the Flutter all-destination page, as "destination_list"
 * does, with the link's query parameters passed along and a back button shown.
 */
class DestinationHttpNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val params = mutableMapOf<String, Any>()
                for (name in uri.queryParameterNames) {
                    uri.getQueryParameter(name)?.let { params[name] = it }
                }
                params["show_back"] = "true"
                routerCallback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/all_destination", params))
            }
        })
    }
}
