package com.ralvonex.modules.common

import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class Web3NodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        // no parser is registered for this node
    }
}
