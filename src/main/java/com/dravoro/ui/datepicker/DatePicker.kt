/*
 * A calendar view that reads a mode attribute once and hands all real work to a single delegate.
 * The delegate is horizontal or vertical, and the two range modes pass true as an extra
 * constructor argument. Every property and setter here just forwards to that delegate, so dates
 * travel as strings in whatever format the delegate accepts. The mode cannot change after
 * construction, so a different layout needs a new view. The nested types carry the data passed in
 * (date info and prompts) and the callbacks for single and range picks.
 */
package com.dravoro.ui.datepicker

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.dravoro.ui.R
import com.dravoro.ui.datepicker.delegate.HorizontalCalendarDelegate
import com.dravoro.ui.datepicker.delegate.IDatePickerDelegate
import com.dravoro.ui.datepicker.delegate.VerticalCalendarDelegate
import kotlinx.android.parcel.Parcelize

class DatePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.kuiDatePickerStyle,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    var maxDate: String
        get() = delegate.maxDate
        set(value) {
            delegate.maxDate = value
        }

    var minDate: String
        get() = delegate.minDate
        set(value) {
            delegate.minDate = value
        }

    var pickedDate: String?
        get() = delegate.pickedDate
        set(value) {
            delegate.pickedDate = value
        }

    var pickedRange: Pair<String, String>?
        get() = delegate.pickedRange
        set(value) {
            delegate.pickedRange = value
        }

    var weekStart: Int
        get() = delegate.weekStart
        set(value) {
            delegate.weekStart = value
        }

    var isRangeMode: Boolean
        get() = delegate.isRangeMode
        set(value) {
            delegate.isRangeMode = value
        }

    /**
     * The mode attribute is stored as an int and mapped back by ordinal. Reordering these entries
     * therefore changes what existing layouts select.
     */
    enum class Mode {
        HORIZONTAL, HORIZONTAL_RANGE, VERTICAL, VERTICAL_RANGE
    }

    enum class PromptType {
        ON_SALE, TIPS, DISABLE
    }

    /**
     * Parcelable, so prompts can travel in a Bundle.
     */
    @Parcelize
    data class Prompt(val iconType: PromptType, val content: CharSequence) : Parcelable

    @Parcelize
    data class DateInfo(
        val date: String, val disable: Boolean, val subData: String? = null
    ) : Parcelable

    interface OnPickedChangedListener {
        fun onPickedChanged(pickedYear: Int, pickedMonth: Int, pickedDay: Int, pickedDate: String)
    }

    interface OnPickedRangeChangedListener {
        fun onPickedRangeChanged(startDate: String, endDate: String)
    }

    /**
     * Assigned once in init and never replaced, so all forwarding goes to the delegate chosen at
     * construction.
     */
    private val delegate: IDatePickerDelegate

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.DatePicker, defStyleAttr, defStyleRes
        )
        // The attribute's int indexes Mode.values() directly. For example, 2 gives VERTICAL, and
        // an unset attribute gives 0, which is HORIZONTAL.
        val mode = Mode.values()[array.getInt(
            R.styleable.DatePicker_mode, Mode.HORIZONTAL.ordinal
        )]
        // Recycled before the delegate is built, because each delegate gets attrs and the style
        // ids and reads what it needs itself.
        array.recycle()
        delegate = when (mode) {
            Mode.HORIZONTAL -> HorizontalCalendarDelegate(
                context, this, attrs, defStyleAttr, defStyleRes
            )
            Mode.HORIZONTAL_RANGE -> HorizontalCalendarDelegate(
                context, this, attrs, defStyleAttr, defStyleRes, true
            )
            Mode.VERTICAL -> VerticalCalendarDelegate(
                context, this, attrs, defStyleAttr, defStyleRes
            )
            Mode.VERTICAL_RANGE -> VerticalCalendarDelegate(
                context, this, attrs, defStyleAttr, defStyleRes, true
            )
        }
    }

    fun setDateInfoList(dateInfoList: List<DateInfo>?) {
        delegate.setDateInfoList(dateInfoList)
    }

    fun setOnPickedChangedListener(onPickedChangedListener: OnPickedChangedListener?) {
        delegate.onPickedChangedListener = onPickedChangedListener
    }

    fun setOnPickedRangeChangedListener(onPickedRangeChangedListener: OnPickedRangeChangedListener?) {
        delegate.onPickedRangeChangedListener = onPickedRangeChangedListener
    }

    /**
     * The varargs are copied into a list, so both overloads reach the same delegate call.
     */
    fun setPrompts(vararg prompts: Prompt) {
        delegate.setPrompts(listOf(*prompts))
    }

    fun setPrompts(prompts: List<Prompt>?) {
        delegate.setPrompts(prompts)
    }

    /**
     * minDate is set before maxDate, and each assignment reaches the delegate as a separate call.
     */
    fun setRange(minDate: String, maxDate: String) {
        this.minDate = minDate
        this.maxDate = maxDate
    }

    /**
     * The flag is passed on unchanged; the delegate decides how DateInfo.subData is shown.
     */
    fun showSubdata(isShow: Boolean) {
        delegate.showSubdata(isShow)
    }
}
