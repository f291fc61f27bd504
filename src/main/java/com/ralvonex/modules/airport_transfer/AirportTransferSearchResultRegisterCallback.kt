/*
 * Maps an airport-transfer search-results link to the Flutter result page. Every query parameter
 * is forwarded through putQueryParameterMap, which keeps empty values as empty strings instead of
 * dropping them.
 */
package com.ralvonex.modules.airport_transfer

import android.net.Uri

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AirportTransferSearchResultRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> parseSearchResultRequest(request, callback) }
    }

    private fun parseSearchResultRequest(request: RouterRequest, callback: IRouterCallback) {
        val uri = Uri.parse(request.relativeNodePath)
        val queryMap = uri.putQueryParameterMap()
        callback.complete(ParseResult.Complete("dravoro-flutter://airport/airport_transfer_result_page",queryMap))
    }
}
