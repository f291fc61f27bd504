/*
 * Routes a dravoro value-pack link to the Flutter pack detail page, renaming the query parameter
 * id to activity_id.
 */
package com.ralvonex.modules.membership

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ValuePackDravoroNodeRegisterCallback:INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseActivityId(routerRequest, routerCallback)
        }
    }

    private fun parseActivityId(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        // A missing id yields an empty activity_id, and the parser still completes rather than
        // passing the request on; ?id=88 gives activity_id "88", and no query gives "".
        val activityId = uri.getQueryParameter("id") ?: ""
        val params = mutableMapOf<String, Any>()
        params["activity_id"] = activityId
        routerCallback.complete(
            ParseResult.Complete("dravoro-flutter://membership_pack/detail_page", params)
        )
    }


}
