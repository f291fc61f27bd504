/*
 * Registers a "popular" node on two web hosts with the router; PopularAllNodeRegisterCallback
 * receives the registered node to attach its parser.
 */
package com.ralvonex.flutter.cable.popular

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class PopularAllNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(
            arrayOf("www.travel.example", "www.travel-cn.example"), "popular", PopularAllNodeRegisterCallback()
        )
    }
}
