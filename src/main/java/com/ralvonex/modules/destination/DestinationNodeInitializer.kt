/*
 * Attaches DestinationHttpNodeRegisterCallback to the destination path on both web hosts, so that
 * callback parses those links.
 */
package com.ralvonex.modules.destination

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class DestinationNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(arrayOf("www.dravoro.com","www.dravoro.cn"),"destination", DestinationHttpNodeRegisterCallback());
    }
}
