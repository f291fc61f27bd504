/*
 * Turns an airport-transfer order-details link into the Flutter order-detail page route. The
 * parser it registers copies the link's query parameters into the page arguments.
 */
package com.ralvonex.modules.airport_transfer

import android.net.Uri

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AirportTransferOrderDetailsRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> parseOrderDetailsRequest(request, callback) }
    }

    private fun parseOrderDetailsRequest(request: RouterRequest, callback: IRouterCallback) {
        val uri = Uri.parse(request.relativeNodePath)
        // Keeps only query keys whose first value is non-empty, then widens the map so the two id
        // keys below can hold null.
        val  queryMap = uri.queryParameterNames.mapNotNull { key ->
            val value = uri.getQueryParameter(key).orEmpty()
            if (value.isNotEmpty()) key to value else null
        }.toMap()
                .toMutableMap<String, Any?>()
        // orderGuid and bookingNo are always written, taking their first value or null when
        // absent. A link with neither key therefore still carries both keys.
        val orderGuid = uri.getQueryParameters("orderGuid").firstOrNull()
        val bookingNo = uri.getQueryParameters("bookingNo").firstOrNull()
        queryMap["orderGuid"] = orderGuid
        queryMap["bookingNo"] = bookingNo
        callback.complete(ParseResult.Complete("dravoro-flutter://airport/airport_transfer_order_detail",queryMap))
    }
}
