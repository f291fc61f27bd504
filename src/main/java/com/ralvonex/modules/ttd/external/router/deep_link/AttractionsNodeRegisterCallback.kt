/*
 * Resolves deep links on the "attractions" node to one of two Flutter pages, and registered
 * installs this as the node's parser. A request whose relative path has no segments completes with
 * the vertical page; any other completes with the activity list page, with no parameters.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

const val PAGE_PATH_VERTICAL = "dravoro-flutter://attractions/vertical_page"
const val PAGE_PATH_ACTIVITY_LIST ="dravoro-flutter://attractions/activity_list_page"

class AttractionsNodeRegisterCallback : INodeRegisterCallback {

    private fun routeAttractions(currentRequest: RouterRequest, routerCallback: IRouterCallback) {
        val relativeNodePath = Uri.parse(currentRequest.relativeNodePath)

        // Segment values are never read; only whether any exist matters.
        val uri = if (relativeNodePath.pathSegments.isEmpty()) {
            PAGE_PATH_VERTICAL
        } else {
            PAGE_PATH_ACTIVITY_LIST
        }
        routerCallback.complete(ParseResult.Complete(uri))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { currentRequest, routerCallback ->
            routeAttractions(currentRequest, routerCallback)
        }
    }
}
