/*
 * Turns feed_review_detail links into the Flutter review detail route, passing query parameters
 * through as arguments.
 */
package com.ralvonex.flutter.cable.feedReview

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class FeedCardDetailNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val map = HashMap<String, Any>()
                // Only non-blank names with non-blank values are kept, and a repeated name keeps
                // its first value. The page must therefore cope with any expected key being
                // absent.
                uri.queryParameterNames.forEach {
                    if (!it.isNullOrBlank()) {
                        val value = uri.getQueryParameter(it)
                        if (!value.isNullOrBlank()) {
                            map[it] = value
                        }
                    }
                }
                // Completes unconditionally because no parameter is required. A link with no query
                // reaches the detail page with an empty map.
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-flutter://consume_platform/review/detail",
                        map
                    )
                )
            }
        })
    }
}
