/*
 * Popup load event; page identity, popup identity and event data may each be null.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class PopupLoad(
    override val uniqueId: String,
    val pageIdentity: PageIdentity?,
    val popupIdentity: PopupIdentity?,
    val timestamp: Long,
    val eventData: SchemaData?,
) : Event
