/*
 * Defines no-op callback hooks for each stage of sending an event: start, node creation, bean
 * creation, end or failure, plus other errors and warnings. Subclasses override only the hooks
 * they need, and a Factory creates one listener per RawEvent.
 */
package com.dravoro.eventtracker.eventlistener

import com.dravoro.eventtracker.collector.EventCollector
import com.dravoro.tracker.external.node.INode

/**
 * 事件发送过程的监听接口。
 */
abstract class EventListener {
    companion object {
        val NONE = object : EventListener() {}

        /**
         * Returns a factory that ignores the given event and always hands back the shared NONE
         * listener.
         */
        fun factory(): Factory =
            object : Factory {
                override fun create(rawEvent: RawEvent) = NONE
            }
    }

    open fun eventStart(rawEvent: RawEvent, collectorType: Class<out EventCollector>) {}

    open fun nodeCreationStart(rawEvent: RawEvent) {}

    open fun nodeCreationFailed(rawEvent: RawEvent, e: Exception) {}

    open fun nodeCreationEnd(rawEvent: RawEvent, node: INode) {}

    open fun beanCreationStart(node: INode) {}

    open fun beanCreationFailed(node: INode, e: Exception) {}

    open fun beanCreationEnd(node: INode, bean: Any?) {}

    open fun eventFailed(e: Exception) {}

    open fun eventEnd() {}

    open fun otherError(e: Exception) {}

    open fun otherWarning(warning: String) {}

    fun interface Factory {
        fun create(rawEvent: RawEvent): EventListener
    }
}
