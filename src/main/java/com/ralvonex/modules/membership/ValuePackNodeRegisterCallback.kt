/*
 * Reads an activity id from the first path segment of a value-pack web link and opens the Flutter
 * detail page, handing on with next() any request it cannot read.
 */
package com.ralvonex.modules.membership

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ValuePackNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseDetailPath(this,routerRequest, routerCallback)
        }
    }

    fun parseDetailPath(callback: ValuePackNodeRegisterCallback, routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val pathSegments = uri.pathSegments

        val params = mutableMapOf<String, Any>()
        // Takes the text before the first hyphen of the first segment, so "123-city-pass" gives
        // activity_id "123"; refund pages, a missing segment or a leading hyphen fall through to
        // next().
        pathSegments.firstOrNull()
            ?.takeIf { it != "refund" && it != "refund-details" }
            ?.split("-")
            ?.get(0)
            ?.takeIf { it.isNotBlank() }
            ?.let { activityId ->
                params["activity_id"] = activityId
                routerCallback.complete(
                    ParseResult.Complete("dravoro-flutter://membership_pack/detail_page", params)
                )
                // Because let is inline, this returns from parseDetailPath itself, so next() is
                // not also called after complete().
                return
            }

        routerCallback.next()
   }

}
