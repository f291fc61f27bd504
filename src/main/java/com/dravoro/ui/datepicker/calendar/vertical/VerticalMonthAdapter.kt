/*
 * Shows one calendar month per list item, from the month of a minimum date to the month of a
 * maximum date, and tracks either one selected day or a start-to-end range. Positions are counted
 * in months from minDate, and getPositionForDay and onBindViewHolder use that same arithmetic.
 * Month views report day clicks to onDayClick, which updates selectedDay or selectedRange and then
 * invokes the listeners. The selection setters repaint the bound month views directly through the
 * viewHolders map instead of rebinding them. setRange should be called first, since until then
 * count is 1 and both bounds are the creation time.
 */
package com.dravoro.ui.datepicker.calendar.vertical

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.ui.datepicker.DatePicker
import com.dravoro.ui.datepicker.calendar.month.IMonthView
import com.dravoro.ui.datepicker.calendar.month.MonthParams
import com.dravoro.ui.datepicker.calendar.month.VerticalMonthView
import com.dravoro.ui.datepicker.delegate.VerticalCalendarDelegate
import java.util.Calendar
import kotlin.ranges.IntRange

/**
 * Months in a year
 */
private const val MONTHS_IN_YEAR = 12

internal class VerticalMonthAdapter(private val delegate: VerticalCalendarDelegate) : RecyclerView.Adapter<VerticalMonthAdapter.ViewHolder>() {
    /**
     * Min date of all available
     */
    private val minDate = Calendar.getInstance()

    /**
     * Max date of all available
     */
    private val maxDate = Calendar.getInstance()

    /**
     * A stored selected day. It's only one day not range
     */
    private var selectedDay: Calendar? = null

    /**
     * Click handler to deliver events to listener
     */
    private val onDayClick: (year: Int, month: Int, day: Int) -> Unit = lambda@ { year, month, day ->
        val day = Calendar.getInstance().apply {
            set(year, month, day)
        }
        // In range mode: a click after a finished range starts a new one, the first click sets the
        // start, a day before the start moves the start, and any other day closes the range.
        if (delegate.isRangeMode) {
            when {
                selectedRange != null -> {
                    setSelectedDay(day)
                    // Assigning null runs the selectedRange setter, which clears the highlight on
                    // every month of the old range.
                    selectedRange = null
                    onDayRangeSelect?.invoke(day to null)
                }
                selectedDay == null -> {
                    setSelectedDay(day)
                    // Only the start of the range is known yet, so the end is reported as null
                    onDayRangeSelect?.invoke(day to null)
                }
                day.before(selectedDay) -> {
                    // A day before the current start restarts the selection from that day
                    setSelectedDay(day)
                    onDayRangeSelect?.invoke(day to null)
                }
                else -> {
                    // Clicking the start day again lands here and gives a one-day range. The
                    // setter paints the views before the listener runs.
                    selectedRange = selectedDay!! to day
                    onDayRangeSelect?.invoke(selectedDay!! to day)
                }
            }
        } else {
            setSelectedDay(day)
            onDaySelect?.invoke(day)
        }
    }

    /**
     * Stored view holders
     */
    private val viewHolders = SparseArray<ViewHolder>()

    /**
     * Count of items in adapter
     */
    private var count: Int = 1

    /**
     * Start day of the week
     */
    var weekStart: Int = 2
        set(value) {
            field = value
            // Unlike the other setters, this one refreshes even when the value is unchanged.
            notifyDataSetChanged()
        }

