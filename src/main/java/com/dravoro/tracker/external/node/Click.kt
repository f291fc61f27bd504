package com.dravoro.tracker.external.node

import androidx.annotation.Keep
import com.dravoro.tracker.external.KTracker
import java.util.UUID

/**
 * Click node. Defaults are evaluated per construction, so every instance gets a fresh UUID id and
 * the backend timestamp at creation; copy() keeps both unless overridden.
 */
@Keep
data class Click(
    /**
     * Node name
     */
    val nodeName: String,

    /**
     * Node name on client/servers' code
     */
    val viewId: String = "",

    /**
     * exposureRatio
     */
    val exposureRatio: Float? = null,

    /**
     * page id
     */
    val pageId: String?,

    /**
     * Element:Item
     */
    val item: Element.Item? = null,

    /**
     * Element:Module
     */
    val module: Element.Module? = null,

    /**
     * random word，unique
     */
    override val id: String = UUID.randomUUID().toString(),

    /**
     * timestamp
     */
    override val timestamp: Long = KTracker.getBackendTimeStamp()
) : Action()
