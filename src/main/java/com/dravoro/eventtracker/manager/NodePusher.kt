/*
 * Contract for adding a node together with an event listener.
 */
package com.dravoro.eventtracker.manager

import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.tracker.external.node.INode

interface NodePusher {
    /**
     * 接口定制的非常简单,只有push这一个接口
     */
    fun push(node: INode, eventListener: EventListener);
}
