package com.ralvonex.flutter.cable.nearby

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class NearbyAllNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            /**
             * nearby/all 统一转换到 dravoro-flutter://consume_platform/nearby/view_more
             */
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val nodePath = routerRequest.relativeNodePath
                val uri = Uri.parse(nodePath)
                val segments = uri.pathSegments
                // Takes the first path segment; a path with no segments yields null and falls
                // through.
                val type = segments.getOrNull(0)
                // Any segment other than "all" is passed on with next().
                if (type == "all") {
                    // No query parameters are forwarded; every "nearby/all" link opens the same
                    // Flutter page.
                    val result: String = "dravoro-flutter://consume_platform/nearby/view_more"
                    routerCallback.complete(ParseResult.Complete(result))
                } else {
                    routerCallback.next()
                }
            }
        })
    }
}
