package com.ralvonex.modules.destination

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AllDestinationDravoroNodeRegisterCallback: INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                routerCallback.complete(
                    ParseResult.Complete("dravoro-flutter://consume_platform/all_destination")
                )
            }
        })
    }
}
