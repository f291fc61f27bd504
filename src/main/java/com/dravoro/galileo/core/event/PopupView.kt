/*
 * Describes one popup display as an Event; pageIdentity may be null, popupIdentity may not.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class PopupView(
    override val uniqueId: String,
    val pageIdentity: PageIdentity?,
    val popupIdentity: PopupIdentity,
    val timestamp: Long,
    val type: PopupType,
    val style: PopupStyle
) : Event
