/*
 * Router parser for the insurance payment-details path. Registering the node installs a parser
 * that sends each matching request to the insurance payment-detail route. It passes along the
 * query parameters from the request's relative path.
 */
package com.ralvonex.modules.insurance

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class InsurancePaymentDetailsNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parsePaymentDetails(routerRequest ,routerCallback)
        }
    }

    private fun parsePaymentDetails(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // The relative path is parsed only for its query. The target route is fixed whatever the
        // path contains.
        val url = Uri.parse(routerRequest.relativeNodePath)
        val queryParams = url.buildQueryParams()
        var r: ParseResult = ParseResult.Complete("dravoro-flutter://insurance/payment_detail", queryParams)
        routerCallback.complete(r)
    }

}
