/*
 * Vertical variant of the month view, showing only a title and the day list with no weekday label
 * row. It fills its parent's width and wraps its height. Month params, range, selected day and
 * click handler all go to one DayViewAdapter built from the shared delegate.
 */
package com.dravoro.ui.datepicker.calendar.month

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dravoro.ui.databinding.KuiDatePickerVerticalMonthViewBinding
import com.dravoro.ui.datepicker.calendar.day.DayViewAdapter
import com.dravoro.ui.datepicker.delegate.AbsCalendarDelegate
import com.dravoro.ui.datepicker.util.CalendarUtil
import kotlin.ranges.IntRange

@SuppressLint("ViewConstructor")
internal class VerticalMonthView(
    context: Context,
    private val delegate: AbsCalendarDelegate
) : LinearLayout(context), IMonthView {

    private val binding =
        KuiDatePickerVerticalMonthViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val adapter = DayViewAdapter(delegate)

    /**
     * This block must follow the adapter declaration, because initializers run in declaration
     * order.
     */
    init {
        binding.dayRecyclerView.adapter = adapter
    }

    /**
     * The default is not passed through the setter, so the title and days stay blank until a real
     * value is assigned.
     */
    override var monthParams: MonthParams = MonthParams()
        set(value) {
            field = value
            binding.title.text =
                CalendarUtil.formatYearMonth(delegate.yearMonthPattern, value.year, value.month)
            // The adapter is updated last, after the title.
            adapter.setMonthParams(value)
        }

    override fun doOnDayClicked(action: ((Int, Int, Int) -> Unit)) {
        adapter.doOnDayClicked = action
    }

    override fun setRange(range: IntRange?) {
        adapter.setRange(range)
    }

    override fun setSelectedDay(day: Int) {
        adapter.setSelectedDay(day)
    }
}