    /**
     * Show the subscript content
     */
    var showSubdata: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    /**
     * The selected range to select
     */
    var selectedRange: Pair<Calendar, Calendar?>? = null
        set(value) {
            val oldRange = field
            val oldStart = getPositionForDay(oldRange?.first)
            val oldEnd = getPositionForDay(oldRange?.second)

            // With no old range both ends are NO_POSITION, so the loop only looks up -1, where no
            // holder is stored.
            for (position in oldStart..oldEnd) {
                monthViewAt(position)?.setRange(null)

            }
            if (value != null) {
                val rangeStart = value.first
                val rangeEnd = value.second

                val position1 = getPositionForDay(rangeStart)
                if (position1 == RecyclerView.NO_POSITION) return
                val position2 = getPositionForDay(rangeEnd)
                if (position2 == RecyclerView.NO_POSITION) return

                // Start and end fall in the same month, so the highlight runs from the start day
                // to the end day.
                if (position1 == position2) {
                    monthViewAt(position1)?.setRange(IntRange(rangeStart.get(Calendar.DAY_OF_MONTH),
                            rangeEnd!!.get(Calendar.DAY_OF_MONTH)))
                } else if (position1 <= position2) {
                    for (i in position1..position2) {
                        when (i) {
                            // 0 and 32 lie outside any day of the month, so they mean "to the
                            // month's end" and "from the month's start". For the 20th of one month
                            // to the 5th of the month two later, the months get 20..32, 0..32 and
                            // 0..5.
                            position1 -> monthViewAt(i)?.setRange(IntRange(rangeStart.get(Calendar.DAY_OF_MONTH), 32))
                            position2 -> monthViewAt(i)?.setRange(IntRange(0, rangeEnd!!.get(Calendar.DAY_OF_MONTH)))
                            else -> monthViewAt(i)?.setRange(IntRange(0, 32))
                        }
                    }
                }
            }

            field = value
        }

    /**
     * Call when a day is selected.
     */
    var onDaySelect: ((Calendar) -> Unit)? = null

    /**
     * Call when the user selects a day range.
     */
    var onDayRangeSelect: ((Pair<Calendar, Calendar?>) -> Unit)? = null

