/*
 * Parser step: it ends the request through complete or passes it on with next.
 */
package com.dravoro.router.parsetree

import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest

/**
 * ### 路由解析器模块
 *
 */
fun interface IRouterParser {
    fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback)
}
