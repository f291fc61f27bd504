/*
 * Router parser for ptp links that needs a non-empty value in at least one of product_type,
 * product_id, product_type_id, region_type or rail_type, and otherwise passes the request on with
 * next(). A qualifying request with no effective path segments opens the Flutter home page; one
 * with effective path segments opens the original page URL in a web view.
 */
package com.ralvonex.modules.china_rail

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.utils.deeplink.effectivePathSegments

class PtpRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            handleRequest(routerRequest, routerCallback)
        }
    }

    private fun handleRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val relativeNodePath = routerRequest.relativeNodePath

        val uri = Uri.parse(relativeNodePath)
        val productType: String? = uri.getQueryParameter("product_type")
        val productId: String? = uri.getQueryParameter("product_id")
        val productTypeId: String? = uri.getQueryParameter("product_type_id")
        val regionType: String? = uri.getQueryParameter("region_type")
        val railType: String? = uri.getQueryParameter("rail_type")
        var supportFlutter = !productType.isNullOrEmpty() || !productId.isNullOrEmpty() || !productTypeId.isNullOrEmpty() || !regionType.isNullOrEmpty() || !railType.isNullOrEmpty()

        val pathSegments = uri.effectivePathSegments()
        if (!supportFlutter) {
            routerCallback.next()
            return
        }
        // Example: ?product_id=5&x=1 with no effective segments sends product_id=5 and x=1 to the
        // Flutter home page.
        supportFlutter = supportFlutter && pathSegments.size == 0

        if (supportFlutter) {
            val parameters = mutableMapOf<String, String?>()
            val queryParameterNames: Set<String> = uri.queryParameterNames
            // The five keys are always present and null when their parameter is absent; the loop
            // then overwrites them with any non-empty query value, so product_id= stays an empty
            // string rather than null.
            parameters["product_type"] = productType
            parameters["product_id"] = productId
            parameters["product_type_id"] = productTypeId
            parameters["region_type"] = regionType
            parameters["rail_type"] = railType
            queryParameterNames.forEach { name ->
                val value = uri.getQueryParameter(name) ?: ""
                if (value.isNotEmpty()) {
                    parameters[name] = value
                }
            }
            val url = "dravoro-flutter://ptp/home"
            routerCallback.complete(ParseResult.Complete(url, parameters))
        } else {
            val url = routerRequest.originalPageUrl
            val parameters = mutableMapOf<String, String>()
            parameters["url"] = url
            routerCallback.complete(ParseResult.Complete("dravoro-h5://webview", parameters))
        }
    }
}
