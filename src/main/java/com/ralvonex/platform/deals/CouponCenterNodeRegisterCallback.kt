/*
 * Maps a router request to the Flutter coupon center route. When its node is registered, it
 * installs a parser that completes each request with that fixed target. The request's extra
 * parameters are passed through unchanged.
 */
package com.ralvonex.platform.deals

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

public class CouponCenterNodeRegisterCallback() : INodeRegisterCallback {
    private companion object {
        @JvmStatic
        private fun resolveCouponCenterRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            // Only extraParams are forwarded. The request's other fields do not reach the Flutter
            // target.
            val extra = routerRequest.extraParams
            routerCallback.complete(
                    ParseResult.Complete("dravoro-flutter://consume_platform/coupon_center", extra)
            )
        }
    }

    override fun registered(node: ParserNode) {
        // The parser calls the callback synchronously and fails in no path.
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            resolveCouponCenterRequest(routerRequest, routerCallback)
        }
    }

}
