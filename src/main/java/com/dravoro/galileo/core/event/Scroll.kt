/*
 * Describes one scroll as an Event; only pageIdentity, spm, eventData and componentName may be
 * null.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class Scroll(
    override val uniqueId: String,
    val pageIdentity: PageIdentity?,
    val spm: String?,
    val timestamp: Long,
    val scrollDirection: ScrollDirection,
    val viewportExtent: Double,
    val scrollPosition: Double,
    val scrollViewportNum: Double,
    val eventData: SchemaData?,
    val componentName: String?
) : Event
