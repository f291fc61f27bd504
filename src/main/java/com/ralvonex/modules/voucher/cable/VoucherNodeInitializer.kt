/*
 * At node initialization, wires the voucher parsers into the shared router. The app-scheme voucher
 * node and the web "voucher" path on both hosts use the query-token parser. The "voucher-new" path
 * on the same hosts uses the path-segment parser.
 */
package com.ralvonex.modules.voucher.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class VoucherNodeInitializer : IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://voucher", VoucherNodeRegisterCallback())

        Cable.get().registerNodeToHosts(
            arrayOf("www.travel-app.example","www.travel-app-cn.example"),
            "voucher", VoucherNodeRegisterCallback())

        Cable.get().registerNodeToHosts(
            arrayOf("www.travel-app.example","www.travel-app-cn.example"),
            "voucher-new", VoucherNewNodeRegisterCallback())
    }
}
