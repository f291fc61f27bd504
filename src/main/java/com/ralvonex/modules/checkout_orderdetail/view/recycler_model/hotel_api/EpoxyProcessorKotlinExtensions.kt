/*
 * Adds a HotelRoomInfoModel_, configured by the given initializer block, to the collector.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.hotel_api

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.hotelRoomInfo(modelInitializer: HotelRoomInfoModelBuilder.() -> Unit) {
    add(HotelRoomInfoModel_().apply(modelInitializer))
}
