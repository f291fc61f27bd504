/*
 * Registers a parser that always completes. It reads the activityId, id, merchantLang and
 * orderLang query parameters, each of which is null when absent. It passes them to
 * FnbInternalPageParamsPair.getVoucherFnbSelectStore, whose pair supplies the route and the
 * extras.
 */
package com.ralvonex.modules.fnb_module.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FnbVoucherSelectStoreNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> resolveVoucherSelectStore(request, callback) }
    }

    private fun resolveVoucherSelectStore(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val parseRequest: RouterRequest = routerRequest

        val uri: Uri = Uri.parse(parseRequest.relativeNodePath)
        val activityId: String? = uri.getQueryParameter("activityId")
        val id: String? = uri.getQueryParameter("id")

        val merchantLanguage: String? = uri.getQueryParameter("merchantLang")
        val orderLanguage: String? = uri.getQueryParameter("orderLang")
        // Arguments go in the order id, activityId, merchantLanguage, orderLanguage, not the order
        // they were read. The result is non-nullable, so there is no next() fallback.
        val destPathExtra: kotlin.Pair<String, Map<String, String?>> = FnbInternalPageParamsPair.getVoucherFnbSelectStore(
            id,
            activityId,
            merchantLanguage,
            orderLanguage
        )
        routerCallback.complete(ParseResult.Complete(destPathExtra.first, destPathExtra.second.toMutableMap()))
    }
}
