package com.dravoro.galileo.core.persist

import androidx.annotation.Keep
import java.util.UUID

/**
 * [type] 用来区分是上报到哪个 url
 */
@Keep
data class LogEntry(
    /**
     * 唯一 ID.
     */
    val uniqueId: String = UUID.randomUUID().toString(),
    val type: String,
    val content: String
)
