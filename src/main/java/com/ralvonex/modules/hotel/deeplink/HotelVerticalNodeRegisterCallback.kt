/*
 * Installs three handlers on the root hotels node, and each one either completes with a Flutter
 * route or calls next(). The interceptor sends a link whose first path segment is all digits to
 * the hotel detail page. The parser sends a link with no path segments to the vertical page along
 * with its query parameters. The default parser sends a request to the vertical page without
 * parameters.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode
import java.util.regex.Pattern

class HotelVerticalNodeRegisterCallback : INodeRegisterCallback {
    /**
     * The pattern allows zero digits, so an empty string counts as numeric. For example, "12345"
     * passes and "12a" fails.
     */
    fun isNumeric(str: String): Boolean {
        return Pattern.compile("[0-9]*").matcher(str).matches()
    }

    override fun registered(node: ParserNode) {
        node.defaultParser = IRouterParser { request, callback -> parseDefault(request, callback) }
        // The callback instance is passed in because the companion code has no other route to
        // isNumeric.
        node.registerInterceptor { request, callback -> interceptHotelDetail(this, request, callback) }
        node.registerParser { request, callback -> parseVerticalPage(request, callback) }
    }

    companion object {
        private fun parseDefault(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://hotels/vertical_page"))
        }

        /**
         * For example, the relative path "?city=5" has no path segments, so it completes with
         * {city=5}. The path "spa" has a segment, so it is handed on.
         */
        fun parseVerticalPage(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            val uri = Uri.parse(routerRequest.relativeNodePath)
            if (uri.pathSegments.size == 0) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val queryParameterMap = putQueryParameterMap(uri)
                routerCallback.complete(ParseResult.Complete("dravoro-flutter://hotels/vertical_page", queryParameterMap))
            } else {
                routerCallback.next()
            }
        }

        // A numeric first path segment is treated as a hotel id and routed to the detail page
        fun interceptHotelDetail(callback: HotelVerticalNodeRegisterCallback, routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            val uri = Uri.parse(routerRequest.relativeNodePath)
            // For example, "123?adults=2" yields {hotel_id=123, adults=2}. A query parameter named
            // hotel_id would overwrite the path value, because query entries are added after the
            // custom ones.
            if (uri.pathSegments.size > 0 && callback.isNumeric(uri.pathSegments[0])) {
                val params = mutableMapOf("hotel_id" to uri.pathSegments[0])
                val queryParameterMap = putQueryParameterMap(Uri.parse(routerRequest.relativeNodePath), params)
                routerCallback.complete(ParseResult.Complete("dravoro-flutter://hotels/hotel_api_detail_page", queryParameterMap))
            } else {
                routerCallback.next()
            }

        }
    }
}
