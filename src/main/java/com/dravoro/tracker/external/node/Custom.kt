package com.dravoro.tracker.external.node

import androidx.annotation.Keep
import com.dravoro.tracker.external.KTracker
import java.util.UUID

/**
 * Custom event node. pageId and bizData default to null, and id and timestamp are generated per
 * instance.
 */
@Keep
data class Custom(
    /**
     * Custom event name
     */
    val name: String,

    /**
     * Custom event parameters
     */
    val bizData: Map<String, Any>? = null,

    /**
     * page id
     */
    val pageId: String? = null,

    /**
     * random word，unique
     */
    override val id: String = UUID.randomUUID().toString(),

    /**
     * timestamp
     */
    override val timestamp: Long = KTracker.getBackendTimeStamp()
) : INode()
