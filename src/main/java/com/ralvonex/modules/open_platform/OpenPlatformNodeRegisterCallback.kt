/*
 * Registers nothing on the bare open-platform node; only its order-detail child gets a parser.
 */
package com.ralvonex.modules.open_platform

import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class OpenPlatformNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        // 不注册解析器，订单详情由 OpenPlatformOrderDetailNodeRegisterCallback 解析
    }
}
