/*
 * A vertical, scrolling calendar that lets the user pick a start and an end day inside a fixed
 * range of dates. setup parses the range bounds, builds one flat list of month headers, blank
 * padding cells and day cells, and gives it to a seven-column grid in which each header fills a
 * whole row. The adapter holds the selection. Each tap on a selectable day moves it through three
 * states: nothing chosen, start only, and full range. It checks distance limits and reports a
 * completed range through a callback. setup must run before anything is shown, and each call
 * replaces the list and the selection.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil as BusinessUtil
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.utils.CommonUtil
import kotlinx.android.extensions.LayoutContainer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * LinearLayout host for a week row and a RecyclerView, both taken from the inflated layout; its
 * list is empty until setup is called.
 */
class VerticalCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "VerticalCalendarView"

        /**
         * Shared pattern used to parse the bounds and preselected dates and to format dates for
         * the callback; Locale.US keeps the digits in ASCII whatever the device locale.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /**
         * Compares calendar days only, ignoring time of day. Two nulls count as equal; if just one
         * is null, a number is compared with null, so the result is false.
         */
        private fun isSameDay(first: Calendar?, second: Calendar?): Boolean {
            if (first == null && second == null) {
                return true
            }

            // Year and day-of-year together identify a day, so hours and minutes never affect the
            // result.
            val isSameYear = first?.get(Calendar.YEAR) == second?.get(Calendar.YEAR)
            val isSameDayOfYear =
                first?.get(Calendar.DAY_OF_YEAR) == second?.get(Calendar.DAY_OF_YEAR)

            return isSameYear && isSameDayOfYear
        }
    }

    /**
     * Range settings for setup. Dates use the yyyy-MM-dd pattern. The counts are day distances
     * measured from the chosen start day, and the hints are toast texts shown when a tap breaks a
     * count limit.
     */
    data class Params(
        val selectableStartDate: String,
        val selectableEndDate: String,
        val maxSelectCount: Int,
        val minSelectCount: Int,
        val selectedStartDate: String? = null,
        val selectedEndDate: String? = null,
        val minSelectCountHint: String? = null,
        val maxSelectCountHint: String? = null
    ) {
        companion object {
            /**
             * Floor for the minimum distance: isInMinSelectArea uses maxOf(this, minSelectCount),
             * so the end must be at least one day after the start even when minSelectCount is zero
             * or negative.
             */
            const val MIN_SELECT_COUNT = 1
        }
    }

    /**
     * Copy of the list read by the span lookup; it is null before setup, and the lookup then
     * treats every position as a single cell.
     */
    private var dateList: List<DateItem>? = null

    init {
        // Attaches to this view, so recycler_view and week below are this layout's children.
        LayoutInflater.from(context).inflate(R.layout.view_vertical_calendar, this, true)

        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        recycler_view.apply {
            // Seven columns, one for each weekday, Sunday first, to match the padding built in
            // buildDateList.
            val layoutManager = GridLayoutManager(context, 7)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Month headers span all seven columns, so each month's days start on a new
                    // row; Day and Empty cells take one column.
                    return if (dateList?.get(position) is DateItem.Month)
                        7
                    else
                        1
                }
            }
            this.layoutManager = layoutManager
            adapter = CalendarAdapter()
        }

        // Gives the week row a shadow only after the list has scrolled: flat while the first
        // header is fully visible, raised to 4dp otherwise. The cast works because
        // GridLayoutManager extends LinearLayoutManager.
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val firstCompletelyVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (firstCompletelyVisibleItemPosition == 0) {
                    ViewCompat.setElevation(
                        week, BusinessUtil.dp2px(context, 0F)
                    )
                } else {
                    ViewCompat.setElevation(
                        week, BusinessUtil.dp2px(context, 4F)
                    )
                }
            }
        })
    }

    /**
     * Builds the flat list for every month from the start bound's month through the end bound's
     * month. Days outside the bounds are still listed so the grid stays complete, but they are
     * marked not selectable. A ParseException gives an empty list; the plain Exception thrown when
     * parse returns null is not a ParseException and so is not caught here.
     */
    private fun buildDateList(
        selectableBeginDate: String, selectableEndDate: String
    ) = try {
        val calendarList = mutableListOf<DateItem>()
        val startDate = Calendar.getInstance()
        DATE_FORMAT.parse(selectableBeginDate)?.run {
            startDate.time = this
        } ?: throw Exception("selectableBeginDate could not be parsed")

        LogUtil.d(TAG, "setup -> startDate = $selectableBeginDate")

        val endDate = Calendar.getInstance()
        DATE_FORMAT.parse(selectableEndDate)?.run {
            endDate.time = this
        } ?: throw Exception("selectableEndDate could not be parsed")

        LogUtil.d(TAG, "setup -> endDate = $selectableEndDate")

        // Cursor that walks every day of the listed months. It starts at day 1 of the start
        // bound's month and keeps the current time of day from getInstance, while the parsed
        // bounds sit at midnight.
        val currentDate = Calendar.getInstance()
        currentDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR))
        currentDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH))
        currentDate.set(Calendar.DAY_OF_MONTH, 1)

        // Inclusive month count with zero-based Calendar months, e.g. a start in March (2) and an
        // end in February (1) of the next year give 1*12 + 1 - 2 + 1 = 12. If the end month comes
        // before the start month, the count is zero or less and the loop adds nothing.
        val monthCount = (endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR)) * 12 +
                endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH) + 1

        LogUtil.d(TAG, "currentDate = ${DATE_FORMAT.format(currentDate.time)}, monthCount = $monthCount")

        for (month in 0 until monthCount) {

            calendarList.add(
                DateItem.Month(
                    month = currentDate.get(Calendar.MONTH), year = currentDate.get(Calendar.YEAR)
                )
            )

            LogUtil.v(TAG, "setup -> add month ${currentDate.get(Calendar.MONTH) + 1}")

            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so index - 1 blanks push day 1
            // into its column; a month starting on Wednesday (4) gets three blanks.
            val firstDayOfWeekIndex = currentDate.get(Calendar.DAY_OF_WEEK)
            for (emptyIndex in 1 until firstDayOfWeekIndex) {
                calendarList.add(DateItem.Empty)
            }

            LogUtil.v(TAG, "setup -> add ${firstDayOfWeekIndex - 1} empty before days")

            val lastDayOfMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH)

            // Each pass adds one day and moves the cursor forward, so the loop ends on day 1 of
            // the next month.
            for (dayIndex in 0 until lastDayOfMonth) {
                // The isSameDay checks are needed because the cursor carries a time of day. On the
                // end day, for example, the cursor is later than the end bound's midnight, so
                // before(endDate) is false, and only isSameDay(currentDate, endDate) keeps that
                // day selectable.
                val selectable =
                    isSameDay(currentDate, startDate) || isSameDay(currentDate, endDate) || (currentDate.after(
                        startDate
                    ) && currentDate.before(endDate))

                calendarList.add(
                    DateItem.Day(
                        day = currentDate.get(Calendar.DAY_OF_MONTH),
                        month = currentDate.get(Calendar.MONTH),
                        year = currentDate.get(Calendar.YEAR),
                        selectable = selectable
                    )
                )
                currentDate.add(Calendar.DAY_OF_MONTH, 1)
            }

            LogUtil.v(TAG, "setup -> add $lastDayOfMonth days")

            // Steps back to the month's last day to read its weekday; a month ending on Thursday
            // (5) gets 7 - 5 = 2 trailing blanks and one ending on Saturday gets none.
            currentDate.add(Calendar.DAY_OF_MONTH, -1)
            val lastDayOfWeekIndex = currentDate.get(Calendar.DAY_OF_WEEK)
            for (emptyIndex in lastDayOfWeekIndex until 7) {
                calendarList.add(DateItem.Empty)
            }

            LogUtil.v(TAG, "setup -> add ${7 - lastDayOfWeekIndex} empty after days")


            // Moves forward again to day 1 of the next month for the next pass.
            currentDate.add(Calendar.DAY_OF_MONTH, 1)
        }

        // After each header, a month fills whole rows of seven, so the weekday columns stay
        // aligned from month to month.
        calendarList
    } catch (e: ParseException) {
        e.printStackTrace()
        listOf()
    }

    /**
     * Rebuilds the list from the bounds and replaces the adapter's limits, hints, callback and
     * selection. The callback fires only when a range is completed by tapping, not for a
     * preselected range passed in params.
     */
    fun setup(
        params: Params,
        dateSelectedCallback: ((String?, String?) -> Unit)? = null
    ) {
        val dateList = buildDateList(
            params.selectableStartDate, params.selectableEndDate
        )

        // Kept for the span lookup, which has no access to the adapter's list.
        this.dateList = dateList
        // set date list
        (recycler_view.adapter as? CalendarAdapter)?.also { adapter ->
            adapter.dateList = dateList
            adapter.dateSelectedCallback = dateSelectedCallback
            adapter.maxSelectCount = params.maxSelectCount
            adapter.minSelectCount = params.minSelectCount
            // toDay returns null for text it cannot parse, so a bad preselected date leaves that
            // end unselected. Its selectable flag defaults to true, which does not matter because
            // highlighting compares only day, month and year.
            adapter.selectedStartDate =
                params.selectedStartDate?.let { DateItem.Day.toDay(it) }
            adapter.selectedEndDate = params.selectedEndDate?.let { DateItem.Day.toDay(it) }
            adapter.maxSelectCountHint = params.maxSelectCountHint
            adapter.minSelectCountHint = params.minSelectCountHint

            // Scrolls to the header of the first month whose month number matches the preselected
            // start, ignoring the year; with no match the position is -1.
            adapter.selectedStartDate?.also { selectedStartDate ->
                recycler_view.scrollToPosition(dateList.filterIsInstance<DateItem.Month>()
                    .firstOrNull { it.month == selectedStartDate.month }.let { month -> month?.let { dateList.indexOf(it) } ?: -1 })
            }

            // A full refresh, because the whole list and the selection have been replaced.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Owns the selection state. Click listeners set on selectable day cells call selectDate, which
     * changes the start and end and redraws the whole list.
     */
    private class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {
            const val TYPE_MONTH = 0
            const val TYPE_DAY = 1
        }

        var selectedStartDate: DateItem.Day? = null
        var selectedEndDate: DateItem.Day? = null
        var minSelectCountHint: String? = null
        var maxSelectCountHint: String? = null
        var dateList = listOf<DateItem>()
        /**
         * The -1 defaults stand until setup copies the Params values over them.
         */
        var maxSelectCount: Int = -1
        var minSelectCount: Int = -1

        /**
         * Receives the start and end as yyyy-MM-dd strings once both are chosen.
         */
        var dateSelectedCallback: ((String?, String?) -> Unit)? = null

        /**
         * Selection state machine. With nothing chosen, a tap sets the start. With only a start,
         * an earlier day moves the start, and a later day becomes the end if it passes the min
         * check and then the max check. A tap on the start day itself changes nothing. With a full
         * range, a tap starts a new range from that day. A state with an end but no start is only
         * logged.
         */
        private fun selectDate(selectedDate: DateItem.Day) {
            when {
                isNoneSelected() -> {
                    LogUtil.d(
                        TAG,
                        "selectDate -> current selected no day, just select $selectedDate as first day"
                    )
                    selectedStartDate = selectedDate
                    notifyDataSetChanged()
                }
                isStartOnly() -> {
                    when {
                        selectedDate.before(selectedStartDate) -> {
                            LogUtil.d(
                                TAG,
                                "selectDate -> current selected day $selectedStartDate is after $selectedDate, reset it to $selectedDate"
                            )
                            selectedStartDate = selectedDate
                            notifyDataSetChanged()
                        }
                        selectedDate.after(selectedStartDate) -> {
                            when {
                                // The min check runs first, so a day that fails both limits shows
                                // only the min hint.
                                isInMinSelectArea(selectedDate).not() -> {
                                    LogUtil.d(
                                        TAG,
                                        "selectDate -> select date $selectedDate before min select(${
                                            maxOf(
                                                Params.MIN_SELECT_COUNT,
                                                minSelectCount
                                            )
                                        }))"
                                    )

                                    // With no hint set, a rejected tap gives no feedback and the
                                    // start stays as it was.
                                    minSelectCountHint?.also {
                                        Toast.makeText(
                                            ApplicationContainer.getApplication(),
                                            it,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                isInMaxSelectArea(selectedDate).not() -> {
                                    LogUtil.d(
                                        TAG,
                                        "selectDate -> select date $selectedDate after max select(${maxSelectCount})"
                                    )
                                    maxSelectCountHint?.also {
                                        Toast.makeText(
                                            ApplicationContainer.getApplication(),
                                            it,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                else -> {
                                    LogUtil.d(
                                        TAG,
                                        "selectDate -> first selected day $selectedStartDate, second selected day $selectedDate"
                                    )
                                    selectedEndDate = selectedDate
                                    notifyDataSetChanged()

                                    // Only this branch reports to the caller, so the callback
                                    // always gets two non-null strings here.
                                    dateSelectedCallback?.invoke(
                                        selectedStartDate?.format(), selectedEndDate?.format()
                                    )
                                }
                            }
                        }
                    }
                }
                isRangeSelected() -> {
                    LogUtil.d(
                        TAG,
                        "selectDate -> current selected two day $selectedStartDate and $selectedEndDate, just select $selectedDate as first day"
                    )
                    selectedStartDate = selectedDate
                    selectedEndDate = null
                    notifyDataSetChanged()
                }
                else -> {
                    LogUtil.w(TAG, "selectDate -> selectedStartDate == null && selectedEndDate != null")
                }
            }
        }

        /**
         * Accepts days after the start up to start + maxSelectCount days inclusive; with
         * maxSelectCount = 30, the day 30 days after the start passes and the day 31 days after it
         * fails. It returns false when no start is chosen.
         */
        private fun isInMaxSelectArea(selectedDate: DateItem.Day): Boolean {
            val selectedCalendar = selectedDate.toCalendar()
            val selectedStartCalendar = selectedStartDate?.toCalendar()

            if (selectedStartCalendar == null) {
                LogUtil.w(TAG, "isDateInMaxSelectArea -> selectedStartCalendar is NULL")

                return false
            } else {
                val maxSelectArea =
                    selectedStartDate?.toCalendar()?.apply { add(Calendar.DAY_OF_MONTH, maxSelectCount) }

                return selectedCalendar.after(selectedStartCalendar) && !selectedCalendar.after(
                    maxSelectArea
                )
            }
        }

        /**
         * Accepts days at least maxOf(1, minSelectCount) days after the start; with minSelectCount
         * = 3, start + 3 passes and start + 2 fails. The threshold is a clone of the tapped day's
         * calendar moved to the start date, so it has the same time of day, and a tap exactly on
         * the threshold compares as equal, not earlier.
         */
        private fun isInMinSelectArea(selectedDate: DateItem.Day): Boolean {
            val selectedCalendar = selectedDate.toCalendar()
            val selectedStartCalendar = selectedStartDate?.toCalendar()

            if (selectedStartCalendar == null) {
                LogUtil.w(TAG, "isDateInMinSelectArea -> selectedStartCalendar is NULL")

                return false
            } else {
                val maxSelectArea =
                    (selectedCalendar.clone() as Calendar).apply {
                        set(Calendar.YEAR, selectedStartCalendar.get(Calendar.YEAR))
                        set(Calendar.MONTH, selectedStartCalendar.get(Calendar.MONTH))
                        set(Calendar.DAY_OF_MONTH, selectedStartCalendar.get(Calendar.DAY_OF_MONTH))
                        add(
                        Calendar.DAY_OF_MONTH,
                        maxOf(Params.MIN_SELECT_COUNT, minSelectCount)
                    ) }

                return selectedCalendar.after(selectedStartCalendar) && !selectedCalendar.before(
                    maxSelectArea
                )
            }
        }

        override fun getItemCount(): Int {
            return dateList.size
        }

        /**
         * Empty cells use the day type and layout, so padding takes up exactly the space of a day.
         */
        override fun getItemViewType(position: Int): Int {
            return if (dateList[position] is DateItem.Month) {
                TYPE_MONTH
            } else {
                TYPE_DAY
            }
        }

        /**
         * isNoneSelected, isStartOnly and isRangeSelected cover every state except an end without
         * a start, which is the else branch in selectDate.
         */
        private fun isNoneSelected() = selectedStartDate == null && selectedEndDate == null

        private fun isStartOnly() = selectedStartDate != null && selectedEndDate == null

        private fun isRangeSelected() = selectedStartDate != null && selectedEndDate != null

        /**
         * Holders are recycled, so each branch sets every property it depends on: visibility,
         * click listener, typeface, colour, background and both indicators. Otherwise a cell could
         * keep another date's look or click handler.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is MonthViewHolder -> {
                    val month = dateList[position] as DateItem.Month

                    // Calendar months are zero-based, so 1 is added before the month is formatted
                    // as a header.
                    holder.containerView.content.text = CommonUtil.conversionDateFormatMonth(
                        month.year,
                        month.month + 1,
                        AppContextHolder.getAppContext()
                    )
                }
                is DayViewHolder -> {
                    when (val date = dateList[position]) {
                        is DateItem.Day -> {
                            // Made visible again because this holder may last have shown an Empty
                            // cell, which hides the text.
                            holder.containerView.content.visibility = View.VISIBLE
                            holder.containerView.content.text = date.day.toString()

                            if (date.selectable) {
                                // The listener captures this cell's Day, so a tap passes exactly
                                // the bound date to selectDate.
                                holder.itemView.setOnClickListener {
                                    selectDate(date)
                                }

                                holder.containerView.content.setTypeface(null, Typeface.BOLD)
                                when {
                                    // The order matters. A start or end day gets the circle before
                                    // the in-range test, so the ends of a range keep their circles
                                    // while the days between them get only the connecting
                                    // indicators.
                                    date.sameAs(selectedStartDate) -> {
                                        holder.containerView.content.background =
                                            ContextCompat.getDrawable(
                                                holder.containerView.content.context,
                                                R.drawable.shape_circle_orange
                                            )
                                        holder.containerView.content.setTextColor(
                                            Color.parseColor(
                                                "#FFFFFF"
                                            )
                                        )
                                        holder.containerView.left_indicator.visibility =
                                            View.INVISIBLE
                                        // The band toward later days shows only once an end
                                        // exists; with just a start it is GONE.
                                        holder.containerView.right_indicator.visibility = if (isStartOnly()) View.GONE else View.VISIBLE
                                    }
                                    date.sameAs(selectedEndDate) -> {
                                        holder.containerView.content.background =
                                            ContextCompat.getDrawable(
                                                holder.containerView.content.context,
                                                R.drawable.shape_circle_orange
                                            )
                                        holder.containerView.content.setTextColor(
                                            Color.parseColor(
                                                "#FFFFFF"
                                            )
                                        )
                                        holder.containerView.left_indicator.visibility = View.VISIBLE
                                        holder.containerView.right_indicator.visibility = View.INVISIBLE
                                    }
                                    // Days strictly between start and end get both indicators,
                                    // which join into a band behind the text.
                                    isRangeSelected() && date.after(selectedStartDate) && date.before(
                                        selectedEndDate
                                    ) -> {
                                        holder.containerView.content.background = null
                                        holder.containerView.content.setTextColor(
                                            Color.parseColor(
                                                "#FFFFFF"
                                            )
                                        )
                                        holder.containerView.left_indicator.visibility =
                                            View.VISIBLE
                                        holder.containerView.right_indicator.visibility =
                                            View.VISIBLE
                                    }
                                    else -> {
                                        holder.containerView.content.background = null
                                        holder.containerView.content.setTextColor(
                                            Color.parseColor(
                                                "#DE000000"
                                            )
                                        )
                                        holder.containerView.left_indicator.visibility =
                                            View.INVISIBLE
                                        holder.containerView.right_indicator.visibility =
                                            View.INVISIBLE
                                    }
                                }
                            } else {
                                // Clears any listener left on the recycled holder, so days outside
                                // the bounds cannot be tapped.
                                holder.itemView.setOnClickListener(null)
                                holder.containerView.content.background = null
                                holder.containerView.content.setTypeface(null, Typeface.NORMAL)
                                holder.containerView.content.setTextColor(Color.parseColor("#3D000000"))
                                holder.containerView.left_indicator.visibility = View.INVISIBLE
                                holder.containerView.right_indicator.visibility = View.INVISIBLE
                            }
                        }
                        is DateItem.Empty -> {
                            // Blank padding: text hidden, no band, no tap.
                            holder.itemView.setOnClickListener(null)
                            holder.containerView.content.visibility = View.GONE

                            holder.containerView.left_indicator.visibility = View.INVISIBLE
                            holder.containerView.right_indicator.visibility = View.INVISIBLE
                        }
                        is DateItem.Month -> Unit
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_MONTH -> {
                    MonthViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_vertical_calendar_month, parent, false)
                    )
                }
                else -> {
                    DayViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_vertical_calendar_day, parent, false)
                    )
                }
            }
        }

        /**
         * LayoutContainer makes the synthetic properties content, left_indicator and
         * right_indicator resolve against containerView.
         */
        class DayViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer

        class MonthViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer
    }

    /**
     * List entries. Month and Day store Calendar's zero-based month, and Empty is a padding cell.
     */
    private sealed class DateItem {
        data class Month(val month: Int, val year: Int) : DateItem()
        data class Day(
            val day: Int, val month: Int, val year: Int, val selectable: Boolean
        ) : DateItem() {

            /**
             * Sets only year, month and day; the hour and smaller fields keep the values from the
             * moment of the call.
             */
            fun toCalendar(): Calendar {
                return Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                }
            }

            fun before(date: Day?) =
                date != null && this.toCalendar().before(date.toCalendar())

            fun after(date: Day?) =
                date != null && this.toCalendar().after(date.toCalendar())

            fun beforeOrSameAs(date: Day?) =
                before(date) || sameAs(date)

            /**
             * Compares only day, month and year, ignoring selectable, so a preselected Day matches
             * the listed Day for the same date.
             */
            fun sameAs(date: Day?) =
                date != null && this.day == date.day && this.month == date.month && this.year == date.year

            fun format() =
                DATE_FORMAT.format(this.toCalendar().time)

            companion object {
                // Returns null instead of throwing. A ParseException, or the Exception thrown on a
                // null parse result, is caught here, printed and turned into null.
                fun toDay(date: String, selectable: Boolean = true) = try {
                    val calendar = Calendar.getInstance()
                    DATE_FORMAT.parse(date)?.run {
                        calendar.time = this
                    } ?: throw Exception("$calendar could not be parsed")

                    Day(
                        day = calendar.get(Calendar.DAY_OF_MONTH),
                        month = calendar.get(Calendar.MONTH),
                        year = calendar.get(Calendar.YEAR),
                        selectable = selectable
                    )
                } catch (e: Exception) {
                    e.printStackTrace()

                    null
                }
            }
        }

        object Empty : DateItem()
    }
}
