package com.ralvonex.flutter.cable.popular

import android.net.Uri

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class PopularAllNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        // The parser completes the callback when the first segment below the node is "all", and
        // passes any other link on.
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                // The relative path is parsed so that its segments start after the "popular" node.
                val uri = Uri.parse(routerRequest.relativeNodePath)
                // For example, "all" maps to the Flutter view-more page, while other sub-paths
                // are passed on with next().
                if (uri.pathSegments.firstOrNull() == "all") {
                    routerCallback.complete(
                        ParseResult.Complete(
                            "dravoro-flutter://consume_platform/popular/view_more"
                        )
                    )
                } else {
                    routerCallback.next()
                }
            }
        })
    }
}
