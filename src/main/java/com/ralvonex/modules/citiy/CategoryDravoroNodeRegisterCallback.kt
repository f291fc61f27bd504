/*
 * Registers a parser that reads the city and id query parameters from the relative node path. It
 * completes with the native city_ttd page, passing those values as city_id and template_ids.
 */
package com.ralvonex.modules.citiy

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class CategoryDravoroNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                // An absent parameter stays null and is still put in the map, whereas the PTP
                // callbacks drop empty values.
                val cityId = uri.getQueryParameter("city")
                val templateIds = uri.getQueryParameter("id")

                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-native://consume_platform/city_ttd",
                        mutableMapOf<String, String?>(
                            "city_id" to cityId,
                            "template_ids" to templateIds
                        )
                    )
                )
            }
        })
    }
}
