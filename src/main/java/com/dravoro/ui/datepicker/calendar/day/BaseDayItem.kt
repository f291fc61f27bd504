/*
 * Declares the contract for a calendar day cell: it owns its view and is told its day number,
 * enabled state, date info and range-highlight shape.
 */
package com.dravoro.ui.datepicker.calendar.day

import android.content.Context
import android.view.View
import com.dravoro.ui.datepicker.DatePicker

abstract class BaseDayItem(
    val context: Context,
) {
    abstract val view: View

    abstract fun setDay(day: Int)
    abstract fun showSubdata(isShow: Boolean)
    abstract fun setEnabled(isEnabled: Boolean)
    abstract fun setSameDay(isSameDay: Boolean)
    abstract fun setDateInfo(dateInfo: DatePicker.DateInfo?)

    abstract fun updateRangeBackground(type: RangeType)

    enum class RangeType {
        NONE,
        LEFT,
        RIGHT,
        ALL
    }
}
