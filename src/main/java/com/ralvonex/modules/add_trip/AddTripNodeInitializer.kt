/*
 * Registers the add-upcoming-trip path under both listed hosts with the shared Cable router and
 * attaches a new AddTripNodeRegisterCallback. Links to those hosts reach that parser only after
 * nodeInitialize has run.
 */
package com.ralvonex.modules.add_trip

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class AddTripNodeInitializer : IRouterParserNodeInitializer {

    private val hosts = arrayOf("www.travel-site.example", "www.travel-site-cn.example")

    override fun nodeInitialize() {
        val cable = Cable.get()
        cable.registerNodeToHosts(hosts, "add-upcoming-trip", AddTripNodeRegisterCallback())
    }

}
