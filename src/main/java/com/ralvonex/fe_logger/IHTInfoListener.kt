/*
 * Records the unique_event_id of the most recently created page-view, action or custom tracking
 * bean in lastEventId. Factory returns the one lazily created instance for every event, so all
 * events write a single shared field. That field is @Volatile, so readers on other threads see the
 * latest write.
 */
package com.ralvonex.fe_logger

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.in_house_tracking.internal.bean.ActionBean
import com.dravoro.in_house_tracking.internal.bean.CustomBean
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean
import com.dravoro.in_house_tracking.internal.bean.PageViewBean
import com.dravoro.tracker.external.node.INode

class IHTInfoListener : EventListener() {

  companion object {
    /**
     * Kotlin's lazy is synchronized by default, so only one instance is ever created.
     */
    private val lazyInstance = lazy { IHTInfoListener() }

    internal val instance: IHTInfoListener
      get() = lazyInstance.value
  }

  /**
   * Holds "NA" until the first matching bean arrives.
   */
  @Volatile
  var lastEventId: String = "NA"
    private set

  override fun beanCreationEnd(node: INode, bean: Any?) {
    try {
      // Null, other bean types and any other InHouseTrackingBean subtype leave lastEventId
      // unchanged.
      if (bean is InHouseTrackingBean) {
        when (bean) {
          is PageViewBean -> {
            lastEventId = bean.unique_event_id
          }
          is ActionBean -> {
            lastEventId = bean.unique_event_id
          }
          is CustomBean -> {
            lastEventId = bean.unique_event_id
          }
          else -> Unit
        }
      }
    } catch (e: Exception) {
      // The exception is logged and not rethrown, so it never reaches the tracking pipeline.
      LogUtil.e("IHTInfoListener", e.stackTraceToString())
    }
  }

  class Factory : EventListener.Factory {

    override fun create(event: RawEvent): EventListener {
      return IHTInfoListener.instance
    }
  }
}
