/*
 * Renders one month as a formatted year-month title, a row of weekday labels and a day list bound
 * to a DayViewAdapter. Each assignment to monthParams refreshes the title, rotates the labels to
 * the week start and hands the params to the adapter. Range, selected day and click handler pass
 * straight through to that same adapter.
 */
package com.dravoro.ui.datepicker.calendar.month

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.ui.databinding.KuiDatePickerHorizontalMonthViewBinding
import com.dravoro.ui.datepicker.calendar.day.DayViewAdapter
import com.dravoro.ui.datepicker.delegate.AbsCalendarDelegate
import com.dravoro.ui.datepicker.util.CalendarUtil
import kotlin.ranges.IntRange

@SuppressLint("ViewConstructor")
internal class HorizontalMonthView(
    context: Context,
    private val delegate: AbsCalendarDelegate
) : LinearLayout(context), IMonthView {

    private val binding =
        KuiDatePickerHorizontalMonthViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    private val adapter = DayViewAdapter(delegate)

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * the adapter property or it would read it uninitialised.
     */
    init {
        binding.dayRecyclerView.adapter = adapter
    }

    /**
     * The default value is stored without running the setter, so nothing is drawn until the first
     * assignment.
     */
    override var monthParams: MonthParams = MonthParams()
        set(value) {
            field = value
            binding.title.text =
                CalendarUtil.formatYearMonth(delegate.yearMonthPattern, value.year, value.month)
            val layout = binding.weekLayout
            // Rotate the week labels so the row starts at weekStart
            for (i in 0 until layout.root.childCount) {
                // For weekStart 2 (Calendar.MONDAY), child 0 shows weekTexts[1] and child 6 shows
                // weekTexts[(1+6)%7] = weekTexts[0]; this needs weekStart in 1..7 and at least
                // seven weekTexts.
                val index = (value.weekStart - 1 + i) % 7
                val tv = layout.root.getChildAt(i) as TextView
                tv.text = delegate.weekTexts[index]
            }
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
