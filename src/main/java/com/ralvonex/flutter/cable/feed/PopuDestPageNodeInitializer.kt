/*
 * Registers the popular_destination_list node on the two site hosts, so links to it on either host
 * open the popular destination page.
 */
package com.ralvonex.flutter.cable.feed

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class PopuDestPageNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(
            arrayOf("www.site-one.example", "www.site-two.example"),
            "popular_destination_list",
            PopuDestPageNodeRegisterCallback()
        )
    }

}
