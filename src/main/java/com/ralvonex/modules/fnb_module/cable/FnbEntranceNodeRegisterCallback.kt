/*
 * Resolves the F&B entrance node from its query parameters. A non-blank country_id leads to the
 * native country_ttd page. Otherwise the request goes to the Flutter F&B vertical page, built from
 * city_id or an empty string.
 */
package com.ralvonex.modules.fnb_module.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FnbEntranceNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val countryIdStr = uri.getQueryParameter("country_id")
                if (!countryIdStr.isNullOrBlank()) {
                    routerCallback.complete(
                        ParseResult.Complete(
                            "dravoro-native://consume_platform/country_ttd",
                            mutableMapOf(
                                "country_id" to uri.getQueryParameter("country_id"),
                                "l0id" to "57"
                            )
                        )
                    )
                    return
                }

                val cityIdStr = uri.getQueryParameter("city_id") ?: ""
                // Because isRequestEntrance is true, getFnbVertical skips its blank-ID check. A
                // missing city_id therefore still yields the vertical page, with an empty city_id
                // and is_request_entrance set to true.
                FnbInternalPageParamsPair.getFnbVertical(
                    cityIdStr,
                    isRequestEntrance = true,
                )?.let {
                    // When getFnbVertical returns null, the request is passed on with next().
                    routerCallback.complete(ParseResult.Complete(it.first, it.second.toMutableMap()))
                    return
                }
                routerCallback.next()
            }
        })
    }
}
