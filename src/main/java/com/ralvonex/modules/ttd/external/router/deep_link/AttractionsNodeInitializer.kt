/*
 * Registers an AttractionsNodeRegisterCallback under the "attractions" node on both hosts in hosts
 * whenever the router calls nodeInitialize.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class AttractionsNodeInitializer : IRouterParserNodeInitializer {
    @JvmField
    val hosts = arrayOf("www.travelapp.example", "cn.travelapp.example")

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts, "attractions", AttractionsNodeRegisterCallback())
    }
}
