package com.dravoro.tracker.external.node

import androidx.annotation.Keep
import com.dravoro.tracker.external.KTracker
import java.util.UUID

/**
 * Exposure node. Module is required, unlike Click. Begin and end times are caller-supplied, while
 * timestamp defaults to the backend time at construction, so it can differ from both.
 */
@Keep
data class Exposure(
    /**
     * Node name
     */
    val nodeName: String,

    /**
     * Exposure start time
     */
    val exposureBeginTime: Long,

    /**
     * Exposure end time
     */
    val exposureEndTime: Long,

    /**
     * Exposure percentage
     */
    val exposureRatio: Float?,

    /**
     * Node name，used by clients/servers， for data reporting
     */
    val viewId: String = "",

    /**
     * page id
     */
    val pageId: String?,

    /**
     * Element:Module
     */
    val module: Element.Module,

    /**
     * Random word，unique
     */
    override val id: String = UUID.randomUUID().toString(),

    /**
     * timestamp
     */
    override val timestamp: Long = KTracker.getBackendTimeStamp()
) : INode()
