/*
 * Registers two router nodes on the same two hosts. The "promotion" node has a single interceptor
 * that only calls next(), so requests continue down the parse tree. Parsing for
 * "promotion/program" is handed to ProgramListNodeRegisterCallback.
 */
package com.ralvonex.modules.program_activity_list

import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KNodeInitializer
import com.dravoro.router.parsetree.ParserNode

/**
 * desc: 专题节点, 处理 promotion/program 路径的跳转
 */
@KNodeInitializer
class ProgramListNodeInitializer : IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(arrayOf("www.dravoro.com", "www.dravoro.cn"), "promotion", registerPassThroughInterceptor())
        Cable.get().registerNodeToHosts(arrayOf("www.dravoro.com", "www.dravoro.cn"), "promotion/program", ProgramListNodeRegisterCallback())
    }

    companion object {
        //promotion 节点只做透传, 直接交给下一个处理, 不影响 promotion 下的其他路径
        private fun registerPassThroughInterceptor(): (ParserNode) -> Unit {
            return { node ->
                node.registerInterceptor { request, callback ->
                    passThroughInterceptor(request, callback)
                }
            }
        }

        /**
         * Ignores the request and always continues the chain, so this node never completes or
         * stops a route by itself.
         */
        private fun passThroughInterceptor(request: RouterRequest, routerCallback: IRouterCallback) {
            routerCallback.next()
        }
    }
}
