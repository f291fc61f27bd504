/*
 * Serves one calendar month per pager page, from the month of minDate through the month of
 * maxDate, and keeps single-day and range highlights in sync on the month views already built.
 * getPositionForDay maps a day to a page by counting months from minDate, and instantiateItem
 * reverses that count to find each page's month and year. Clicks from every month view go to
 * onDayClick, which updates selectedDay or selectedRange and reports through onDaySelect or
 * onDayRangeSelect. setRange must run first to set minDate, maxDate and count; settings changes
 * call updateViewPager, which rebuilds every page.
 */
package com.dravoro.ui.datepicker.calendar.horizontal

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dravoro.ui.datepicker.DatePicker
import com.dravoro.ui.datepicker.calendar.month.HorizontalMonthView
import com.dravoro.ui.datepicker.calendar.month.IMonthView
import com.dravoro.ui.datepicker.calendar.month.MonthParams
import com.dravoro.ui.datepicker.delegate.HorizontalCalendarDelegate
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

internal class MonthViewPagerAdapter(private val delegate: HorizontalCalendarDelegate) :
    PagerAdapter() {

    /**
     * The setter first clears highlights across the old range's pages, then marks the new one,
     * using 32 and 0 as open ends. For example, a range from the 30th of one month to the 2nd of
     * the month two later gives 30..32, 0..32 and 0..2 on the three pages. Only views still held
     * in viewHolders are changed; pages built later get their range in instantiateItem.
     */
    var selectedRange: Pair<Calendar, Calendar>? = null
        set(newRange) {
            fun monthView(position: Int) = viewHolders[position, null]?.monthView

            val startPos = getPositionForDay(field?.first)
            val endPos = getPositionForDay(field?.second)
            // With no previous range both positions are -1, so the loop only looks up position -1,
            // which finds no view.
            if (startPos <= endPos) {
                for (i in startPos..endPos) {
                    monthView(i)?.setRange(null)
                }
            }

            if (newRange != null) {
                val start = newRange.first
                val end = newRange.second

                val startPosition = getPositionForDay(start)
                val endPosition = getPositionForDay(end)

                if (startPosition == -1 || endPosition == -1) {
                    return
                }

                if (startPosition == endPosition) {
                    monthView(startPosition)?.setRange(start.get(DAY_OF_MONTH)..end.get(DAY_OF_MONTH))
                } else if (startPosition <= endPosition) {
                    for (i in startPosition..endPosition) {
                        when (i) {
                            startPosition -> {
                                monthView(i)?.setRange(start.get(DAY_OF_MONTH)..32)
                            }
                            endPosition -> {
                                monthView(i)?.setRange(0..end.get(DAY_OF_MONTH))
                            }
                            else -> {
                                monthView(i)?.setRange(0..32)
                            }
                        }
                    }
                }
            }
            field = newRange
        }

    var showSubdata: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateViewPager()
        }

    var dateInfoList: List<DatePicker.DateInfo>? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateViewPager()
        }

    private val minDate: Calendar = Calendar.getInstance()
    private val maxDate: Calendar = Calendar.getInstance()

    /**
     * Months arrive zero-based, as Calendar uses them, so they can be passed to Calendar.set
     * unchanged.
     */
    private val onDayClick: (Int, Int, Int) -> Unit = { year: Int, month: Int, day: Int ->
        val selectedPosition = Calendar.getInstance()
        selectedPosition.set(year, month, day)

        if (delegate.isRangeMode) {
            // Range mode: a click after a complete range, or the first click, or a click before
            // the anchor day sets a new anchor and reports it with a null end; any other click
            // completes the range from the anchor to the clicked day.
            if (selectedRange != null) {
                // Restart range mode by clicking another date.
                setSelectedDay(selectedPosition)
                selectedRange = null
                onDayRangeSelect?.invoke(selectedPosition to null)
            } else if (selectedDay == null) {
                // Start a range mode.
                setSelectedDay(selectedPosition)
                onDayRangeSelect?.invoke(selectedPosition to null)
            } else if (selectedPosition.before(selectedDay)) {
                // Click the date before first date, then start over.
                setSelectedDay(selectedPosition)
                onDayRangeSelect?.invoke(selectedPosition to null)
            } else {
                // Use the range selected.
                selectedRange = selectedDay!! to selectedPosition
                onDayRangeSelect?.invoke(selectedDay!! to selectedPosition)
            }
        } else {
            setSelectedDay(selectedPosition)
            onDaySelect?.invoke(selectedPosition)
        }
    }

    var onDaySelect: ((Calendar) -> Unit)? = null
    var onDayRangeSelect: ((rangeDate: Pair<Calendar, Calendar?>) -> Unit)? = null

    /**
     * The default of 2 equals Calendar.MONDAY. Unlike the setters above, every assignment rebuilds
     * the pages, even an unchanged value.
     */
    var weekStart: Int = 2
        set(value) {
            field = value
            updateViewPager()
        }

    /**
     * Holders are keyed by page position and added in instantiateItem; destroyItem does not remove
     * them.
     */
    private val viewHolders = SparseArray<ViewHolder>()

    private var count = 1
    private var selectedDay: Calendar? = null
    private var isUpdateMonthView: Boolean = false

    private fun setSelectedDay(newDate: Calendar?) {
        val oldPosition = getPositionForDay(selectedDay)
        val newPosition = getPositionForDay(newDate)
        // The old page is cleared only when it differs from the new one, because setting the new
        // day on the same page replaces the mark.
        if (oldPosition != newPosition && oldPosition >= 0) {
            viewHolders[oldPosition, null]?.monthView?.setSelectedDay(-1)
        }
        if (newPosition >= 0) {
            viewHolders[newPosition, null]?.monthView?.setSelectedDay(newDate!!.get(DAY_OF_MONTH))
        }
        selectedDay = newDate
    }

    /**
     * notifyDataSetChanged asks getItemPosition about each page during this call, so the flag
     * makes every page report POSITION_NONE and be rebuilt with the current settings; it is reset
     * straight after.
     */
    private fun updateViewPager() {
        isUpdateMonthView = true
        notifyDataSetChanged()
        isUpdateMonthView = false
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView((any as ViewHolder).monthView as View)
    }

    override fun getCount(): Int {
        return count
    }

    override fun getItemPosition(any: Any): Int {
        return if (isUpdateMonthView) {
            POSITION_NONE
        } else {
            (any as ViewHolder).position
        }
    }

    /**
     * Counts whole months from minDate. For example, with minDate in month 10 of year Y, a day in
     * month 1 of Y+1 gives 1 * 12 + (1 - 10) = 3. A month before minDate gives a negative result,
     * and callers act only on results of zero or more.
     */
    fun getPositionForDay(day: Calendar?): Int {
        if (day == null) {
            return -1
        }

        val year = day.get(YEAR) - minDate.get(YEAR)
        val month = day.get(MONTH) - minDate.get(MONTH)
        return year * MONTHS_IN_YEAR + month
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = if (delegate.monthViewClass == HorizontalMonthView::class.java) {
            HorizontalMonthView(container.context, delegate)
        } else {
            // Any other month view class needs a public constructor that takes only a Context;
            // otherwise getConstructor throws NoSuchMethodException.
            delegate.monthViewClass.getConstructor(Context::class.java)
                .newInstance(container.context)
        }

        view.doOnDayClicked(onDayClick)

        // Reverses getPositionForDay. With minDate in month 10 of year Y, position 3 gives (10 +
        // 3) % 12 = 1 and year 13 / 12 + Y = Y + 1.
        val month = (minDate.get(MONTH) + position) % MONTHS_IN_YEAR
        val year = (minDate.get(MONTH) + position) / MONTHS_IN_YEAR + minDate.get(YEAR)

        // Set selected date.
        val selectedDay = if (selectedDay != null) {
            // The day is used only when the selection falls in this page's month and year;
            // otherwise the page gets -1.
            val tmp = selectedDay.takeIf {
                (it!!.get(MONTH) != month || it.get(YEAR) != year).not()
            }
            tmp?.get(DAY_OF_MONTH) ?: -1
        } else {
            -1
        }

        // Set selected dates range.
        val range = if (selectedRange != null) {
            val tmp1 = selectedRange!!.first
            val tmp2 = selectedRange!!.second
            // These are absolute month counts (year * 12 + month), so this page can be compared
            // with the range ends without going through minDate.
            val rangeStart = (tmp1.get(YEAR) * MONTHS_IN_YEAR) + tmp1.get(MONTH)
            val rangeEnd = (tmp2.get(YEAR) * MONTHS_IN_YEAR) + tmp2.get(MONTH)
            val positionIndex = (year * MONTHS_IN_YEAR) + month

            if (positionIndex == rangeStart) {
                if (rangeStart == rangeEnd) {
                    tmp1.get(DAY_OF_MONTH)..tmp2.get(DAY_OF_MONTH)
                } else {
                    tmp1.get(DAY_OF_MONTH)..32
                }
            } else if (positionIndex == rangeEnd) {
                0..tmp2.get(DAY_OF_MONTH)
            } else if (positionIndex in rangeStart..rangeEnd) {
                0..32
            } else {
                null
            }
        } else {
            null
        }

        // Only the first and last pages limit their enabled days to minDate's and maxDate's day;
        // other pages allow days 1 to 31.
        val startDay = if (minDate.get(MONTH) == month && minDate.get(YEAR) == year) minDate.get(DAY_OF_MONTH) else 1
        val endDay = if (this.maxDate.get(MONTH) == month && maxDate.get(YEAR) == year) this.maxDate.get(DAY_OF_MONTH) else 31
        val params = MonthParams(
            selectedDay = selectedDay,
            selectedRange = range,
            month = month,
            year = year,
            weekStart = weekStart,
            enabledDayStart = startDay,
            enabledDayEnd = endDay,
            showSubdata = showSubdata,
            dateInfoList = dateInfoList
        )
        view.monthParams = params

        val holder = ViewHolder(position, view)
        viewHolders.put(position, holder)

        container.addView(view as View)

        return holder
    }

    /**
     * The pager pairs a page with its child view by comparing the view to the holder's month view.
     */
    override fun isViewFromObject(view: View, any: Any) = view == (any as ViewHolder).monthView

    fun setDate(newDate: Calendar?) = setSelectedDay(newDate)

    fun setRange(startTimeInMillis: Long, endTimeInMillis: Long) {
        minDate.timeInMillis = startTimeInMillis
        maxDate.timeInMillis = endTimeInMillis
        val diffYear = maxDate.get(YEAR) - minDate.get(YEAR)
        // Pages cover both end months. For example, minDate in month 10 of year Y and maxDate in
        // month 1 of Y+1 give 1 * 12 + 1 - 10 + 1 = 4 pages.
        count = (diffYear * MONTHS_IN_YEAR) + maxDate.get(MONTH) - minDate.get(MONTH) + 1
        updateViewPager()
    }

    class ViewHolder(val position: Int, val monthView: IMonthView)
}

/**
 * How many months in a full year.
 */
private const val MONTHS_IN_YEAR = 12
