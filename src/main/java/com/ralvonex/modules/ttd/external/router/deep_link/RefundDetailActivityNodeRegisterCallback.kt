/*
 * Maps refund-detail deep links to the native refund detail page. Two query parameters from
 * relativeNodePath are copied into params unchanged, and the request is always completed.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class RefundDetailActivityNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser{request,callback-> parseRefundDetailRequest(
            request, callback
        ) }
    }

    companion object{
        private fun parseRefundDetailRequest(
            routerRequest: RouterRequest,
            routerCallback: IRouterCallback
        ) {
            val nodeUri = Uri.parse(routerRequest.relativeNodePath)
            val params= mutableMapOf<String,Any?>()
            val refundInfoKey = nodeUri.getQueryParameter("refund_infos")
            // Stored as-is, without parsing, and null when the parameter is absent.
            params["refund_infos"] = refundInfoKey
            val activityTemplateKey= nodeUri.getQueryParameter("activity_template_id")
            params["activity_template_id"]= activityTemplateKey

            //使用跳转
            routerCallback.complete(ParseResult.Complete("dravoro-native://experience/refund_detail", params))

        }
    }
}
