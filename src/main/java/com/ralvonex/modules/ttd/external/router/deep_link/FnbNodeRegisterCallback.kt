/*
 * Implements the node callback with an empty registered, leaving this node without any parser of
 * its own.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * Fnb 节点跳转注册类
 */
class FnbNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(parserNode: ParserNode) {
        // 仅作父节点使用，不注册解析器
    }
}
