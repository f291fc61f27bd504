/*
 * Attaches a parser to the trip node that completes only bare trip links, rewriting them to the
 * native consume platform trip page; any request with path segments goes on through next().
 */
package com.ralvonex.modules.trip

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class TripNodeRegisterCallback: INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            completeIfRootPath(routerRequest, routerCallback)
        }
    }

    private fun completeIfRootPath(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)

        // Example: "/" parses to no segments and completes, while "/detail" gives ["detail"] and
        // calls next().
        if (uri.pathSegments.isEmpty()) {
            routerCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/trip"))
        } else {
            routerCallback.next()
        }
    }
}
