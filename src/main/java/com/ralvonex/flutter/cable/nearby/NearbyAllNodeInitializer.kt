/*
 * On nodeInitialize, registers a single NearbyAllNodeRegisterCallback instance under the "nearby"
 * node of two hosts, so links on either host reach its parser.
 */
package com.ralvonex.flutter.cable.nearby

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class NearbyAllNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(arrayOf("www.dravoro.com", "www.dravoro.cn"), "nearby", NearbyAllNodeRegisterCallback())
    }

}
