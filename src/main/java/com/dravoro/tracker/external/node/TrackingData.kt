/*
 * Optional object id plus business key-value data attached to a tracked element.
 */
package com.dravoro.tracker.external.node

import androidx.annotation.Keep

@Keep
data class TrackingData(
        val objectId: String? = null,
        val bizData: Map<String, Any>? = null
)
