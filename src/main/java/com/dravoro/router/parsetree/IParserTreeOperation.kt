/*
 * Tree-level operations: register a node by URL with a callback, attach an interceptor to a node
 * path with a priority that defaults to 0, and parse a request.
 */
package com.dravoro.router.parsetree

import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest

/**
 * @title: 解析器节点操作接口
 */
interface IParserTreeOperation {
    fun registerNode(nodeUrl: String, registerCallback: INodeRegisterCallback)
    fun registerInterceptorForNode(
        nodePath: String,
        interceptor: IRouterInterceptor,
        priority: Int = 0
    )
    fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback)
}
