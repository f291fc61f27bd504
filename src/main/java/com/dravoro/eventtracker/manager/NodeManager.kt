/*
 * Base for node stores that implement push, update and find. Subclasses call notifyPushed and
 * notifyUpdated to forward nodes to the handler that was set last, and both calls do nothing until
 * a handler is set.
 */
package com.dravoro.eventtracker.manager

import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.tracker.external.node.INode

abstract class NodeManager : NodePusher,NodeUpdater,NodeFinder {

    private var nodeHandler: NodeHandler? = null

    fun  notifyPushed(node: INode, eventListener: EventListener) {
        nodeHandler?.onPushed(node,eventListener)
    }

    fun notifyUpdated(node: INode) {
        nodeHandler?.onUpdated(node)
    }

    fun setNodeHandler(handler: NodeHandler) {
        this.nodeHandler = handler
    }
}
