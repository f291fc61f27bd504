/*
 * Business event with a required name, plus optional spm and schema data.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class BizEvent(
    override val uniqueId: String,
    val timestamp: Long,
    val spm: String?,
    val eventName: String,
    val eventData: SchemaData?,
) : Event
