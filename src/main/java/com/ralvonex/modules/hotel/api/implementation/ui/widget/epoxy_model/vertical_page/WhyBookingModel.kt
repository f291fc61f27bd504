/*
 * Rebuilds the reasons card on each bind. The title comes from a fixed string, the container is
 * emptied, and one inflated row per entry is added in list order. A null or empty list leaves only
 * the title. The model holds no listeners, so unbind has nothing to clear, and equality over the
 * list decides when Epoxy rebinds.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.hotel_external.bean.ItemBooking

/**
 * The vertical page's "why book with us" card (model_hotel_vertical_why_booking): its title and one
 * row (item_hotel_vertical_why_booking) per reason: icon, title and text.
 */
class WhyBookingModel : EpoxyModel<View>() {

    private var itemBookingList: List<ItemBooking>? = null

    override fun id(key: CharSequence?): WhyBookingModel = apply { super.id(key) }

    fun itemBookingList(itemBookingList: List<ItemBooking>?): WhyBookingModel = apply { this.itemBookingList = itemBookingList }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_vertical_why_booking

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.why_booking_title).setText(R.string.hotel_api_vertical_why_booking)
        val container = view.findViewById<LinearLayout>(R.id.why_booking_container)
        // Emptying the container first keeps rows from an earlier bind from piling up ahead of the
        // new ones.
        container.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        itemBookingList?.forEach { item ->
            val row = inflater.inflate(R.layout.item_hotel_vertical_why_booking, container, false)
            ImageLoaderWrapper.displayImage(item.img, row.findViewById<ImageView>(R.id.why_booking_img))
            row.findViewById<TextView>(R.id.why_booking_item_title).text = item.title
            row.findViewById<TextView>(R.id.why_booking_item_content).text = item.content
            container.addView(row)
        }
    }

    override fun equals(other: Any?): Boolean = other is WhyBookingModel && super.equals(other) && itemBookingList == other.itemBookingList

    override fun hashCode(): Int = 31 * super.hashCode() + (itemBookingList?.hashCode() ?: 0)
}
