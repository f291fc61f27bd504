/*
 * Feeds one month of day cells to a RecyclerView. setMonthParams works out how many blank leading
 * cells come before the 1st, and each position is then bound either as a hidden placeholder or as
 * a day. A day's enabled state, date info, selection and range background come from the stored
 * parameters. Cells are built from the delegate's item class, and taps report year, month and day
 * through doOnDayClicked. setRange and setSelectedDay rebind every item.
 */
package com.dravoro.ui.datepicker.calendar.day

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.ui.datepicker.DatePicker
import com.dravoro.ui.datepicker.calendar.month.MonthParams
import com.dravoro.ui.datepicker.delegate.AbsCalendarDelegate
import com.dravoro.ui.datepicker.util.setFormattedDate
import java.util.Calendar

class DayViewAdapter(
    private val delegate: AbsCalendarDelegate,
) : RecyclerView.Adapter<DayViewAdapter.ViewHolder>() {
    /**
     * Holds the 1st of the shown month; its length and weekday drive the item count and offset.
     */
    private val firstDay: Calendar = Calendar.getInstance()

    private var selectedDay = -1
    private var selectedRange: IntRange? = null
    private var month: Int = 0
    private var year: Int = 0
    /**
     * Number of blank cells before the 1st, always in 0..6.
     */
    private var dayOffset: Int = 0
    private var weekStart: Int = Calendar.MONDAY
    private var enabledDayStart = 1
    private var enabledDayEnd = 31
    private var showSubdata: Boolean = false
    private var dateInfoList: List<DatePicker.DateInfo>? = null
    private val tempCalendar: Calendar by lazy {
        Calendar.getInstance()
    }

    private val onClickListener: View.OnClickListener by lazy {
        View.OnClickListener { view ->
            val date = view.tag as Int
            // A tag of -1 marks a disabled cell. In single mode a tap on the already selected day
            // is ignored, while range mode passes every tap on.
            if (date != -1 && (delegate.isRangeMode || date != selectedDay)) {
                doOnDayClicked(year, month, date)
            }
        }
    }

    /**
     * Must be assigned before any day is tapped, or reading it throws.
     */
    lateinit var doOnDayClicked: (year: Int, month: Int, dayOfMonth: Int) -> Unit

    override fun getItemCount(): Int {
        // Example: a 30-day month with an offset of 2 gives 32 items.
        return firstDay.getActualMaximum(Calendar.DAY_OF_MONTH) + dayOffset
    }

    fun setMonthParams(
        monthParams: MonthParams
    ) {
        selectedDay = monthParams.selectedDay
        selectedRange = monthParams.selectedRange

        year = monthParams.year

        // An out-of-range month keeps the previously shown month.
        month = monthParams.month.takeIf { isValidMonth(it) } ?: month

        // Calls set(year, month, 1), moving to the 1st of the month.
        firstDay[year, month] = 1

        weekStart = if (isValidDayOfWeek(monthParams.weekStart)) {
            monthParams.weekStart
        } else {
            firstDay.firstDayOfWeek
        }

        // Calculate the day of week for the first.
        var dayOfWeek = firstDay[Calendar.DAY_OF_WEEK]
        // Example: a Sunday 1st (1) with a Monday start (2) gives -1, which wraps to 6 blanks; a
        // Wednesday 1st (4) gives 2.
        dayOfWeek -= weekStart
        dayOffset = dayOfWeek
        if (dayOfWeek < 0) {
            dayOffset += 7
        }
        enabledDayStart = monthParams.enabledDayStart
        enabledDayEnd = monthParams.enabledDayEnd
        showSubdata = monthParams.showSubdata
        dateInfoList = monthParams.dateInfoList

        notifyDataSetChanged()
    }

    fun setRange(range: IntRange?) {
        selectedRange = range
        notifyDataSetChanged()
    }

    fun setSelectedDay(day: Int) {
        selectedDay = day
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        // Clear the content if it's outside the month.
        if (position < dayOffset) {
            itemView.visibility = View.GONE
            return
        } else {
            itemView.visibility = View.VISIBLE
        }
        val dayItem = holder.item
        val day = position - dayOffset + 1

        dayItem.setDay(day)
        dayItem.showSubdata(showSubdata)
        if (day > enabledDayEnd || enabledDayStart > day) {
            dayItem.setEnabled(false)
        } else {
            dayItem.setEnabled(true)
            // With no list, date info is not touched. Otherwise the first entry whose date
            // setFormattedDate accepts and that matches this year, month and day is passed, or
            // null if none matches.
            dateInfoList?.let { list ->
                dayItem.setDateInfo(list.firstOrNull {
                    tempCalendar.setFormattedDate(it.date) &&
                    tempCalendar.get(Calendar.YEAR) == year && tempCalendar.get(Calendar.MONTH) == month && tempCalendar.get(
                        Calendar.DAY_OF_MONTH
                    ) == day
                })
            }
        }

        if (delegate.isRangeMode) {
            itemView.isSelected = day == selectedDay || day == selectedRange?.last
            // Reset first because a recycled cell may still carry the flag from another day.
            dayItem.setSameDay(false)
            when (val range = selectedRange) {
                null -> dayItem.updateRangeBackground(BaseDayItem.RangeType.NONE)
                else -> if (range.first == range.last) {
                    dayItem.setSameDay(range.first == day)
                } else if (day == range.first) {
                    // Example: for the range 5..9, day 5 gets RIGHT, day 9 gets LEFT, days 6 to 8
                    // get ALL and the rest get NONE.
                    dayItem.updateRangeBackground(BaseDayItem.RangeType.RIGHT)
                } else if (day == range.last) {
                    dayItem.updateRangeBackground(BaseDayItem.RangeType.LEFT)
                } else if (day in range) {
                    dayItem.updateRangeBackground(BaseDayItem.RangeType.ALL)
                } else {
                    dayItem.updateRangeBackground(BaseDayItem.RangeType.NONE)
                }
            }
        } else {
            itemView.isSelected = day == selectedDay
        }

        // The click listener reads this tag, so cells disabled by the range bounds or by date info
        // ignore taps.
        itemView.tag = if (!itemView.isEnabled) -1 else day // day
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The default item is built directly. Any other class is built by reflection and needs a
        // public constructor that takes only a Context, or getConstructor throws.
        val dayItem: BaseDayItem =
            if (delegate.dayItemClass == SimpleDayItem::class.java) {
                SimpleDayItem(parent.context)
            } else {
                val t = delegate.dayItemClass
                val con = t.getConstructor(Context::class.java)
                con.newInstance(parent.context)
            }

        dayItem.view.setOnClickListener(onClickListener)
        return ViewHolder(dayItem)
    }

    private fun isValidDayOfWeek(day: Int): Boolean {
        return day in 1..7
    }

    private fun isValidMonth(month: Int): Boolean {
        // Calendar months are zero-based, 0 to 11.
        return month in Calendar.JANUARY..Calendar.DECEMBER
    }

    class ViewHolder(val item: BaseDayItem) : RecyclerView.ViewHolder(item.view)
}
