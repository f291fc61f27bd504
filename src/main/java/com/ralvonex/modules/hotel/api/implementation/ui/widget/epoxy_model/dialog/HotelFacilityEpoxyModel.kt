/*
 * Shows one hotel facility as a single icon-and-text line inside a padded FrameLayout. bind clears
 * the frame and adds a fresh iconTextLine built from the facility's icon url, name and value.
 * props returns the facility, which is the only state bind reads.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.dravoro.hotel_external.bean.HotelFacility
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.iconTextLine

/** One facility line of the hotel / room sheets: icon and "name: value" (struck through when the facility is marked so). */
open class HotelFacilityEpoxyModel : CodeBuiltModel<HotelFacilityEpoxyModel>() {

    private var hotelFacility: HotelFacility? = null

    fun hotelFacility(hotelFacility: HotelFacility): HotelFacilityEpoxyModel = apply { this.hotelFacility = hotelFacility }

    override fun createView(context: Context): View = FrameLayout(context).apply { setPadding(context.dp(16f), 0, context.dp(16f), 0) }

    override fun bind(view: View) {
        super.bind(view)
        // With no facility set, bind returns here and leaves the view exactly as it was.
        val facility = hotelFacility ?: return
        val box = view as FrameLayout
        box.removeAllViews()
        // A name of "Wi-Fi" with the value "Free" gives "Wi-Fi: Free"; a null or blank value gives
        // just "Wi-Fi".
        val text = if (facility.value.isNullOrBlank()) facility.name else "${facility.name}: ${facility.value}"
        // The line is struck through only when the facility's stress equals STRESS_LINE.
        box.addView(view.context.iconTextLine(facility.iconUrl, text, strike = facility.stress == HotelFacility.STRESS_LINE))
    }

    override fun props(): List<Any?> = listOf(hotelFacility)
}

/** The model as the info sheet builds it. */
class HotelFacilityEpoxyModel_ : HotelFacilityEpoxyModel()
