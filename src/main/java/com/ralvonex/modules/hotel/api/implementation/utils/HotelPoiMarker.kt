/*
 * Inflates a detached POI marker view whose icon comes from the poiIcon attribute of the given
 * style. It can optionally force the icon's size.
 */
package com.ralvonex.modules.hotel.api.implementation.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.ralvonex.R

object HotelPoiMarker {

    @SuppressLint("InflateParams")
    fun get(context: Context, styleRes: Int, width: Int? = null, height: Int? = null): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.hotel_poi_marker, null)
        // If the style has no poiIcon, the resource id is 0. The typed array is recycled right
        // after reading it.
        val typedArray = context.obtainStyledAttributes(styleRes, R.styleable.HotelPoiMarker)
        val ivIcon = view.findViewById<ImageView>(R.id.ivPoiIcon)
        ivIcon.setImageResource(typedArray.getResourceId(R.styleable.HotelPoiMarker_poiIcon, 0))
        typedArray.recycle()
        // The size is applied only when both sides are given; otherwise the layout's own icon size
        // stays.
        if (width != null && height != null) {
            ivIcon.layoutParams = ivIcon.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        return view
    }



}
