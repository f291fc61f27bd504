/*
 * Receives finished tracking beans from the event tracker and forwards their spm names to
 * ForterWrapper. Page views, custom events and click actions are forwarded. Other action types and
 * any bean that is not an InHouseTrackingBean are dropped. Each raw event gets its own listener
 * from Factory.
 */
package com.dravoro.deepknow.forter

import android.text.TextUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.deepknow.jalvafen.JalvafenWrapper
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.in_house_tracking.internal.bean.ActionBean
import com.dravoro.in_house_tracking.internal.bean.CustomBean
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean
import com.dravoro.in_house_tracking.internal.bean.PageViewBean
import com.dravoro.tracker.external.node.INode

class ForterTrackingEventListener : EventListener() {

    companion object {

        private const val TAG = "ForterTrackingEventListener"
    }

    /**
     * Factory method for acquire the instance of ForterTrackingEventListener
     */
    class Factory : EventListener.Factory {

        /**
         * Every raw event gets a new listener; the listener keeps no state, so instances are
         * interchangeable.
         */
        override fun create(rawEvent: RawEvent): EventListener {
            return ForterTrackingEventListener()
        }
    }

    override fun beanCreationEnd(node: INode, bean: Any?) {
        // Exceptions from forwarding are caught and logged here, so a failure does not spread into
        // the tracker's bean creation.
        try {
            if (bean is InHouseTrackingBean) {
                when (bean) {
                    is ActionBean -> processAction(bean)
                    is PageViewBean -> processPageView(bean)
                    is CustomBean -> processCustom(bean)
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, e.stackTraceToString())
        }
    }

    override fun eventEnd() {

    }

    private fun processPageView(bean: PageViewBean) {
        sendTrack(bean.event_common.spm)
    }

    private fun processCustom(bean: CustomBean) {
        sendTrack(bean.event_common.spm)
    }

    private fun processAction(bean: ActionBean) {
        // Any action_type other than "click" reaches the empty branch and is not forwarded.
        when (bean.action_type) {
            "click" -> {
                sendTrack(bean.event_common.spm)
            }
            else -> {

            }
        }
    }

    private fun sendTrack(spmName: String) {
        // The Forter lookup runs for every forwarded spm; an spm with no mapping entry is dropped
        // inside ForterWrapper.
        ForterWrapper.instance.sendTrack(spmName)

        // A LoginSuccess spm also pushes the session id to Jalvafen, in addition to the Forter
        // lookup.
        if (TextUtils.equals("LoginSuccess", spmName)) {
            JalvafenWrapper.instance.pushSessionID(spmName)
        }
    }
}
