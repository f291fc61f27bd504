package com.dravoro.ui.datepicker.delegate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.ui.R
import com.dravoro.ui.databinding.KuiDatePickerPromptViewBinding
import com.dravoro.ui.databinding.KuiDatePickerVerticalCalendarBinding
import com.dravoro.ui.datepicker.DatePicker
import com.dravoro.ui.datepicker.calendar.month.IMonthView
import com.dravoro.ui.datepicker.calendar.month.VerticalMonthView
import com.dravoro.ui.datepicker.calendar.vertical.VerticalMonthAdapter
import com.dravoro.ui.datepicker.util.getFormattedDate
import com.dravoro.ui.datepicker.util.setFormattedDate
import java.util.Calendar
import java.util.Locale

/**
 * Vertical calendar: one fixed week row on top, then every month from minDate to maxDate in a scrolling list.
 * Same attributes as [HorizontalCalendarDelegate] (monthViewClass, minDate, maxDate, weekStart, showSubdata).
 */
class VerticalCalendarDelegate(
    private val context: Context,
    delegator: DatePicker,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    isRangeMode: Boolean = false
) : AbsCalendarDelegate(context, attrs, defStyleAttr, defStyleRes, isRangeMode) {

    private val binding = KuiDatePickerVerticalCalendarBinding.inflate(LayoutInflater.from(context), delegator)

    private var _pickedDate: Calendar? = null
    private val tempDate = Calendar.getInstance()

    // 可选日期范围
    private val _minDate = Calendar.getInstance(Locale.getDefault())
    private val _maxDate = Calendar.getInstance(Locale.getDefault())

    private var monthViewClass: Class<out IMonthView> = VerticalMonthView::class.java

    private val adapter: VerticalMonthAdapter = VerticalMonthAdapter(this)

    // 周的第一天
    override var weekStart: Int = Calendar.SUNDAY
        set(value) {
            field = value
            adapter.weekStart = value
            updateWeekTitles()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DatePicker, defStyleAttr, defStyleRes).let {
            val className = it.getString(R.styleable.DatePicker_monthViewClass)
            val customMinDate = it.getString(R.styleable.DatePicker_minDate)
            val customMaxDate = it.getString(R.styleable.DatePicker_maxDate)
            val customWeekStart = it.getInt(R.styleable.DatePicker_weekStart, Calendar.SUNDAY)
            val showSubdata = it.getBoolean(R.styleable.DatePicker_showSubdata, false)
            it.recycle()

            if (className != null) {
                monthViewClass = Class.forName(className).asSubclass(IMonthView::class.java)
            }

            weekStart = customWeekStart
            adapter.showSubdata = showSubdata

            adapter.onDaySelect = { calendar ->
                _pickedDate = calendar
                onPickedChangedListener?.onPickedChanged(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar.getFormattedDate(),
                )
            }
            adapter.onDayRangeSelect = { pair ->
                onPickedRangeChangedListener?.onPickedRangeChanged(
                    pair.first.getFormattedDate(),
                    pair.second?.getFormattedDate() ?: ""
                )
            }

            if (!tempDate.setFormattedDate(customMinDate)) {
                tempDate.set(DEFAULT_START_YEAR, 0, 1)
            }
            val minDate = tempDate.timeInMillis
            if (!tempDate.setFormattedDate(customMaxDate)) {
                tempDate.set(DEFAULT_END_YEAR, 11, 31)
            }
            val maxDate = tempDate.timeInMillis
            require(maxDate >= minDate) { "maxDate must be >= minDate" }
            _minDate.timeInMillis = minDate
            _maxDate.timeInMillis = maxDate

            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapter
            updateRange()
        }
    }

    internal fun getMonthViewClass(): Class<out IMonthView> = monthViewClass

    override var minDate: String
        get() = _minDate.getFormattedDate()
        set(value) {
            tempDate.setFormattedDate(value)
            if (tempDate[Calendar.YEAR] == _minDate[Calendar.YEAR] &&
                tempDate[Calendar.DAY_OF_YEAR] == _minDate[Calendar.DAY_OF_YEAR]) {
                return
            }
            // 未选日期或minDate大于原pickedDate，需要清除
            if (_pickedDate?.before(tempDate) != false) {
                pickedDate = null
            }
            _minDate.setFormattedDate(value)
            updateRange()
        }

    override var maxDate: String
        get() = _maxDate.getFormattedDate()
        set(value) {
            tempDate.setFormattedDate(value)
            if (tempDate[Calendar.YEAR] == _maxDate[Calendar.YEAR] &&
                tempDate[Calendar.DAY_OF_YEAR] == _maxDate[Calendar.DAY_OF_YEAR]) {
                return
            }
            // 未选日期或maxDate小于原pickedDate，需要清除
            if (_pickedDate?.after(tempDate) != false) {
                pickedDate = null
            }
            _maxDate.setFormattedDate(value)
            updateRange()
        }

    override var pickedDate: String?
        get() = _pickedDate?.getFormattedDate()
        set(value) {
            val picked = value?.let { Calendar.getInstance(Locale.getDefault()) }
            _pickedDate = if (picked != null && picked.setFormattedDate(value)) picked else null
            adapter.setDate(_pickedDate)
            scrollTo(_pickedDate)
        }

    override var pickedRange: Pair<String, String>?
        get() = Pair(
            adapter.selectedRange?.first?.getFormattedDate() ?: "",
            adapter.selectedRange?.second?.getFormattedDate() ?: ""
        )
        set(value) {
            val startDate = Calendar.getInstance(Locale.getDefault())
            val endDate = Calendar.getInstance(Locale.getDefault())
            // Applied only when both ends parse; otherwise the selection stays as it is.
            if (startDate.setFormattedDate(value?.first) && endDate.setFormattedDate(value?.second)) {
                pickedDate = value?.first
                adapter.selectedRange = Pair(startDate, endDate)
                scrollTo(startDate)
            }
        }

    override fun setDateInfoList(dateInfoList: List<DatePicker.DateInfo>?) {
        adapter.dateInfoList = dateInfoList
    }

    override fun setPrompts(prompts: List<DatePicker.Prompt>?) {
        binding.promptViewsContainer.removeAllViews()
        prompts?.forEach {
            val promptViewBinding = KuiDatePickerPromptViewBinding.inflate(LayoutInflater.from(context))
            promptViewBinding.icon.setImageResource(
                when (it.iconType) {
                    DatePicker.PromptType.ON_SALE -> R.drawable.kui_shape_oval_on_sale
                    DatePicker.PromptType.TIPS -> R.drawable.kui_ic_tips
                    DatePicker.PromptType.DISABLE -> R.drawable.kui_ic_date_disable_prompt
                }
            )
            promptViewBinding.content.text = it.content
            binding.promptViewsContainer.addView(promptViewBinding.root)
        }
    }

    override fun showSubdata(isShow: Boolean) {
        adapter.showSubdata = isShow
    }

    /**
     * Week labels of the fixed row, starting at [weekStart] (Calendar numbering, SUNDAY = 1).
     */
    private fun updateWeekTitles() {
        val row = binding.weekLayout.root
        for (i in 0 until row.childCount) {
            (row.getChildAt(i) as? TextView)?.text = weekTexts[(weekStart - 1 + i) % 7]
        }
    }

    private fun scrollTo(day: Calendar?) {
        val position = adapter.getPositionForDay(day)
        if (position in 0 until adapter.itemCount) {
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun updateRange() {
        adapter.setRange(_minDate.timeInMillis, _maxDate.timeInMillis)
    }

    companion object {
        private const val DEFAULT_START_YEAR = 1900
        private const val DEFAULT_END_YEAR = 2100
    }
}
