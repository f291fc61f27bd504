/*
 * Registers KConnectChatRegisterCallback for the kconnect-chat node on both listed hosts, so such
 * links from either host open the Flutter chat page.
 */
package com.ralvonex.modules.chat.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class KConnectNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(
            arrayOf("www.dravoro.com", "www.dravoro.cn"), "kconnect-chat",
            KConnectChatRegisterCallback()
        )
    }
}
