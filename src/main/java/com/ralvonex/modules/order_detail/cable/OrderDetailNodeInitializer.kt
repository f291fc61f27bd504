/*
 * Binds the dravoro order_detail_redirect URI to the callback whose parser forwards the order
 * number to a native redirect page.
 */
package com.ralvonex.modules.order_detail.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class OrderDetailNodeInitializer : IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        Cable.get()
            .registerNode("dravoro://order_detail_redirect", OrderRedirectNodeRegisterCallback())

    }
}
