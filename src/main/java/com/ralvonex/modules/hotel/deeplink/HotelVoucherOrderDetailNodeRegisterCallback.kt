/*
 * Resolves hotels/voucher/order_detail links to the Flutter voucher order detail page. Only the
 * link's query parameters are passed on, and any path segments after the node are dropped.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelVoucherOrderDetailNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> parseVoucherOrderDetail(request, callback) }
    }

    private fun parseVoucherOrderDetail(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        // For example, "?order_id=7" yields {order_id=7}. A link with no query string completes
        // with an empty map.
        val queryParameterMap = putQueryParameterMap(uri)
        routerCallback.complete(ParseResult.Complete("dravoro-flutter://hotels/hotel_voucher_order_detail_page", queryParameterMap))
    }
}
