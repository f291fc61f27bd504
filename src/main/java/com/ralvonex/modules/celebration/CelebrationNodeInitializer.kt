/*
 * Registers the catering, cake, food-dining and cb-products nodes under both hosts, each with its
 * own CelebrationNodeRegisterCallback, so matching pages on either host open in the h5 webview.
 */
package com.ralvonex.modules.celebration

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class CelebrationNodeInitializer : IRouterParserNodeInitializer {
    /**
     * Shared by all four registrations below.
     */
    private val hosts = arrayOf("www.dravoro.com", "www.dravoro.cn")

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts, "catering", CelebrationNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "cake", CelebrationNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "food-dining", CelebrationNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "cb-products", CelebrationNodeRegisterCallback())
    }
}
