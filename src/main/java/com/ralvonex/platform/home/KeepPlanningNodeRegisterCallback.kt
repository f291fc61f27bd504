/*
 * Redirects keep-planning requests from the home page to the Flutter home_keep_planning route. The
 * parser installed on registration completes every request immediately with that target and the
 * request's extra parameters.
 */
package com.ralvonex.platform.home

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * 逛逛首页：keep_planning
 */
public class KeepPlanningNodeRegisterCallback() : INodeRegisterCallback {
    private companion object {
        @JvmStatic
        private fun resolveKeepPlanningRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            // Only extraParams are passed along. Other request fields do not reach the Flutter
            // page.
            val extra = routerRequest.extraParams
            routerCallback.complete(
                    ParseResult.Complete("dravoro-flutter://consume_platform/home_keep_planning", extra)
            )
        }
    }

    override fun registered(node: ParserNode) {
        // The parser has no failure branch. The callback always gets Complete.
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            resolveKeepPlanningRequest(routerRequest, routerCallback)
        }
    }

}
