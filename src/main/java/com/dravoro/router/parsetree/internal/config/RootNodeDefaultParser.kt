/*
 * Completes with one fixed fallback route whatever the request holds, for use once no other parser
 * in the tree has matched.
 */
package com.dravoro.router.parsetree.internal.config

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser

/**
 * 根节点的默认路由，所有都匹配不了的时候，分发到 fallback 路由
 */
class RootNodeDefaultParser : IRouterParser {
    override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        routerCallback.complete(ParseResult.Complete("dravoro-old://fallback"));
    }
}
