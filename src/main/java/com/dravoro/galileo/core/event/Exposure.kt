/*
 * Exposure event keyed by spm, with optional page identity and schema data.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class Exposure(
    override val uniqueId: String,
    val pageIdentity: PageIdentity?,
    val spm: String,
    val timestamp: Long,
    val eventData: SchemaData?
) : Event
