/*
 * Holds the debug flag, creation time and id of one logger message.
 */
package com.dravoro.galileo.core.data

data class LoggerMessage(
    val isDebugMode: Boolean,
    val timestamp: Long,
    val id: String
)
