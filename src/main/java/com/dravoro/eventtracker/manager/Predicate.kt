/*
 * Single-method test that selects nodes for finding and updating.
 */
package com.dravoro.eventtracker.manager

import com.dravoro.tracker.external.node.INode

fun interface Predicate {
    fun test(node: INode):Boolean;
}
