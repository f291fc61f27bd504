/*
 * Registers this module's router nodes at startup, binding each node path to a callback that
 * installs its parser, either under both web hosts or under a custom-scheme path.
 */
package com.ralvonex.modules.common

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class CommonNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "blog", BlogNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "faq", FaqNodeRegisterCallback())
        Cable.get().registerNode("dravoro://ask_dravoro", AskDravoroNodeRegisterCallback())
        // The ask node is reachable from both the custom scheme and the web hosts; each
        // registration gets its own callback instance, and both read order_no the same way.
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "ask_dravoro", AskDravoroNodeRegisterCallback())
        Cable.get().registerNode("dravoro://ask_dravoro_redirect", AskDravoroRedirectNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "web3", Web3NodeRegisterCallback())
        // This redirect child sits under the web3 path, whose own callback installs no parser.
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "web3/ask_dravoro_redirect", AskDravoroRedirectNodeRegisterCallback())
        Cable.get().registerNode("dravoro://tel", TelNodeRegisterCallback())
        Cable.get().registerNode("dravoro://webview", WebViewNodeRegisterCallback())
    }
}
