/*
 * Installs a parser on a router node that turns the request path below that node into a target
 * route. An empty remainder opens the native bookings page. A single elevy_submit segment opens
 * the Flutter stamp duty page for the order. Any other path is handed on with next.
 */
package com.ralvonex.utils.deeplink.handler.home.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class BookingsTabRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser{
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                Uri.parse(routerRequest.relativeNodePath).run {
                    // Counts segments of the node-relative path. For example,
                    // elevy_submit?order_no=A1 has one segment, while a/b has two and goes to
                    // next.
                    when (pathSegments.size) {
                        0 -> {
                            routerCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/bookings"))
                        }

                        1 -> {
                            // Stamp duty submission page for the given order
                            if (pathSegments[0] == "elevy_submit") {
                                // A missing order_no becomes an empty string, so the target always
                                // receives the key.
                                val orderNo = getQueryParameter("order_no") ?: ""
                                routerCallback.complete(
                                    ParseResult.Complete(
                                        "dravoro-flutter://experience/issue_stamp_duty", mutableMapOf(
                                            "order_no" to orderNo
                                        )
                                    )
                                )
                            } else {
                                routerCallback.next()
                            }
                        }

                        else -> {
                            routerCallback.next()
                        }
                    }
                }
            }
        })
    }

}
