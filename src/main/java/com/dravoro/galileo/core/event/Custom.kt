package com.dravoro.galileo.core.event

import androidx.annotation.Keep

/**
 * Custom domain model
 */
@Keep
data class Custom(
    override val uniqueId: String,
    val name: String,
    val payload: Payload? = null,
    val timestamp: Long = payload?.time ?: System.currentTimeMillis(),
) : Event
