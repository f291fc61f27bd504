/*
 * Shows one train segment of an order inside a ConstraintLayout that inflates its own row layout.
 * showSegmentInfo fills it from an OrderListBean.SegmentInfo with the route, a formatted date with
 * departure and arrival hours, an orange "+N" day suffix and the train number. The two colour
 * methods only recolour the text views, so they can run before or after showSegmentInfo. Date-time
 * strings are expected as a date, one space, then an "HH:mm…" time.
 */
package com.ralvonex.adapter.orderList.jrptp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.order_external.order_list.bean.OrderListBean
import com.dravoro.base_library.utils.SpanBuilder
import org.joda.time.DateTime

class TrainTripView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this view makes the inflated views its children, so every findViewById
        // below searches them.
        LayoutInflater.from(context).inflate(R.layout.view_jr_train_view, this, true)
    }

    fun showSegmentInfo(it: OrderListBean.SegmentInfo) {
        findViewById<TextView>(R.id.startStationTv).apply {
            text = "${it.origin_position_name} → ${it.destination_position_name}"
        }
        // Days between the departure and arrival dates as "+N", empty when both fall on the same day
        val crossDay = {

            val departureDays = DateTime(it.departure_date_time.split(" ")[0])
            val arrivalDays = DateTime(it.arrival_date_time.split(" ")[0])
            if (departureDays.millis < arrivalDays.millis) {
                var crossDays = 0
                // Steps one day at a time until the shifted departure day equals the arrival day
                // exactly, e.g. an arrival two days later stops the loop at crossDays 2 and gives
                // "+2".
                while (departureDays.plusDays(crossDays).millis != arrivalDays.millis) {
                    crossDays++
                }
                if (crossDays == 0) {
                    ""
                } else "+$crossDays"
            } else ""
        }
        val departureTimeList = it.departure_date_time.split(" ")

        val arrivalTimeList = it.arrival_date_time.split(" ")
        // Runs only when both strings have a time part; otherwise arrivalTimeTv keeps whatever
        // text it already had.
        if (arrivalTimeList.size > 1 && departureTimeList.size > 1) {
            val cd = crossDay()
            // For a departure "d 08:15:30" and arrival "d2 13:40:00" this gives "<formatted d>
            // 08:15 - 13:40".
            val dateAndTime = "${getYMDFromTime(it.departure_date_time)} ${getHourFromTime(it.departure_date_time)} - ${getHourFromTime(it.arrival_date_time)}"
            if (!cd.isBlank()) {

                val arriveTimeText = "$dateAndTime $cd"
                // The date-and-time part and the suffix get separate text sizes of 12 and 10, and
                // only the suffix is coloured.
                val spannableString = SpanBuilder(arriveTimeText)
                        .addStyle(SpanBuilder.TextSizeStyle(dateAndTime, 12, true))
                        .addStyle(SpanBuilder.TextSizeStyle(cd, 10, true))
                        .addStyle(SpanBuilder.ForegroundColorStyle("#ffa628", cd))
                        .builder()
                findViewById<TextView>(R.id.arrivalTimeTv).apply {
                    text = spannableString
                }
            } else {
                findViewById<TextView>(R.id.arrivalTimeTv).apply {
                    text = dateAndTime
                }
            }
        }
        findViewById<TextView>(R.id.trainNoTv).apply {
            text = it.train_number
        }
    }

    private fun getHourFromTime(time: String): String {
        if (time.isBlank()) return ""
        // Splits on the first space to get the time part, then keeps its first two colon fields,
        // so "d 08:15:30" gives "08:15"; blank input gives "".
        val arr = time.split(" ").toTypedArray()
        val str = arr[1].split(":").toTypedArray()
        return str[0] + ":" + str[1]
    }

    private fun getYMDFromTime(time: String): String {
        if (time.isBlank()) return ""
        val arr = time.split(" ").toTypedArray()
        // Only the date part before the space goes to CommonUtil.formatTimeYMD.
        return CommonUtil.formatTimeYMD(arr[0], context)
    }

    /**
     * Gives all four text views the same activity_origin_price colour, including endStationTv,
     * whose text showSegmentInfo never sets.
     */
    fun setCancelBackground() {
        findViewById<TextView>(R.id.startStationTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price))
        }

        findViewById<TextView>(R.id.endStationTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price))
        }

        findViewById<TextView>(R.id.arrivalTimeTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price))
        }

        findViewById<TextView>(R.id.trainNoTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price))
        }
    }

    /**
     * Station views get the title colour, while the time and train number views get
     * activity_price_guarantee.
     */
    fun setNormalBackground() {
        findViewById<TextView>(R.id.startStationTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_title))
        }

        findViewById<TextView>(R.id.endStationTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_title))
        }

        findViewById<TextView>(R.id.arrivalTimeTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_price_guarantee))
        }

        findViewById<TextView>(R.id.trainNoTv).apply {
            setTextColor(ContextCompat.getColor(context, R.color.activity_price_guarantee))
        }
    }

}
