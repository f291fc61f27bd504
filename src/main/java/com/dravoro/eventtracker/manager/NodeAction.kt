/*
 * Callback that receives a node and returns a node, marked for worker-thread use.
 */
package com.dravoro.eventtracker.manager

import androidx.annotation.WorkerThread
import com.dravoro.tracker.external.node.INode

fun interface NodeAction {
    @WorkerThread
    fun run(node: INode):INode
}
