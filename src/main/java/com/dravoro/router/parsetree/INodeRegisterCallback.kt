/*
 * Single-method callback interface that is handed the ParserNode involved in a node registration.
 */
package com.dravoro.router.parsetree

/**
 * @title: 节点注册回调
 *
 */
fun interface INodeRegisterCallback {
    fun registered(node: ParserNode)
}
