/*
 * Registers the search parsers with the Cable router. Https links on two hosts are handled under
 * "search" and "search/search_result", and dravoro scheme routes cover home_search, search and
 * search/search_result. Both result routes use SearchResultNodeRegisterCallback, each registration
 * with its own instance.
 */
package com.ralvonex.search.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class SearchNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get()
            .registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "search", SearchHttpsNodeRegisterCallback())
        Cable.get().registerNode("dravoro://home_search", SearchNodeRegisterCallback())
        Cable.get().registerNode("dravoro://search", SearchDravoroRegisterCallback())
        Cable.get().registerNodeToHosts(
            arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "search/search_result", SearchResultNodeRegisterCallback())
        Cable.get().registerNode("dravoro://search/search_result", SearchResultNodeRegisterCallback())
    }
}
