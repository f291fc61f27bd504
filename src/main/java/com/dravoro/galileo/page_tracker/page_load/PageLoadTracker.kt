/*
 * Records a page load. The payload is turned into SchemaData and stored against the page's raw
 * target through PageEventRegistry. The same data is then sent in a PageLoad event with a fresh
 * random id, the page identity and the current wall-clock time in milliseconds.
 */
package com.dravoro.galileo.page_tracker.page_load

import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.PageLoad
import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.tracker.BasicTracker
import com.dravoro.galileo.page_tracker.PageEventRegistry
import com.dravoro.galileo.page_tracker.PageTarget
import com.dravoro.galileo.schema_data_serializable.Serializable
import java.util.UUID

class PageLoadTracker(private val pageTarget: PageTarget<*>, eventManager: EventManager?): BasicTracker(eventManager) {
    fun load(eventData: Serializable) {
        val schemaData = SchemaData(eventData.schema, eventData.toJson())
        // Stored before the event is built, so the page data is kept for this target on every
        // call, ahead of tracking.
        PageEventRegistry.setPageData(pageTarget.target, schemaData)
        val eventId = UUID.randomUUID().toString()
        val pageIdentity = pageTarget.getPageIdentity()
        val happenedAt = System.currentTimeMillis()
        val pageLoadEvent = PageLoad(eventId, pageIdentity, happenedAt, schemaData)
        track(pageLoadEvent)
    }
}
