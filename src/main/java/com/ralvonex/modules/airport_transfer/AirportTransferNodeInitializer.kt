/*
 * Registers the airport-transfer deep-link routes with the router at node-initialisation time.
 * Each of three paths (home, order details, results) is bound once under the app's own scheme and
 * once under two web hosts, so app links and web links reach the same parsers. Every registration
 * creates a fresh callback instance.
 */
package com.ralvonex.modules.airport_transfer

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class AirportTransferNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().run {
            registerNode("dravoro://airport-transfers", AirportTransferRegisterCallback())
            // The host form takes the path without a scheme, matching the "airport-transfers" part
            // of the scheme URL above.
            registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "airport-transfers", AirportTransferRegisterCallback())

            registerNode("dravoro://airport-transfers/order-details", AirportTransferOrderDetailsRegisterCallback())
            registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "airport-transfers/order-details", AirportTransferOrderDetailsRegisterCallback())

            registerNode("dravoro://airport-transfers/results", AirportTransferSearchResultRegisterCallback())
            registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "airport-transfers/results", AirportTransferSearchResultRegisterCallback())
        }
    }

}
