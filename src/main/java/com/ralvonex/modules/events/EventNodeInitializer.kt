/*
 * Registers the event home parser and the event detail parser. Each is registered under the app
 * scheme and under two web hosts, so app links and matching web links reach the same parsing code.
 */
package com.ralvonex.modules.events

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

/**
 * 路由应用层入口
 */

@KNodeInitializer
class EventNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.Companion.get().registerNode("dravoro://event", EventHomeNodeRegisterCallback())
        Cable.Companion.get()
            .registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "event", EventHomeNodeRegisterCallback())
        Cable.Companion.get().registerNode("dravoro://event-detail", EventDetailNodeRegisterCallback())
        Cable.Companion.get()
            .registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "event-detail", EventDetailNodeRegisterCallback())
    }
}
