/*
 * Adds a single similar-hotels model with id "similar_hotels", holding the part's hotel list. The
 * model gets a click handler that reaches the controller through this builder, and the builder is
 * invoked as a plain function during model building.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiDetailSimilarHotelsModel_

internal class SimilarHotelsBuilder(
    val controller: HotelApiDetailPageController,
    val info: HotelDetailVariant.HotelSimilarityListPart,
) : () -> Unit {
    override fun invoke() {
        HotelApiDetailSimilarHotelsModel_()
            .id("similar_hotels")
            .hotelList(info.hotelList)
            .itemClickListener(SimilarHotelClickHandler(this))
            .addTo(controller)
    }
}
