/*
 * Lookup contract for nodes: one match from either end, all matches, or a continuous run bounded
 * by a start predicate and an end predicate.
 */
package com.dravoro.eventtracker.manager

import com.dravoro.tracker.external.node.INode

interface NodeFinder {
    /**
     * 查找第一个符合要求的节点
     */
    fun first(predicate: Predicate):INode?

    /**
     * 查找最后一个符合要求的节点
     */
    fun last(predicate: Predicate):INode?

    /**
     * 查找所有符合要求的节点
     */
    fun range(predicate: Predicate):List<INode>?

    /**
     * 查找连续的节点
     */
    fun rangeContinuous(from:Predicate,to:Predicate) : List<INode>?
}
