package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelPosition

/** The hotel's position at the top of the nearby section; a tap opens the nearby map ([showMapListener]). */
class LocationModel : CodeBuiltModel<LocationModel>() {

    private var hotelPosition: HotelPosition? = null
    private var showMapListener: View.OnClickListener? = null

    fun hotelPosition(hotelPosition: HotelPosition?): LocationModel = apply { this.hotelPosition = hotelPosition }

    fun showMapListener(showMapListener: View.OnClickListener?): LocationModel = apply { this.showMapListener = showMapListener }

    override fun createView(context: Context): View = context.rowBox(8f, LinearLayout.HORIZONTAL).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(context.rowIcon(20f).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.ic_map_location)
        })
        addView(context.rowText(14f, bold = true, colorAttr = R.attr.color_brand_primary).apply {
            setText(R.string.hotel_api_detail_basic_info_map)
            setPadding(context.dp(8f), 0, 0, 0)
        })
    }

    override fun bind(view: View) {
        super.bind(view)
        view.setOnClickListener(showMapListener)
        // the map opens at this position; the row is only there when the hotel has one
        ((view as LinearLayout).getChildAt(1) as TextView).isEnabled = hotelPosition != null
    }

    override fun props(): List<Any?> = listOf(hotelPosition)
}
