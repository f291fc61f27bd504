/*
 * registered does nothing, so this callback attaches no parser to its node.
 */
package com.ralvonex.modules.fnb_module.cable

import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FoodAndDiningNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
    }
}
