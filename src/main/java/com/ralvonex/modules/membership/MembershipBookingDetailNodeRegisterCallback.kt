/*
 * Turns a value-pack order-details request into a Flutter booking detail route: registered()
 * installs a parser on the router node, and that parser reads two query parameters and completes
 * the callback with the fixed target and those parameters.
 */
package com.ralvonex.modules.membership

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class MembershipBookingDetailNodeRegisterCallback: INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseBookingDetail(routerRequest, routerCallback)
        }
    }

    /**
     * 解析 booking_ref_no 和 order_no 查询参数，跳转到订单详情页
     */
    private fun parseBookingDetail(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        // Values may be null here, because a parameter missing from the query is passed on as null
        // rather than as an empty string.
        val params = mutableMapOf<String, Any?>()
        val booking_ref_no = uri.getQueryParameter("booking_ref_no")
        val order_no = uri.getQueryParameter("order_no")
        params["booking_ref_no"] = booking_ref_no
        params["order_no"] = order_no
        routerCallback.complete(
                ParseResult.Complete( "dravoro-flutter://membership_pack/booking_detail", params)
        )
    }
}
