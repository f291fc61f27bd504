/*
 * Resolves coupon links, from the app scheme or the web hosts, to the coupon list Flutter page and
 * forwards the coupon code from the link.
 */
package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CouponsNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(request: RouterRequest, callback: IRouterCallback) {
                callback.complete(ParseResult.Complete("dravoro-flutter://account/coupon_list", mutableMapOf<String, Any?>().apply {
                    // code is null when the query has no code parameter but is still put into the
                    // map, so the key is always present; ?code=AB12 passes AB12.
                    put("code", Uri.parse(request.relativeNodePath).getQueryParameter("code"))
                }))
            }
        })
    }
}
