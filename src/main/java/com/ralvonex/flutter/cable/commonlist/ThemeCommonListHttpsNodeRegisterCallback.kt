/*
 * Routes theme-v2 requests to the same Flutter common list page as common_list. It also adds a
 * theme id taken from the path and a fixed list page type to the query parameters.
 */
package com.ralvonex.flutter.cable.commonlist

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class ThemeCommonListHttpsNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                // A path with no segment is passed on with next().
                val pathSegment: String = uri.pathSegments.firstOrNull() ?: return routerCallback.next()
                // the theme id is the part of the first path segment before the first '-'
                val themeId = pathSegment.split("-")[0]
                // With a first segment of 42-summer, themeId is 42. A segment with no '-' is used
                // whole.
                val map = HashMap<String, Any>()

                // The filtering matches the plain common list: each name appears once, the first
                // value wins, and blank names and values are skipped.
                uri.queryParameterNames.forEach {
                    if (!it.isNullOrBlank()) {
                        val value = uri.getQueryParameter(it)
                        if (!value.isNullOrBlank()) {
                            map[it] = value
                        }
                    }
                }
                // These two keys are written after the query loop, so they override any query
                // parameters named list_page_type or theme_id.
                map["list_page_type"] = "epicListPage"
                map["theme_id"] = themeId
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-flutter://consume_platform/common_list",
                        map
                    )
                )
            }
        })
    }
}
