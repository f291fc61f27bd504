/*
 * Tracks the views and loads of popups shown on one page. view mints a new popup identity and, if
 * tag was called first, records it in a queue shared by every PopupTracker. load looks up the
 * current tag in that queue so its PopupLoad event carries the same identity. A load is linked to
 * a view only when both trackers used the same tag and the view came first.
 */
package com.dravoro.galileo.popup_tracker

import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.PopupIdentity
import com.dravoro.galileo.core.event.PopupLoad
import com.dravoro.galileo.core.event.PopupStyle
import com.dravoro.galileo.core.event.PopupType
import com.dravoro.galileo.core.event.PopupView
import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.tracker.BasicTracker
import com.dravoro.in_house_tracking.internal.eventtracker.EvictingQueue
import com.dravoro.galileo.page_tracker.PageTarget
import com.dravoro.galileo.schema_data_serializable.Serializable
import java.util.UUID

class PopupTracker(private val pageTarget: PageTarget<*>, eventManager: EventManager?): BasicTracker(eventManager) {
    companion object {
        private val popupInfos = EvictingQueue<PopupInfo>(5)
    }

    private var tag: String? = null

    fun load(eventData: Serializable) {
        val schemaData = SchemaData(eventData.schema, eventData.toJson())
        // Returns null when no tag is set or no entry matches, and the event is then sent with no
        // popup identity.
        val popupInfo = popupInfos.get { it.tag == tag }
        val eventId = UUID.randomUUID().toString()
        val pageIdentity = pageTarget.getPageIdentity()
        val happenedAt = System.currentTimeMillis()
        val popupLoadEvent = PopupLoad(eventId, pageIdentity, popupInfo?.popupIdentity, happenedAt, schemaData)
        track(popupLoadEvent)
    }

    fun tag(tag: String): PopupTracker {
        this.tag = tag
        return this
    }

    fun view(spm: String, type: PopupType, style: PopupStyle) {
        val popupId = UUID.randomUUID().toString()
        val popupIdentity = PopupIdentity(popupId, spm)
        // Untagged views are not recorded, so no later load can find their identity.
        if (tag != null) {
            popupInfos.add(PopupInfo(tag!!, popupIdentity))
        }
        val eventId = UUID.randomUUID().toString()
        val pageIdentity = pageTarget.getPageIdentity()
        val happenedAt = System.currentTimeMillis()
        val popupViewEvent = PopupView(eventId, pageIdentity, popupIdentity, happenedAt, type, style)
        track(popupViewEvent)
    }
}
