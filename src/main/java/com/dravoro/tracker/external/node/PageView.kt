/*
 * Records a page being shown; id defaults to a random UUID string and timestamp to the tracker's
 * backend time.
 */
package com.dravoro.tracker.external.node

import androidx.annotation.Keep
import com.dravoro.tracker.external.KTracker
import java.util.UUID

@Keep
data class PageView(
    val pageName: String,
    val page: Element.Page,
    val isNewPage: Boolean,
    override val id: String = UUID.randomUUID().toString(),
    override val timestamp: Long = KTracker.getBackendTimeStamp()
) : INode()
