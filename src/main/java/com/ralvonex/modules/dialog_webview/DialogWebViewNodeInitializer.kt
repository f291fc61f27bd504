package com.ralvonex.modules.dialog_webview

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class DialogWebViewNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://dialog_webview", DialogWebViewNodeRegisterCallback())
    }
}
