/*
 * Registers a parser on its node that reads nothing from the request and produces no route of its
 * own: every request is handed straight on through routerCallback.next().
 */
package com.ralvonex.search.cable

import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class SearchDravoroRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object :IRouterParser{
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                routerCallback.next()
            }
        })
    }
}
