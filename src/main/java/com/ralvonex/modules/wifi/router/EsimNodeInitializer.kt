/*
 * Registers the wifi-sim-card node, the esim node and both data-bank node paths on every host in
 * hosts. Each goes through registerNodeToHosts with a new callback instance.
 */
package com.ralvonex.modules.wifi.router

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer
import com.ralvonex.modules.ttd.external.router.deep_link.EsimNodeRegisterCallback

@KNodeInitializer
class EsimNodeInitializer : IRouterParserNodeInitializer {

    /**
     * Every node below is registered on both hosts; a host added here gets all four routes.
     */
    private val hosts = arrayOf(
        "www.dravoro.com",
        "www.dravoro.cn"
    )

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts, "wifi-sim-card", WifiSimCardNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "esim", EsimNodeRegisterCallback())
        // esim/databank and esim-databank each get their own DataBankNodeRegisterCallback, so the
        // slash form and the dash form reach the same data_bank route.
        Cable.get().registerNodeToHosts(hosts, "esim/databank", DataBankNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "esim-databank", DataBankNodeRegisterCallback())
    }
}
