/*
 * Holds one calendar event's text, times, reminder offset and optional recurrence rule.
 */
package com.ralvonex.init.webview

import androidx.annotation.Keep

@Keep
data class CalendarInfo(
  val title: String,
  val description: String,
  val location: String,
  val startTime: Long,
  val endTime: Long,
  val reminderMinutesBeforeStart: Int,
  val recurrenceRule: String?,
)
