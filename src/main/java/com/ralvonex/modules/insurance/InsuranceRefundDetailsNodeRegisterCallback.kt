/*
 * Router parser for the insurance refund-details path. Registering the node installs a parser that
 * sends each matching request to the insurance refund-detail route. It passes along the query
 * parameters from the request's relative path.
 */
package com.ralvonex.modules.insurance

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class InsuranceRefundDetailsNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseRefundDetails(routerRequest, routerCallback)
        }
    }

    private fun parseRefundDetails(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // The relative path is parsed only for its query. The completed route is the same for
        // every request.
        val url = Uri.parse(routerRequest.relativeNodePath)
        val queryParams = url.buildQueryParams()
        val r: ParseResult = ParseResult.Complete("dravoro-flutter://insurance/refund_detail", queryParams)
        routerCallback.complete(r)
    }

}
