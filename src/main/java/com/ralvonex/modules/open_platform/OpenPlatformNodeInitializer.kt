/*
 * Registers the open-platform web paths under both hosts: the bare path node installs no parser,
 * while order-detail gets the parser that forwards to Flutter.
 */
package com.ralvonex.modules.open_platform

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class OpenPlatformNodeInitializer : IRouterParserNodeInitializer {

    /**
     * Same two hosts as the membership module.
     */
    val hosts = arrayOf("www.travel-site.example", "www.travel-site-cn.example")

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts, "open-platform", OpenPlatformNodeRegisterCallback())
        Cable.get().registerNodeToHosts(
                hosts,
                "open-platform/order-detail",
                OpenPlatformOrderDetailNodeRegisterCallback()
        )
    }
}
