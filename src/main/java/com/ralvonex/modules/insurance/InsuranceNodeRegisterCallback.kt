/*
 * Registration callback for the bare insurance node. It installs no parser, so this callback
 * produces no parse result.
 */
package com.ralvonex.modules.insurance

import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class InsuranceNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        // do nothing
    }

}
