/*
 * Each call asks the router again for the service registered under this class and key; callers
 * must handle null.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

// Looks up the hotel vertical model service
internal val VerticalModelGetter = fun(): HotelVerticalModel? {
    return KRouter.get().getService(HotelVerticalModel::class.java, "dravoro_hotel_vertical_model")
}
