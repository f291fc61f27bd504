/*
 * Routes an airport-transfer home link either to the Flutter consolidated home page or to a
 * webview of the original URL, chosen by how many effective path segments the link has. The
 * Flutter route gets an argument map with the entrance path, a fixed product type id and the
 * link's non-empty query values.
 */
package com.ralvonex.modules.airport_transfer

import android.net.Uri

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.utils.deeplink.effectivePathSegments

class AirportTransferRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> parseHomeRequest(request, callback) }
    }

    private fun parseHomeRequest(request: RouterRequest, callback: IRouterCallback) {
        val segmentSize: Int
        val entrancePath: String
        val uri = Uri.parse(request.relativeNodePath)

        segmentSize = uri.effectivePathSegments().size
        // For example, a relative path "/x?a=1" gives entrance_path "/airport-transfers/x".
        entrancePath = "/airport-transfers" + uri.path

        val queryMap =
            mutableMapOf<String, Any>(
                "entrance_path" to entrancePath,
                "product_type_id" to "90201"
            ).apply {
                // Query values are put after the two defaults, so a query key named entrance_path
                // or product_type_id replaces the default value.
                uri.queryParameterNames.forEach { key ->
                    val value = uri.getQueryParameter(key).orEmpty()
                    if (value.isNotEmpty()) put(key, value)
                }
            }

        // Zero or one effective segment opens the Flutter home. Deeper paths go to the webview,
        // and the query map built above is not passed there.
        if (segmentSize == 0 || segmentSize == 1) {
            callback.complete(ParseResult.Complete("dravoro-flutter://consolidated/home", queryMap))
            return
        }

        callback.complete(ParseResult.Complete("dravoro-h5://webview", mutableMapOf("url" to request.originalPageUrl)))
    }


}
