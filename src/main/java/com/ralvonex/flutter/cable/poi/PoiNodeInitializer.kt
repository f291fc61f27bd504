/*
 * On nodeInitialize, registers the POI parser callback under the custom-scheme POI node and under
 * the "poi" node of two hosts, with a separate callback instance for each call.
 */
package com.ralvonex.flutter.cable.poi

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class PoiNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://poi", PoiHttpsNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.dravoro.com", "www.dravoro.cn"), "poi", PoiHttpsNodeRegisterCallback())
    }
}
