/*
 * Receives bean-creation callbacks as an EventListener and forwards action beans and page-view
 * beans to listeners registered through NewComerEventRegistry. Registration and removal only add
 * to or remove from two copy-on-write sets. Dispatch reads those sets on Dispatchers.Default,
 * after the callback has already returned. Listeners of each kind each receive the same copy of
 * the bean.
 */
package com.ralvonex.platform.new_comer_task

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.in_house_tracking.internal.bean.ActionBean
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean
import com.dravoro.in_house_tracking.internal.bean.PageViewBean
import com.dravoro.tracker.external.node.INode
import com.dravoro.eventtracker.eventlistener.EventListener
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewComerEventCenter : EventListener(), NewComerEventRegistry {

    companion object {
        const val TAG = "NewComerEventCenter"
    }

    /**
     * Copy-on-write sets let dispatch iterate on a background thread while other threads register
     * or remove listeners, and adding a listener twice has no effect.
     */
    internal val pageVisibleListeners = CopyOnWriteArraySet<NewComerPageVisibleListener>()
    internal val actionListeners = CopyOnWriteArraySet<NewComerActionListener>()


    /**
     * Returns the one shared listener for every raw event, so all events reach the same listener
     * sets.
     */
    class EventListenerFactory(private val eventListener: EventListener) : EventListener.Factory {
        override fun create(rawEvent: RawEvent): EventListener {
            return eventListener
        }
    }

    override fun registerPageVisibleListener(pageVisibleListener: NewComerPageVisibleListener) {
        pageVisibleListeners.add(pageVisibleListener)
    }

    override fun registerActionListener(actionListener: NewComerActionListener) {
        actionListeners.add(actionListener)
    }

    override fun removeActionListener(actionListener: NewComerActionListener) {
        actionListeners.remove(actionListener)
    }

    override fun removePageVisibleListener(pageVisibleListener: NewComerPageVisibleListener) {
        pageVisibleListeners.remove(pageVisibleListener)
    }

    // Hands a copy of each created tracking bean to the matching listeners, off the main thread.
    override fun beanCreationEnd(node: INode, bean: Any?) {
        // Each call launches a new coroutine on a fresh MainScope and moves the work to
        // Dispatchers.Default, so beanCreationEnd returns before any listener runs.
        MainScope().launch {
            withContext(Dispatchers.Default) {
                try {
                    // Null beans and beans that are not InHouseTrackingBean are dropped silently,
                    // without logging.
                    if (bean !is InHouseTrackingBean) {
                        return@withContext
                    }
                    when (bean) {
                        is ActionBean -> bean.copy().apply {
                            actionListeners.forEach {
                                it.onAction(this)
                            }
                        }
                        is PageViewBean -> {
                            bean.copy().apply {
                                pageVisibleListeners.forEach {
                                    it.onPageVisibleListener(this)
                                }
                            }
                        }
                        else -> LogUtil.i(TAG, "非新人任务可以处理的事件")
                    }
                } catch (e: Exception) {
                    // An exception thrown by one listener ends dispatch of this bean to the
                    // remaining listeners, and is only logged.
                    LogUtil.e(TAG, e.stackTraceToString())
                }
            }
        }
    }
}
