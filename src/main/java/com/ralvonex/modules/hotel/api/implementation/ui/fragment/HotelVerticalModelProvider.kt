/*
 * Exposes the router lookup of the hotel vertical model service as a no-argument function,
 * returning null when nothing is found.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

/**
 * 获取垂直模型的方法
 *
 */
internal object HotelVerticalModelProvider : () -> HotelVerticalModel? {

    override fun invoke(): HotelVerticalModel? {
        return KRouter.get().getService(HotelVerticalModel::class.java, "dravoro_hotel_vertical_model")
    }
}
