/*
 * Maps a POI link to a Flutter POI route. The parser takes the first segment of the node-relative
 * path as the type and copies the non-blank query parameters into a map. It then adds the type to
 * that map and completes with the list or activity-list route, or hands any other type to the next
 * parser.
 */
package com.ralvonex.flutter.cable.poi

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class PoiHttpsNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val nodePath = routerRequest.relativeNodePath
                val uri = Uri.parse(nodePath)
                val segments = uri.pathSegments
                // A path with no segments gives "", which matches no case below and so goes to
                // next().
                val type = segments.firstOrNull() ?: ""
                val queryMap = hashMapOf<String, Any>()
                uri.queryParameterNames.forEach { key ->
                    if (!key.isNullOrBlank()) {
                        val queryParameter = uri.getQueryParameter(key)
                        if (!queryParameter.isNullOrBlank()) {
                            queryMap[key] = queryParameter!!
                        }
                    }
                }
                // This is written after the loop, so a query parameter named type is overwritten:
                // "poiList?type=x" ends with type = "poiList".
                queryMap["type"] = type
                when (type) {
                    "searchList", "poiList", "nearbyList" -> {
                        val result: String = "dravoro-flutter://consume_platform/poi/list"
                        routerCallback.complete(ParseResult.Complete(result, queryMap))
                    }

                    "activityList" -> {
                        val result: String = "dravoro-flutter://consume_platform/poi/activity/list"
                        routerCallback.complete(ParseResult.Complete(result, queryMap))
                    }

                    else -> {
                        routerCallback.next()
                    }
                }
            }
        })
    }
}
