/*
 * Completes routing with the configured inner web-view route, so the page is rendered on the web
 * side.
 */
package com.dravoro.router.parsetree.internal.config

import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser

/**
 * 兜底路由分发，打开 WEB 端渲染
 */
class FallbackWebViewParser : IRouterParser {
    override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        routerCallback.complete(
            ParseResult.Complete(
                Cable.get().cableConfiguration.innerWebViewRouter(),
                mutableMapOf("url" to routerRequest.originalPageUrl)
            )
        )
    }
}
