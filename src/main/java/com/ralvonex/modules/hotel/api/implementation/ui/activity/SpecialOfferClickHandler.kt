/*
 * Invoked with a SpecialOfferContent, it shows that offer's description dialog through
 * HotelApiBookingBiz, using the RecyclerView only for its context.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import androidx.recyclerview.widget.RecyclerView

import com.dravoro.hotel_external.bean.SpecialOfferContent
import com.ralvonex.biz.HotelApiBookingBiz

internal class SpecialOfferClickHandler(val recyclerView: RecyclerView) : (SpecialOfferContent) -> Unit {
    override fun invoke(specialOfferContent: SpecialOfferContent) {
        HotelApiBookingBiz.showSpecialOfferDesDialog(recyclerView.context, specialOfferContent)
    }
}
