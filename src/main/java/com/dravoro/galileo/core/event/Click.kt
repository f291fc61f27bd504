/*
 * Click event tied to a required spm, with optional page, component and schema data.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class Click(
    override val uniqueId: String,
    val pageIdentity: PageIdentity?,
    val spm: String,
    val timestamp: Long,
    val eventData: SchemaData?,
    val componentName: String?
) : Event
