/*
 * Drives a horizontally paged month calendar. A ViewPager shows one month per page, starting at
 * the month of the minimum date. A MonthViewPagerAdapter renders the days and reports taps through
 * onDaySelect and onDayRangeSelect, which forward them to the public listeners. In init, styled
 * attributes set the month view class, week start, sub-data flag and min/max bounds, and then
 * updateRange and setup wire the pager. The pager's height follows the visible month:
 * updateMonthViewHeight caches the current, previous and next page heights, and onPageScrolled
 * blends between them during a swipe.
 */
package com.dravoro.ui.datepicker.delegate

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.dravoro.ui.R
import com.dravoro.ui.databinding.KuiDatePickerHorizontalCalendarBinding
import com.dravoro.ui.databinding.KuiDatePickerPromptViewBinding
import com.dravoro.ui.datepicker.DatePicker
import com.dravoro.ui.datepicker.calendar.horizontal.MonthViewPagerAdapter
import com.dravoro.ui.datepicker.calendar.month.HorizontalMonthView
import com.dravoro.ui.datepicker.calendar.month.IMonthView
import com.dravoro.ui.datepicker.util.getFormattedDate
import com.dravoro.ui.datepicker.util.setFormattedDate
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class HorizontalCalendarDelegate(
    private val context: Context,
    delegator: DatePicker,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes:Int,
    override var isRangeMode: Boolean = false
):AbsCalendarDelegate(context,attrs,defStyleAttr,defStyleRes,isRangeMode) {

    /**
     * Inflated with the delegator view as parent, so the calendar layout lives inside the
     * DatePicker.
     */
    private val binding = KuiDatePickerHorizontalCalendarBinding.inflate(LayoutInflater.from(context), delegator)

    private var _pickedDate: Calendar? = null
    /**
     * Scratch calendar shared by init, the minDate/maxDate setters and calcMonthViewHeight; each
     * use overwrites it, so nothing may rely on its value between calls.
     */
    private val tempDate = Calendar.getInstance()

    // 计算页面高度的几个常量
    private val otherHeight = getDp(118)
    /**
     * Row height in px without sub-data; dayHeight2 is used when the adapter shows sub-data.
     */
    private val dayHeight1 = getDp(48)
    private val dayHeight2 = getDp(56)

    /**
     * Pixel heights of the visible page and its two neighbours, filled by updateMonthViewHeight
     * and read by onPageScrolled to interpolate the pager height.
     */
    private var currentPageHeight = 0
    private var lastPageHeight = 0
    private var nextPageHeight = 0

    // 可选日期范围
    private var _minDate = Calendar.getInstance(Locale.getDefault())
    private var _maxDate = Calendar.getInstance(Locale.getDefault())

    // 周的第一天
    override var weekStart: Int = Calendar.SUNDAY
        set(value) {
            // The initial SUNDAY value is stored directly in the backing field, so this setter
            // only runs on later assignments, which happen after adapter exists.
            field = value
            adapter.weekStart = value
        }

    /**
     * A class name given in the monthViewClass attribute replaces this default; Class.forName
     * throws if the class is missing, and asSubclass throws if it does not implement IMonthView.
     */
    internal var monthViewClass: Class<out IMonthView> = HorizontalMonthView::class.java

    override var onPickedChangedListener: DatePicker.OnPickedChangedListener? = null
    override var onPickedRangeChangedListener: DatePicker.OnPickedRangeChangedListener? = null

    private val adapter: MonthViewPagerAdapter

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

            // Must be created before weekStart is assigned on the next line, because the weekStart
            // setter writes to adapter.
            adapter = MonthViewPagerAdapter(this)
            weekStart = customWeekStart
            adapter.showSubdata = showSubdata

            // Stores the tapped day and reports it with a 1-based month, since Calendar.MONTH runs
            // from 0 to 11.
            adapter.onDaySelect = { calendar ->
                // 日期选择触发
                _pickedDate = calendar

                // 传递日期
                onPickedChangedListener?.onPickedChanged(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar.getFormattedDate(),
                )
            }

            // A missing end of the range is reported as an empty string, not null.
            adapter.onDayRangeSelect = { pair ->
                // 日期选择触发
                onPickedRangeChangedListener?.onPickedRangeChanged(
                    pair?.first?.let { it.getFormattedDate() } ?: "",
                    pair?.second?.let { it.getFormattedDate() } ?: ""
                )
            }

            // An absent or unparseable minDate falls back to 1 January of DEFAULT_START_YEAR; the
            // max bound below falls back to 31 December of DEFAULT_END_YEAR.
            if (!tempDate.setFormattedDate(customMinDate)) {
                tempDate.set(DEFAULT_START_YEAR, 0, 1)
            }
            val minDate = tempDate.timeInMillis

            if (!tempDate.setFormattedDate(customMaxDate)) {
                tempDate.set(DEFAULT_END_YEAR, 11, 31)
            }
            val maxDate = tempDate.timeInMillis

            // Throws IllegalArgumentException when the bounds are inverted, before any state is
            // changed.
            require(maxDate >= minDate) { "maxDate must be >= minDate" }

            _minDate.timeInMillis = minDate
            _maxDate.timeInMillis = maxDate

            // Pushes the bounds to the adapter before setup attaches it to the pager.
            updateRange()
            setup()
        }
    }

    override var minDate: String
        get() = _minDate.getFormattedDate()
        set(value) {
            tempDate.setFormattedDate(value)

            // Runs even when the bound is unchanged, so with no picked date the pager always
            // returns to the first month.
            if (pickedDate == null) binding.viewPager.currentItem = 0

            // 如果minDate没变则无需刷新
            if (tempDate[Calendar.YEAR] == _minDate[Calendar.YEAR] &&
                tempDate[Calendar.DAY_OF_YEAR] == _minDate[Calendar.DAY_OF_YEAR]) {
                return
            }

            // 未选日期或minDate大于原pickedDate，需要清除
            if (_pickedDate?.before(tempDate) != false) {
                pickedDate = null
            }

            // Parsed again into _minDate because tempDate is only scratch and is overwritten by
            // later calls.
            _minDate.setFormattedDate(value)
            updateRange()

            // 页面高度以minDate所在月份为起点，需要重新计算
            updateMonthViewHeight(binding.viewPager.currentItem)
            binding.viewPager.updateLayoutParams {
                height = currentPageHeight
            }
        }

    override var maxDate: String
        get() = _maxDate.getFormattedDate()
        set(value) {
            tempDate.setFormattedDate(value)

            if (pickedDate == null) binding.viewPager.currentItem = 0

            // 如果maxDate没变则无需刷新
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
            if (value == null) {
                _pickedDate = null
                // A null or unparseable value clears the selection; a valid one reuses the
                // existing Calendar or creates one.
                adapter.setDate(_pickedDate)
            } else {
                if (_pickedDate == null) {
                    _pickedDate = Calendar.getInstance(Locale.getDefault())
                }
                if (_pickedDate!!.setFormattedDate(value)) {
                    adapter.setDate(_pickedDate)
                } else {
                    _pickedDate = null
                    adapter.setDate(_pickedDate)
                }
            }

            // Moves to the picked day's month and recomputes heights for that page, so the pager
            // is sized before any swipe.
            binding.viewPager.currentItem = adapter.getPositionForDay(_pickedDate)
            updateMonthViewHeight(binding.viewPager.currentItem)

            // 重置为当前页高度
            binding.viewPager.updateLayoutParams {
                height = currentPageHeight
            }
        }

    override var pickedRange: Pair<String, String>?
        get() = Pair(
            adapter.selectedRange?.first?.let { it.getFormattedDate() } ?: "",
            adapter.selectedRange?.second?.let { it.getFormattedDate() } ?: ""
        )
        set(value) {
            val startDate = Calendar.getInstance(Locale.getDefault())
            val endDate = Calendar.getInstance(Locale.getDefault())

            // Applied only when both ends parse; otherwise the current selection is left
            // unchanged.
            if (startDate.setFormattedDate(value?.first) && endDate.setFormattedDate(value?.second)) {
                // Setting pickedDate first moves the page and resizes the pager for the start day;
                // then the range is set and the page is set to the start again.
                this.pickedDate = value?.first
                adapter.selectedRange =Pair(startDate,endDate)
                binding.viewPager.currentItem = adapter.getPositionForDay(startDate)
            }
        }

    override fun setDateInfoList(dateInfoList: List<DatePicker.DateInfo>?) {
        adapter.dateInfoList = dateInfoList
    }

    override fun setPrompts(prompts: List<DatePicker.Prompt>?) {
        // Old prompts are removed first, so repeated calls replace the list instead of appending
        // to it.
        binding.promptViewsContainer.removeAllViews()
        prompts?.forEach {
            val promptViewBinding = KuiDatePickerPromptViewBinding.inflate(LayoutInflater.from(context))
            promptViewBinding.icon.setImageResource(
                when(it.iconType) {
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
        // Toggling sub-data switches the row height between dayHeight1 and dayHeight2, so the
        // cached page heights must be recomputed.
        updateMonthViewHeight(binding.viewPager.currentItem)

        // 重置为当前页高度
        binding.viewPager.updateLayoutParams {
            height = currentPageHeight
        }
    }

    /**
     * 根据所给位置计算月表高度
     * */
    private fun calcMonthViewHeight(position: Int): Int {
        // A negative position gives height 0, so the previous page of the first month contributes
        // nothing while swiping.
        if (position < 0) {
            return 0
        } else {
            // Maps the page index to a month counted from the minimum's month. For example, a
            // minimum in March (index 2) at position 11 gives a year offset of 13 / 12 = 1 and
            // month index 13 % 12 = 1, which is February of the next year.
            val year = (_minDate[Calendar.MONTH] + position) / 12
            val month = (_minDate[Calendar.MONTH] + position) % 12
            tempDate.set(_minDate[Calendar.YEAR] + year, month, 1)

            // Counts the blank cells before day 1. With weekStart SUNDAY (1) and the 1st on a
            // Saturday (7), that is 6 cells, so a 31-day month needs (6 + 31 + 6) / 7 = 6 rows.
            val weekOfFirstDay = tempDate[Calendar.DAY_OF_WEEK] - weekStart
            val extraDays = if (weekOfFirstDay >= 0) weekOfFirstDay else weekOfFirstDay + 7
            val rows = (extraDays + tempDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7

            // The multiplication binds to the row height, so the result is otherHeight + rowHeight
            // * rows, for example 118 + 48 * 5 = 358 dp expressed in px.
            return otherHeight + when(adapter.showSubdata) {
                true -> dayHeight2
                false -> dayHeight1
            } * rows
        }
    }

    /**
     * dp转px
     * */
    private fun getDp(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    private fun setup() {
        // Heights for page 0 are computed before the adapter is attached, so the first layout
        // already has a valid height.
        updateMonthViewHeight(0)

        binding.viewPager.adapter = adapter

        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 调整按钮透明度
                val alpha = abs(0.5f - positionOffset) * 2
                binding.prev.alpha = alpha
                binding.next.alpha = alpha

                binding.viewPager.updateLayoutParams {
                    // When position is below currentItem the user is dragging back, and the offset
                    // falls from 1 to 0, blending from current to previous height; otherwise the
                    // height blends from current to next.
                    height = when(position < binding.viewPager.currentItem) {
                        true -> lastPageHeight * (1 - positionOffset) + currentPageHeight * positionOffset
                        false -> {
                            currentPageHeight * (1 - positionOffset) + nextPageHeight * positionOffset
                        }
                    }.toInt()
                }
            }

            override fun onPageSelected(position: Int) {
                updateButtonVisibility(position)
                // 根据位置变化对应高度
                updateMonthViewHeight(position)
            }
        })

        // 左右按钮容器的点击事件
        binding.prev.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }

        binding.next.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }

        // Posted so the height is applied once the pager has been attached and is ready for
        // layout.
        binding.viewPager.post {
            binding.viewPager.updateLayoutParams {
                height = currentPageHeight
            }
        }
    }

    /**
     * 根据pageIndex更新按钮显示状态
     * */
    private fun updateButtonVisibility(position: Int) {
        // 设置左右按钮隐藏
        binding.prev.visibility = when(position>0) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // Arrows hide at the ends of the range: prev on page 0 and next on the last page.
        binding.next.visibility = when(position < adapter.count - 1) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * 更新当前、前一个、后一个日历的高度
     * */
    private fun updateMonthViewHeight(position: Int) {
        currentPageHeight = calcMonthViewHeight(position)
        lastPageHeight = calcMonthViewHeight(position - 1)
        nextPageHeight = calcMonthViewHeight(position + 1)
    }

    private fun updateRange() {
        adapter.setRange(_minDate.timeInMillis, _maxDate.timeInMillis)
        // Changing the bounds can change the page count, so the arrow visibility is re-evaluated
        // for the current page.
        updateButtonVisibility(binding.viewPager.currentItem)
    }

    companion object {
        /**
         * Fallback bounds used when the minDate or maxDate attribute is absent or unparseable.
         */
        private const val DEFAULT_START_YEAR = 1900
        private const val DEFAULT_END_YEAR = 2100
    }
}
