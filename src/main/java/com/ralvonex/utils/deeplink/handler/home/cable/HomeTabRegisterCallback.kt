/*
 * Registers a parser on the home node that always completes with the native home route, passing on
 * two query values from the node-relative path.
 */
package com.ralvonex.utils.deeplink.handler.home.cable

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HomeTabRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        // A missing show_vertical_entrance_dailog becomes the text null through toString, while a
        // missing __internal_launching_from stays a real null.
        node.registerParser { routerRequest, routerCallback ->
            Uri.parse(routerRequest.relativeNodePath).let { uri ->
                routerCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/home", mutableMapOf("show_vertical_entrance_dailog" to (uri.getQueryParameter("show_vertical_entrance_dailog") as String?).toString()
                        ,"__internal_launching_from" to uri.getQueryParameter("__internal_launching_from"))
                ))
            }
        }
    }
}
