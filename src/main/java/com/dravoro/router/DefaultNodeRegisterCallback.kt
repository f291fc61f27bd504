/*
 * No-op node registration callback; registered ignores every node it receives.
 */
package com.dravoro.router

import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class DefaultNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
    }
}
