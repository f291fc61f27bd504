/*
 * Routes order-detail deep links to one of two native pages, depending on whether a bookingNo
 * query parameter is present. The request is always completed and is never passed on with next().
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class OrderDetailActivityNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> parseOrderDetailRequest(request, callback) }
    }

    companion object{
        private fun parseOrderDetailRequest(
            routerRequest: RouterRequest,
            routerCallback: IRouterCallback
        ) {
            val nodeUri = Uri.parse(routerRequest.relativeNodePath)
            val params= mutableMapOf<String,Any?>()
            val bookingNoKey = nodeUri.getQueryParameter("bookingNo")
            // Only presence is checked, so an empty bookingNo still takes the native branch.
            if(bookingNoKey!=null){
                //native订单详情
                params["booking_no"]=bookingNoKey
                // Null when guid is absent.
                params["order_guid"]=nodeUri.getQueryParameter("guid")
                routerCallback.complete(ParseResult.Complete("dravoro-native://experience/order_details", params))
            }else{
                // Here the same guid value is sent under order_no rather than order_guid, and it
                // is null if guid is missing.
                params["order_no"]=nodeUri.getQueryParameter("guid")
                routerCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/order_detail_redirect", params))
            }
        }
    }
}
