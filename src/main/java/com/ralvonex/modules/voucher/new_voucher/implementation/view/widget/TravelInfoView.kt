/*
 * showFareInfo splits both date-time strings into a date part and a time part, fills the text
 * views, and formats the minute count. It then counts whole days between the two date parts to
 * decide the "+N" label. The three private helpers are pure string and date functions with no
 * shared state.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TravelSchedule1Result
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * One fare of a train itinerary on the voucher: departure and arrival time, date and station, the
 * train number and the travel time (with "+N" when it arrives N days later).
 */
class TravelInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val forwardTimeTv: TextView
    private val forwardDateTv: TextView
    private val forwardCityNameTv: TextView
    private val arriveTimeTv: TextView
    private val arriveCityTv: TextView
    private val crossDaysTv: TextView
    private val durationTv: TextView
    private val trainNumberTv: TextView

    init {
        val root = inflate(context, R.layout.view_travel_info, this)
        forwardTimeTv = root.findViewById(R.id.forward_time_tv)
        forwardDateTv = root.findViewById(R.id.forward_date_tv)
        forwardCityNameTv = root.findViewById(R.id.forward_city_name_tv)
        arriveTimeTv = root.findViewById(R.id.arrive_time_tv)
        arriveCityTv = root.findViewById(R.id.arrive_city_tv)
        crossDaysTv = root.findViewById(R.id.cross_days_tv)
        durationTv = root.findViewById(R.id.duration_tv)
        trainNumberTv = root.findViewById(R.id.train_number_tv)
    }

    fun showFareInfo(info: TravelSchedule1Result.FareInfo) {
        val departure = splitDateTime(info.departure_date_time)
        val arrival = splitDateTime(info.arrival_date_time)
        forwardTimeTv.text = departure.second
        // The arrival date has no view of its own. It only shows up through the cross-days label.
        forwardDateTv.text = departure.first
        forwardCityNameTv.text = info.from_station
        arriveTimeTv.text = arrival.second
        arriveCityTv.text = info.to_station
        trainNumberTv.text = info.train_number
        durationTv.text = formatDuration(info.duration_minutes)
        // Only the date parts are compared, as written. Offsets such as "+08:00" are dropped by
        // splitDateTime and play no part.
        val crossDays = daysBetween(departure.first, arrival.first)
        // A zero or negative difference, including the 0 returned for an unparseable date, hides
        // the label. For example, 2023-05-01 to 2023-05-03 shows "+2".
        if (crossDays > 0) {
            crossDaysTv.visibility = View.VISIBLE
            crossDaysTv.text = "+$crossDays"
        } else {
            crossDaysTv.visibility = View.GONE
        }
    }

    /**
     * "2023-05-01 10:30:00" or "2023-05-01T10:30:00+08:00" -> ("2023-05-01", "10:30")
     */
    private fun splitDateTime(dateTime: String): Pair<String, String> {
        // limit = 2 splits only at the first 'T' or space. "2023-05-01" alone gives ("2023-05-01",
        // "").
        val parts = dateTime.trim().split('T', ' ', limit = 2)
        val date = parts[0]
        // take(5) keeps "HH:mm" and drops the seconds and any offset.
        val time = if (parts.size > 1) parts[1].take(5) else ""
        return date to time
    }

    private fun formatDuration(minutes: Int): String {
        // For example, 135 gives "2h 15m" and 45 gives "45m".
        val hours = minutes / 60
        val rest = minutes % 60
        return if (hours > 0) "${hours}h ${rest}m" else "${rest}m"
    }

    private fun daysBetween(fromDate: String, toDate: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // UTC has no daylight-saving shifts, so two parsed dates are a whole number of 24-hour
        // days apart, and toDays does not cut a 23-hour day down to 0.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            // If either date does not parse, the result is 0 and no label is shown.
            val from = format.parse(fromDate) ?: return 0
            val to = format.parse(toDate) ?: return 0
            TimeUnit.MILLISECONDS.toDays(to.time - from.time)
        } catch (e: ParseException) {
            0
        }
    }
}
