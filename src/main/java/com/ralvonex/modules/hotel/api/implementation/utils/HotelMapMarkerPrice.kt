package com.ralvonex.modules.hotel.api.implementation.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.dravoro.cs_mapkit.R
import com.dravoro.cs_mapkit.widget.MapMarkerPrice

/**
 * The hotel map's price marker: the map kit's price marker ([MapMarkerPrice]) with the price text
 * at the given size in sp (the selected hotel's price is drawn larger).
 */
object HotelMapMarkerPrice {

    fun get(context: Context, text: String, styleRes: Int, @ColorInt textColor: Int?, textSizeSp: Float): View {
        val marker = MapMarkerPrice.get(context, text, styleRes, textColor)
        marker.findViewById<TextView>(R.id.tv).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        return marker
    }
}
