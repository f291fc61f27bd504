package com.ralvonex.modules.booking_module.view.widget.timeslot

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.base.business.util.TimeUtil
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean

/**
 * One row of the time slot list: the time (12 hour format) and its price. A slot with no stock is
 * disabled and marked sold out; the others report a click to the [TimeSlotListener].
 */
class TimeSlotWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface TimeSlotListener {
        fun selectTimeSlot(timeSlot: PackagesSchedulesAndUnitsBean.TimeSlot)
    }

    private val timeText: TextView
    private val priceText: TextView

    init {
        inflate(context, R.layout.view_time_slot_item, this)
        timeText = findViewById(R.id.time_slot)
        priceText = findViewById(R.id.price)
    }

    fun bind(
        timeSlot: PackagesSchedulesAndUnitsBean.TimeSlot,
        currencySymbol: String,
        selected: Boolean,
        listener: TimeSlotListener?
    ) {
        val time = TimeUtil.formate24To12Hour(timeSlot.timeSlot, context)
        priceText.text = currencySymbol + " " + StringUtils.formateThousandth(timeSlot.sellingPrice)
        if ((timeSlot.stock ?: 0) < 1) {
            timeText.text = time + " " + resources.getString(R.string.order_3_sold_out)
            setEnabledState(false)
            isSelected = false
            setOnClickListener(null)
        } else {
            timeText.text = time
            setEnabledState(true)
            isSelected = selected
            setOnClickListener { listener?.selectTimeSlot(timeSlot) }
        }
    }

    private fun setEnabledState(enabled: Boolean) {
        isEnabled = enabled
        timeText.isEnabled = enabled
        priceText.isEnabled = enabled
    }

    /** The text a slot shows as its time, the same text the booking page keeps as the current pick. */
    fun formatTime(timeSlot: PackagesSchedulesAndUnitsBean.TimeSlot): String =
        TimeUtil.formate24To12Hour(timeSlot.timeSlot, context)
}
