/*
 * Contract a calendar uses to drive either month view the same way.
 */
package com.dravoro.ui.datepicker.calendar.month

import kotlin.ranges.IntRange

internal interface IMonthView {
    var monthParams: MonthParams
    fun doOnDayClicked(action: ((Int, Int, Int) -> Unit))
    fun setRange(range: IntRange?)
    fun setSelectedDay(day: Int)
}
