/*
 * Contract for changing the nodes that match a predicate, either to a given node or through an
 * action.
 */
package com.dravoro.eventtracker.manager

import com.dravoro.tracker.external.node.INode

interface NodeUpdater {
    fun update(predicate: Predicate, node: INode);

    fun update(predicate: Predicate, action: NodeAction)
}
