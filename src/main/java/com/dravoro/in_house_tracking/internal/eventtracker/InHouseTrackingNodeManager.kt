/*
 * Keeps an ordered history of tracking nodes, with every change applied on one background
 * HandlerThread. push and update only post messages, so they may be called from any thread. On
 * that thread the handler appends Action and Custom nodes, skips Exposure, and on a PageView
 * clears the history and starts it again with that node. The query methods read the deque directly
 * and throw unless called on that same thread. Updates replace the newest matching node with the
 * action's result.
 */
package com.dravoro.in_house_tracking.internal.eventtracker

import android.os.Handler
import android.os.HandlerThread
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.manager.NodeAction
import com.dravoro.eventtracker.manager.NodeManager
import com.dravoro.eventtracker.manager.Predicate
import com.dravoro.tracker.external.node.Action
import com.dravoro.tracker.external.node.Custom
import com.dravoro.tracker.external.node.Exposure
import com.dravoro.tracker.external.node.INode
import com.dravoro.tracker.external.node.PageView
import kotlin.collections.ArrayDeque

internal class InHouseTrackingNodeManager : NodeManager() {

    /**
     * Touched only on the handler thread, because the handler mutates it and every query checks
     * the thread first, so it has no locking.
     */
    private val nodeList by lazy {
        ArrayDeque<INode>()
    }

    private val handler = HandlerThread("InHouseTrackingNodeManager").run {
        start()
        Handler(looper, Handler.Callback {
            when (it.what) {
                MESSAGE_PUSH -> {
                    val message = it.obj as? InnerNodeMessage
                    message?.also { innerMessage ->
                        val node = innerMessage.node
                        // Observers are notified before the list changes, including before a
                        // PageView clears it.
                        notifyPushed(node, innerMessage.eventListener)
                        when (node) {
                            is Action, is Custom -> {
                                // Example: history [PageView P, Action A] plus Custom C gives [P,
                                // A, C]; a later PageView Q leaves just [Q].
                                nodeList.add(node)
                            }
                            is Exposure -> {
                                // exposures are not kept in the node list
                            }
                            is PageView -> {
                                // clear what need to be cleared
                                nodeList.clear()

                                // push what need to be pushed
                                nodeList.add(node)
                            }
                        }
                    }
                }
                MESSAGE_UPDATE -> {
                    // A message whose parts are not a Predicate and a NodeAction is dropped
                    // without any log.
                    val messageBody = it.obj as? Pair<*, *>
                    messageBody?.also {
                        val predicate = it.first as? Predicate
                        val action = it.second as? NodeAction
                        predicate?.also { nonNullPredicate ->
                            action?.also { nonNullAction ->
                                val index = nodeList.indexOfLast { nonNullPredicate.test(it) }
                                // indexOfLast picks the newest match, so when two Actions both
                                // match only the later one is updated.
                                if (index != -1) {
                                    val updatedNode = nonNullAction.run(nodeList[index])
                                    // Observers see the updated node before it is written back
                                    // into the list.
                                    notifyUpdated(updatedNode)
                                    nodeList[index] = updatedNode
                                } else {
                                    LogUtil.w(TAG, "no node found with $nonNullPredicate")
                                }
                            }
                        }
                    }
                }
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // because Handler is not subclassed here.
            false
        })
    }

    override fun first(predicate: Predicate): INode? {
        ensureThreadCorrect()
        return nodeList.firstOrNull(predicate::test)
    }

    override fun last(predicate: Predicate): INode? {
        ensureThreadCorrect()
        return nodeList.findLast(predicate::test)
    }

    override fun push(node: INode, eventListener: EventListener) {
        LogUtil.v(TAG, "node = $node")
        // Pushes and updates share one message queue, so they are applied in the order they were
        // sent.
        val message = handler.obtainMessage(MESSAGE_PUSH, InnerNodeMessage(node, eventListener))
        handler.sendMessage(message)
    }

    override fun range(predicate: Predicate): List<INode>? {
        ensureThreadCorrect()
        // An empty match list is returned as null.
        return nodeList.filter(predicate::test)
            .takeIf { it.isNotEmpty() }
    }

    override fun rangeContinuous(from: Predicate, to: Predicate): List<INode>? {
        ensureThreadCorrect()
        // One pass records the first node matching from and the last node matching to; for nodes
        // [P, A1, A2, C], with from matching Actions and to matching C, this gives indexes 1 and 3
        // and the range [A1, A2, C].
        val (fromIndex, toIndex) = nodeList.foldIndexed(Pair(-1, -1)) { index, pair, node ->
            var (fromIndex, toIndex) = pair
            if (fromIndex == -1 && from.test(node)) {
                fromIndex = index
            }
            if (to.test(node)) {
                toIndex = index
            }
            Pair(fromIndex, toIndex)
        }
        // Null when either end is missing or when the last to-match comes before the first
        // from-match.
        return if (fromIndex == -1 || toIndex == -1 || fromIndex > toIndex) {
            null
        } else {
            // subList excludes the end, so the end is moved one past the node matching to, which
            // keeps that node in the range. The copy keeps later changes to nodeList from showing
            // through.
            ArrayList(nodeList.subList(fromIndex, toIndex + 1))
        }
    }

    override fun update(predicate: Predicate, node: INode) {
        // Wraps the node in an action that ignores the old node, so it replaces the newest match.
        update(predicate) { node }
    }

    override fun update(predicate: Predicate, action: NodeAction) {
        LogUtil.v(TAG, "predicate = $predicate, action = $action")
        val message = handler.obtainMessage(MESSAGE_UPDATE, Pair<Predicate, NodeAction>(predicate, action))
        handler.sendMessage(message)
    }

    private fun ensureThreadCorrect() {
        // The check is made by thread name, so it only passes if the HandlerThread above keeps
        // exactly this name.
        if (Thread.currentThread().name != "InHouseTrackingNodeManager") {
            throw Exception("NodeFinder should be accessed from the same thread of node pushed event triggered!!")
        }
    }

    /**
     * Carries a pushed node together with its listener through Message.obj to the handler.
     */
    data class InnerNodeMessage(
        val node: INode,
        val eventListener: EventListener
    )

    companion object {
        private const val TAG = "InHouseTrackingNodeManager"

        private const val MESSAGE_PUSH = 1
        private const val MESSAGE_UPDATE = 2
    }
}