    /**
     * Stored date info list
     */
    var dateInfoList: List<DatePicker.DateInfo>? = null
        set(value) {
            // Skips the full refresh when an equal list is assigned.
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    /**
     * Gets the month view in a viewholder at [position]
     */
    private fun monthViewAt(position: Int) = viewHolders.get(position, null)?.monthView

    /**
     * Set selected day and update the month views showing the old and the new selection.
     */
    private fun setSelectedDay(value: Calendar?) {
        val oldSelectedPosition = getPositionForDay(selectedDay)
        val currentSelectedPosition = getPositionForDay(value)

        // The old month is cleared only if it differs from the new one, because a same-month
        // change is overwritten by the next call anyway.
        if (oldSelectedPosition != currentSelectedPosition && oldSelectedPosition >= 0) {
            viewHolders.get(oldSelectedPosition, null)?.monthView?.setSelectedDay(-1)
        }

        if (currentSelectedPosition >= 0) {
            viewHolders.get(currentSelectedPosition, null)?.monthView?.setSelectedDay(value!!.get(Calendar.DAY_OF_MONTH))
        }

        selectedDay = value
    }

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Get the position for [day] if it's in range
     */
    fun getPositionForDay(day: Calendar?): Int {
        if (day == null) return RecyclerView.NO_POSITION
        // Counts months from minDate's month. Calendar.MONTH starts at 0, so with minDate in month
        // 10 of year Y, a day in month 1 of Y+1 gives 1*12 + (1-10) = 3.
        return (day.get(Calendar.YEAR) - minDate.get(Calendar.YEAR)) * MONTHS_IN_YEAR +
                (day.get(Calendar.MONTH) - minDate.get(Calendar.MONTH))
    }

    /**
     * Sets the default to select by this date
     */
    fun setDate(date: Calendar?) {
        // Only marks the day in the views. No listener is called and the range is left as it is.
        setSelectedDay(date)
    }

    /**
     * Set adapter range. And it triggers [notifyDataSetChanged].
     */
    fun setRange(minTimeInMillis: Long, maxTimeInMillis: Long) {
        this.minDate.timeInMillis = minTimeInMillis
        this.maxDate.timeInMillis = maxTimeInMillis

        // Both end months are included. If minDate and maxDate share a month, the count is 1.
        count = (this.maxDate.get(Calendar.YEAR) - this.minDate.get(Calendar.YEAR)) * MONTHS_IN_YEAR +
                (this.maxDate.get(Calendar.MONTH) - this.minDate.get(Calendar.MONTH)) +
                1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val monthView = holder.monthView
        monthView.doOnDayClicked(onDayClick)
        // Adds the position to minDate's month and splits the sum into year and month. With
        // minDate's month at 10, position 3 gives 13, which is month 1 of the next year.
        val month: Int = (this.minDate.get(Calendar.MONTH) + position) % MONTHS_IN_YEAR
        val year: Int = (this.minDate.get(Calendar.MONTH) + position) / MONTHS_IN_YEAR + this.minDate.get(Calendar.YEAR)

        // The month view gets the selected day number only when the selection lies in this month,
        // and -1 otherwise.
        val selectedDay: Int = selectedDay?.run {
            if (this[Calendar.MONTH] != month || this[Calendar.YEAR] != year) {
                return@run null
            }
            this
        }?.get(Calendar.DAY_OF_MONTH) ?: -1
        val highlightedDays: IntRange? = selectedRange.let {
            if (it == null) return@let null
            val rangeStart = it.first
            // Needs the stored range to have an end. Ranges made by onDayClick always have one.
            val rangeEnd = it.second!!

            // Folding year and month into one number lets months be compared across year
            // boundaries.
            val normalizedStart = rangeStart.get(Calendar.YEAR) * MONTHS_IN_YEAR + rangeStart.get(Calendar.MONTH)
            val normalizedEnd = rangeEnd.get(Calendar.YEAR) * MONTHS_IN_YEAR + rangeEnd.get(Calendar.MONTH)

            val normalizedMonth = year * MONTHS_IN_YEAR + month

            when {
                normalizedMonth == normalizedStart -> {
                    if (normalizedStart == normalizedEnd)
                        IntRange(rangeStart.get(Calendar.DAY_OF_MONTH), rangeEnd.get(Calendar.DAY_OF_MONTH))
                    else
                        IntRange(rangeStart.get(Calendar.DAY_OF_MONTH), 32)
                }
                normalizedMonth == normalizedEnd -> IntRange(0, rangeEnd.get(Calendar.DAY_OF_MONTH))
                normalizedStart <= normalizedMonth && normalizedMonth <= normalizedEnd -> IntRange(0, 32)
                else -> null
            }
        }

        // If the current [month] and [year] are in limit then use [minDate] and [maxDate]
        val minDateMonth = if (minDate.get(Calendar.MONTH) == month && minDate.get(Calendar.YEAR) == year) minDate.get(Calendar.DAY_OF_MONTH) else 1
        // The limits narrow the selectable days only in the first and last months. Other months
        // get the full 1..31.
        val maxDateMonth = if (maxDate.get(Calendar.MONTH) == month && maxDate.get(Calendar.YEAR) == year) maxDate.get(Calendar.DAY_OF_MONTH) else 31
        monthView.monthParams = (MonthParams(selectedDay, highlightedDays, month, year, weekStart, minDateMonth, maxDateMonth, showSubdata, dateInfoList))

        // Keep a reference
        val oldIndex = viewHolders.indexOfValue(holder)
        // A recycled holder may still be stored under its previous position. Removing that entry
        // keeps monthViewAt from reaching a view that now shows another month.
        if (oldIndex >= 0) viewHolders.removeAt(oldIndex)
        viewHolders.put(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The built-in view is given the delegate. Any other class from the delegate must be
        // non-null and have a public constructor that takes only a Context, because it is created
        // by reflection.
        val monthView: IMonthView = if (delegate.getMonthViewClass() == VerticalMonthView::class.java) {
            VerticalMonthView(parent.context, delegate)
        } else {
            delegate.getMonthViewClass()!!.getConstructor(Context::class.java).newInstance(parent.context)
        }
        return ViewHolder(monthView)
    }

    /**
     * The month view must also be an Android View, since it is cast to one here to become the item
     * view.
     */
    class ViewHolder(val monthView: IMonthView) : RecyclerView.ViewHolder(monthView as View)
}
