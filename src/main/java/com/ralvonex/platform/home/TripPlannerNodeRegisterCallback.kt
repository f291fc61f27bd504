/*
 * Sends trip planner requests to the Flutter trip_planner_landing route under the platform path,
 * not consume_platform. Registration installs a parser that completes each request with that
 * target and the request's extra parameters.
 */
package com.ralvonex.platform.home

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * 行程规划
 */
public class TripPlannerNodeRegisterCallback() : INodeRegisterCallback {
    private companion object {
        @JvmStatic
        private fun resolveTripPlannerRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            // Only extraParams are forwarded to the landing page.
            val extra = routerRequest.extraParams
            routerCallback.complete(
                    ParseResult.Complete("dravoro-flutter://platform/trip_planner_landing", extra)
            )
        }
    }

    override fun registered(node: ParserNode) {
        // The parser always reports Complete with the same target.
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            resolveTripPlannerRequest(routerRequest, routerCallback)
        }
    }

}
