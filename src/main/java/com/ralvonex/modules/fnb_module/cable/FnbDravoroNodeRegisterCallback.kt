/*
 * Registers a parser on a router node that turns a request with no path segments and a numeric
 * city_id, or failing that menuId, query parameter into the vertical page route and extras given
 * by FnbInternalPageParamsPair.getFnbVertical; every other request, or a null result, is handed on
 * with next().
 */
package com.ralvonex.modules.fnb_module.cable

import android.net.Uri
import android.text.TextUtils
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FnbDravoroNodeRegisterCallback: INodeRegisterCallback {

    override fun registered(node: ParserNode) {

        node.registerParser { request, callback -> resolveVerticalPage(request, callback) }
    }

    private fun resolveVerticalPage(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val parseRequest: RouterRequest = routerRequest

        val uri: Uri = Uri.parse(parseRequest.relativeNodePath)
        val cityId: String? = uri.getQueryParameter("city_id")
        // city_id wins whenever it is present, even if it is non-numeric, so city_id=abc with
        // menuId=5 falls through to next().
        val id: String? = cityId ?: uri.getQueryParameter("menuId")
        val pathSize: Int = uri.pathSegments.size
        if (pathSize == 0 && id != null && id.isNotBlank() && TextUtils.isDigitsOnly(id)) {
            val destPathExtra: kotlin.Pair<String, Map<String, Any>>? = FnbInternalPageParamsPair.getFnbVertical(id)
            if (destPathExtra != null) {
                routerCallback.complete(ParseResult.Complete(destPathExtra.first, destPathExtra.second.toMutableMap()))
                return
            }
        }

        routerCallback.next()
    }

}
