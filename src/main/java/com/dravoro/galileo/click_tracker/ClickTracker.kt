/*
 * Collects optional click details through chaining setters and, on click, builds a Click event for
 * the wrapped page and sends it through the inherited track.
 */
package com.dravoro.galileo.click_tracker

import com.dravoro.galileo.core.event.Click
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.tracker.BasicTracker
import com.dravoro.galileo.page_tracker.PageTarget
import com.dravoro.galileo.schema_data_serializable.Serializable
import java.util.UUID

class ClickTracker internal constructor(
    private val pageTarget: PageTarget<*>,
    eventManager: EventManager?
) : BasicTracker(eventManager) {

    /**
     * Neither field is reset after click, so several click calls on one tracker repeat the same
     * values; both stay null if their setters are skipped.
     */
    private var componentName: String? = null
    private var eventData: SchemaData? = null

    fun click(spm: String) {
        val id = UUID.randomUUID().toString()
        // Read at click time, not when the tracker was built.
        val pageIdentity = pageTarget.getPageIdentity()
        val timestamp = System.currentTimeMillis()
        track(
            Click(
                id,
                pageIdentity,
                spm,
                timestamp,
                eventData,
                componentName
            )
        )
    }

    fun componentName(componentName: String): ClickTracker {
        this.componentName = componentName
        return this
    }

    fun eventData(eventData: Serializable): ClickTracker {
        this.eventData = SchemaData(eventData.schema, eventData.toJson())
        return this
    }
}
