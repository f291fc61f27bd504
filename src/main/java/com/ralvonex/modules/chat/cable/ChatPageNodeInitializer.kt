/*
 * Registers ChatPageRegisterCallback on the chat_page route, whose parser picks the Flutter chat,
 * native login page or webview.
 */
package com.ralvonex.modules.chat.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class ChatPageNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://chat_page", ChatPageRegisterCallback())
    }
}
