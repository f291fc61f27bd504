/*
 * Event recording which AppState the app entered, with its timestamp.
 */
package com.dravoro.galileo.core.event

data class AppStateChanged(
    override val uniqueId: String,
    val timestamp: Long,
    val state: AppState,
) : Event
