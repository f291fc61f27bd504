package com.ralvonex.modules.destination

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class AllDestinationNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(arrayOf("www.dravoro.com", "www.dravoro.cn"), "destination_list", AllDestinationHttpNodeRegisterCallback())
        Cable.get().registerNode("dravoro://destination_list", AllDestinationDravoroNodeRegisterCallback())
    }
}
