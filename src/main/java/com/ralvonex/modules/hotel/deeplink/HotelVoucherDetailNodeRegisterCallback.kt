/*
 * Resolves hotels/voucher links to the Flutter voucher detail page. The first remaining path
 * segment is passed as voucher_id, and the query parameters are added to the same map. Unlike the
 * hotel id, the voucher id is not checked for digits.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelVoucherDetailNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> parseVoucherDetail(request, callback) }
    }

    private fun parseVoucherDetail(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        // For example, "V88?lang=en" yields {voucher_id=V88, lang=en}. With no path segment, only
        // the query parameters are sent, and a query parameter named voucher_id replaces the path
        // value.
        val extraParams = if (uri.pathSegments.size > 0) mutableMapOf("voucher_id" to uri.pathSegments[0]) else null
        val queryParameterMap = putQueryParameterMap(uri!!, extraParams)
        routerCallback.complete(ParseResult.Complete("dravoro-flutter://hotels/hotel_voucher_detail_page", queryParameterMap))
    }
}
