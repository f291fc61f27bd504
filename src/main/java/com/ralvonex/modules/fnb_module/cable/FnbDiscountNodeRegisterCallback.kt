/*
 * Turns a path whose single segment starts with a numeric city ID into the native F&B deals page.
 * Every other request is passed on with next().
 */
package com.ralvonex.modules.fnb_module.cable

import android.net.Uri
import android.text.TextUtils
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FnbDiscountNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseDiscountRequest(routerRequest, routerCallback)
        }
    }

    private fun parseDiscountRequest(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val pathSegments = Uri.parse(routerRequest.relativeNodePath).pathSegments
        // A trailing empty segment is not counted, and an empty segment list gives -1. takeIf
        // leaves size null unless exactly one segment remains, which also guards the
        // pathSegments[0] access below.
        val size = if (pathSegments.lastOrNull().isNullOrEmpty()) {
            pathSegments.size - 1
        } else {
            pathSegments.size
        }.takeIf { it == 1 }

        val cityIdStr = size?.let { pathSegments[0].split("-").getOrNull(0) }
            ?.takeIf { it.isNotBlank() && TextUtils.isDigitsOnly(it) }

        if (cityIdStr != null) {
            // getFnbDeals never returns null, so a valid ID always completes. "123-shanghai" gives
            // city 123, while a digit string too long for an Int falls back to 0.
            FnbInternalPageParamsPair.getFnbDeals(cityIdStr.toIntOrNull() ?: 0)?.let {
                routerCallback.complete(ParseResult.Complete(it.first, it.second.toMutableMap()))
                return
            }
        }
        routerCallback.next()
    }
}
