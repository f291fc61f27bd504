/*
 * Event marking a view of a page, of a given type, at a timestamp.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class PageView(
    override val uniqueId: String,
    val pageIdentity: PageIdentity,
    val type: ViewType,
    val timestamp: Long
) : Event
