/*
 * Same lookup as VerticalModelGetter, with the same class and key. Each call fetches the router
 * and returns a possibly null service.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

// Looks up the hotel vertical model service
internal val VerticalModelProvider = fun(): HotelVerticalModel? {
    val pageRouter = KRouter.get()
    return pageRouter.getService(HotelVerticalModel::class.java, "dravoro_hotel_vertical_model")
}
