/*
 * Registers the deals page parser on both web hosts under two paths, travel-deals and deals. Each
 * path gets its own DealsPageNodeRegisterCallback, so both URLs are routed by the same rules.
 */
package com.ralvonex.modules.deals_page

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class DealsPageNodeInitializer : IRouterParserNodeInitializer {
    private val hosts = arrayOf("www.dravoro.com", "www.dravoro.cn")

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts, "travel-deals", DealsPageNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "deals", DealsPageNodeRegisterCallback())
    }
}
