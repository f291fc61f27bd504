/*
 * Builds a standalone info-window view for the hotel map: it inflates the layout with no parent,
 * puts text in the label, and shows the image only when isImgVisible is true.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dravoro.ui.textview.TextView
import com.dravoro.widget.image.KImageView
import com.ralvonex.R

object HotelMapInfoWindow {
    /**
     * The get operator lets callers write HotelMapInfoWindow[context, text]. Each call inflates a
     * new view.
     */
    operator fun get(context: Context, text: String? = "", isImgVisible: Boolean = false): View =
        LayoutInflater.from(context).inflate(R.layout.hotel_map_info_window, null).also {
            val textView = it.findViewById<TextView>(R.id.textHtelMapInfoWindow)
            textView.text = text
            val imgView = it.findViewById<KImageView>(R.id.imgHotelMapInfoWindow)
            imgView.visibility = if (isImgVisible) View.VISIBLE else View.GONE
        }
}
