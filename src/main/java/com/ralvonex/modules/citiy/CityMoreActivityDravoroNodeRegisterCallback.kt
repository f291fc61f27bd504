package com.ralvonex.modules.citiy

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class CityMoreActivityDravoroNodeRegisterCallback: INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        // Forwards the request's extra parameters unchanged as the page arguments.
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                var params = routerRequest.extraParams
                routerCallback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/city/more_activity_list",params))
            }
        });
    }
}
