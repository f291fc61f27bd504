/*
 * When nodeInitialize runs, registers the links node under each host in hosts, with a new
 * LinksNodeRegisterCallback as its handler.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class LinksNodeInitializer : IRouterParserNodeInitializer {
    val hosts = arrayOf(
        "www.dravoro.com",
        "www.dravoro.cn",
    )

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts, "links", LinksNodeRegisterCallback())
    }
}
