/*
 * Identifies a popup by id and name, as carried by PopupLoad.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class PopupIdentity(
    val id: String,
    val name: String
)
