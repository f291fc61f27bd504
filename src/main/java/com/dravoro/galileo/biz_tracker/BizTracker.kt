/*
 * Builds business events: a caller may set spm through the chaining setter, then calls track,
 * which wraps the payload's schema and JSON and passes a BizEvent to the inherited track.
 */
package com.dravoro.galileo.biz_tracker

import com.dravoro.galileo.core.event.BizEvent
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.tracker.BasicTracker
import com.dravoro.galileo.schema_data_serializable.Serializable
import java.util.UUID

class BizTracker internal constructor(
    eventManager: EventManager?
) : BasicTracker(eventManager) {

    /**
     * Never reset, so every later track on this instance reuses it until spm is called again; null
     * is allowed.
     */
    private var spm: String? = null

    fun spm(spm: String?): BizTracker {
        this.spm = spm
        return this
    }

    fun track(eventName: String, eventData: Serializable) {
        val data = SchemaData(eventData.schema, eventData.toJson())
        val id = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        track(
            BizEvent(
                uniqueId = id,
                timestamp = timestamp,
                spm,
                eventName,
                data
            )
        )
    }
}
