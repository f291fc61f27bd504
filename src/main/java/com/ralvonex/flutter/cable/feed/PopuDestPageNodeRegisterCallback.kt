/*
 * Sends every popular_destination_list request to the Flutter popular destination page widget.
 */
package com.ralvonex.flutter.cable.feed

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class PopuDestPageNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                // The request is never read, so its query parameters and any path after the node
                // are dropped and the page gets no arguments.
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-flutter://platform/popular_destination_page_widget"
                    )
                )
            }
        })
    }
}
