/*
 * Loads DatePicker styled attributes once, at construction, into state that subclasses share:
 * seven weekday labels, a year-month format pattern and the class used for day cells. Each label
 * and the pattern go through getStringOrDefault, so a missing attribute falls back to a built-in
 * English text. The listener properties and isRangeMode only hold values for the
 * IDatePickerDelegate contract.
 */
package com.dravoro.ui.datepicker.delegate

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.getResourceIdOrThrow
import com.dravoro.ui.R
import com.dravoro.ui.datepicker.DatePicker
import com.dravoro.ui.datepicker.calendar.day.BaseDayItem
import com.dravoro.ui.datepicker.calendar.day.SimpleDayItem

abstract class AbsCalendarDelegate(
        private val context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
        isRangeMode: Boolean = false) : IDatePickerDelegate {

    override var onPickedChangedListener: DatePicker.OnPickedChangedListener? = null
    override var onPickedRangeChangedListener: DatePicker.OnPickedRangeChangedListener? = null

    /**
     * Indexed Sunday first: 0 is Sunday and 6 is Saturday, filled in init.
     */
    val weekTexts = Array(7) { "" }
    var dayItemClass:Class<out BaseDayItem> = SimpleDayItem::class.java
    val yearMonthPattern:String

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DatePicker, defStyleAttr, defStyleRes)
        weekTexts[0] = ta.getStringOrDefault(this, R.styleable.DatePicker_sunday, "Sun")
        weekTexts[1] = ta.getStringOrDefault(this, R.styleable.DatePicker_monday, "Mon")
        weekTexts[2] = ta.getStringOrDefault(this, R.styleable.DatePicker_tuesday, "Tue")
        weekTexts[3] = ta.getStringOrDefault(this, R.styleable.DatePicker_wednesday, "Wed")
        weekTexts[4] = ta.getStringOrDefault(this, R.styleable.DatePicker_thursday, "Thu")
        weekTexts[5] = ta.getStringOrDefault(this, R.styleable.DatePicker_friday, "Fri")
        weekTexts[6] = ta.getStringOrDefault(this, R.styleable.DatePicker_saturday, "Sat")

        yearMonthPattern = ta.getStringOrDefault(this, R.styleable.DatePicker_year_month_pattern, "MMM yyyy")

        val dayItemClassName = ta.getString(R.styleable.DatePicker_dayItemClass)

        // Every read from ta happens before this recycle, and the class name is resolved
        // afterwards from the string already read.
        ta.recycle()

        if (dayItemClassName != null) {
            // An unknown name throws ClassNotFoundException, and a class that does not extend
            // BaseDayItem throws ClassCastException from asSubclass; both escape the constructor.
            val dayItemClassRaw = Class.forName(dayItemClassName)
            dayItemClass = dayItemClassRaw.asSubclass(BaseDayItem::class.java)
        }
    }

    // Reads the text at index, falling back to its string resource and finally to def
    private fun TypedArray.getStringOrDefault(delegate: AbsCalendarDelegate, index: Int, def: String): String {
        try {
            // If getText is null and the attribute holds no resource id, getResourceIdOrThrow
            // throws and the catch returns def, so an unset sunday attribute gives "Sun".
            return getText(index)?.toString() ?: delegate.context.getString(this.getResourceIdOrThrow(index))
        } catch (e: Exception) {
            return def
        }
    }

    override var isRangeMode: Boolean = isRangeMode
}
