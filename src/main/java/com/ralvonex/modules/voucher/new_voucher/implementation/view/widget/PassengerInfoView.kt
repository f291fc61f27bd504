/*
 * Shows one passenger row: name, an optional seat, an optional type tag and a multi-line info
 * block, under a top divider the caller can hide. Views are found once in init. showPassengerInfo
 * rewrites the divider, name, seat, tag and info text on each call, so a reused row keeps nothing
 * from the previous passenger.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.PassengerInfoResult

class PassengerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val topDivider: View
    private val passengerNameText: TextView
    private val seatText: TextView
    private val infoText: TextView
    private val passengerTagText: TextView

    init {
        val clRoot = inflate(context, R.layout.view_passenger_info, this)
        topDivider = clRoot.findViewById(R.id.top_divider)
        passengerNameText = clRoot.findViewById(R.id.passenger_name_tv)
        seatText = clRoot.findViewById(R.id.seat_tv)
        infoText = clRoot.findViewById(R.id.info_tv)
        passengerTagText = clRoot.findViewById(R.id.passenger_tag_tv)
    }

    fun showPassengerInfo(passenger: PassengerInfoResult.Passenger, showTopLine: Boolean = true) {
        topDivider.visibility = if (showTopLine) View.VISIBLE else View.GONE
        passengerNameText.text = passenger.name
        // The seat hides when it is null or whitespace-only. The tag below hides only when it is
        // null or empty, so a tag made of spaces still shows.
        seatText.visibility =
            if(passenger.seat.isNullOrBlank()){
                View.GONE
            }else{
                View.VISIBLE
            }
        seatText.text = passenger.seat

        passengerTagText.visibility =
            if (passenger.type.isNullOrEmpty()){
                View.GONE
            }else{
                View.VISIBLE
            }
        passengerTagText.text = passenger.type

        val stringBuilder = StringBuilder()
        // Joins info_list with a newline between items and none at the end. For example, ["A",
        // "B"] gives "A\nB". A null list leaves the text empty.
        passenger.info_list?.let { list ->
            list.forEachIndexed { index, value ->
                stringBuilder.append(value)
                if (index < list.size -1) {
                    stringBuilder.append("\n")
                }
            }
        }
        infoText.text = stringBuilder.toString()
    }
}
