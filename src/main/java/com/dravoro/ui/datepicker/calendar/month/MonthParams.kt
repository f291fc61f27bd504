/*
 * Immutable snapshot of one month's display state: month, year, first weekday as a Calendar
 * constant, selection, enabled day bounds and optional per-date info.
 */
package com.dravoro.ui.datepicker.calendar.month

import com.dravoro.ui.datepicker.DatePicker
import java.util.Calendar
import kotlin.ranges.IntRange

data class MonthParams(
    val selectedDay: Int = -1,
    val selectedRange: IntRange? = null,
    val month: Int = 0,
    val year: Int = 2020,
    val weekStart: Int = Calendar.MONDAY,
    val enabledDayStart: Int = 1,
    val enabledDayEnd: Int = 31,
    val showSubdata: Boolean = false,
    val dateInfoList: List<DatePicker.DateInfo>? = null
)
