/*
 * On nodeInitialize, passes the one listed host, the node name "kreatorshop" and a fresh
 * KreatorShopNodeRegisterCallback to Cable.get().registerNodeToHosts.
 */
package com.ralvonex.modules.kreatorshop

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
internal class KreatorShopNodeInitializer : IRouterParserNodeInitializer {

    private val hosts = arrayOf("www.travelshop.example")

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(
            hosts, "kreatorshop", KreatorShopNodeRegisterCallback()
        )
    }

}
