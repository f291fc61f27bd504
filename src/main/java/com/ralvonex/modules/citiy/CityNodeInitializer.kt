/*
 * Registers city route handlers with the Cable router in nodeInitialize. The city node on both web
 * hosts goes to the HTTP path parsers, and four dravoro-scheme nodes each get a register callback.
 */
package com.ralvonex.modules.citiy

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class CityNodeInitializer : IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        //http 处理路由
        Cable.get().registerNodeToHosts(
            arrayOf("www.dravoro.com", "www.dravoro.cn"),
            "city",
            CityHttpNodeRegisterCallback()
        )

        Cable.get().registerNode("dravoro://city", CityDravoroNodeRegisterCallback())

        Cable.get().registerNode("dravoro://city/more_activity_list", CityMoreActivityDravoroNodeRegisterCallback())

        // city-category shares the plain city parsers, so it accepts the same id and ttd query
        // parameters.
        Cable.get().registerNode("dravoro://city-category",CityDravoroNodeRegisterCallback())

        Cable.get().registerNode("dravoro://category",CategoryDravoroNodeRegisterCallback())

    }
}
